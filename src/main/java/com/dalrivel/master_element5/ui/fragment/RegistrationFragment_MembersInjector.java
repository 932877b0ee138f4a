/*
 * Fills the fragment's three injected fields from Dagger providers. injectMembers calls get() on
 * each provider and assigns the presenter, Utils and PrefManager in that order. The static inject
 * methods set a single field directly, and create is the factory that builds the injector.
 */
package com.dalrivel.master_element5.ui.fragment;

import com.dalrivel.master_element5.common.Utils;
import com.dalrivel.master_element5.manager.PrefManager;
import com.dalrivel.master_element5.ui.presenter.RegistrationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationFragment_MembersInjector implements MembersInjector<RegistrationFragment> {

    private final Provider<RegistrationPresenter> mRegistrationPresenterProvider;
    private final Provider<Utils> mUtilsProvider;
    private final Provider<PrefManager> mPrefProvider;

    public RegistrationFragment_MembersInjector(Provider<RegistrationPresenter> mRegistrationPresenterProvider, Provider<Utils> mUtilsProvider, Provider<PrefManager> mPrefProvider) {
        this.mRegistrationPresenterProvider = mRegistrationPresenterProvider;
        this.mUtilsProvider = mUtilsProvider;
        this.mPrefProvider = mPrefProvider;
    }

    public static MembersInjector<RegistrationFragment> create(
            Provider<RegistrationPresenter> mRegistrationPresenterProvider,
            Provider<Utils> mUtilsProvider,
            Provider<PrefManager> mPrefProvider){
        return new RegistrationFragment_MembersInjector(
                mRegistrationPresenterProvider,
                mUtilsProvider,
                mPrefProvider);
    }

    @Override
    public void injectMembers(RegistrationFragment instance) {
        // Whether get() returns a new or shared instance is decided by each provider; this class
        // only assigns the result.
        injectMRegistrationPresenter(instance, mRegistrationPresenterProvider.get());
        injectMUtils(instance, mUtilsProvider.get());
        injectMPref(instance, mPrefProvider.get());
    }

    public static void injectMRegistrationPresenter(RegistrationFragment instance,
                                                    RegistrationPresenter mRegistrationPresenter) {
        instance.mRegistrationPresenter = mRegistrationPresenter;
    }

    public static void injectMUtils(RegistrationFragment instance, Utils mUtils) {
        instance.mUtils = mUtils;
    }

    public static void injectMPref(RegistrationFragment instance, PrefManager mPref) {
        instance.mPref = mPref;
    }
}
