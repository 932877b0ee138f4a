/*
 * Dagger member injector that fills the three @Inject fields of GetCallBackFragment from
 * providers. injectMembers pulls one instance from each provider and assigns it through the static
 * helpers, in the order presenter, utils, preferences.
 */
package com.dalrivel.master_element5.ui.fragment;

import com.dalrivel.master_element5.common.Utils;
import com.dalrivel.master_element5.manager.PrefManager;
import com.dalrivel.master_element5.ui.presenter.GetCallbackPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetCallBackFragment_MembersInjector
    implements MembersInjector<GetCallBackFragment> {
  private final Provider<GetCallbackPresenter> mPresenterProvider;

  private final Provider<Utils> mUtilsProvider;

  private final Provider<PrefManager> mPrefManagerProvider;

  public GetCallBackFragment_MembersInjector(Provider<GetCallbackPresenter> mPresenterProvider,
      Provider<Utils> mUtilsProvider, Provider<PrefManager> mPrefManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mUtilsProvider = mUtilsProvider;
    this.mPrefManagerProvider = mPrefManagerProvider;
  }

  /**
   * Static factory that only stores the providers; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<GetCallBackFragment> create(
      Provider<GetCallbackPresenter> mPresenterProvider,
      Provider<Utils> mUtilsProvider,
      Provider<PrefManager> mPrefManagerProvider) {
    return new GetCallBackFragment_MembersInjector(
        mPresenterProvider, mUtilsProvider, mPrefManagerProvider);
  }

  @Override
  public void injectMembers(GetCallBackFragment instance) {
    // Each call asks the providers again, so the component's scoping decides whether the same
    // instances are reused.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMUtils(instance, mUtilsProvider.get());
    injectMPrefManager(instance, mPrefManagerProvider.get());
  }

  public static void injectMPresenter(
      GetCallBackFragment instance, GetCallbackPresenter mPresenter) {
    // Writes the package-private field directly, which works because the injector is in the
    // fragment's package.
    instance.mPresenter = mPresenter;
  }

  public static void injectMUtils(GetCallBackFragment instance, Utils mUtils) {
    instance.mUtils = mUtils;
  }

  public static void injectMPrefManager(
      GetCallBackFragment instance, PrefManager mPrefManager) {
    instance.mPrefManager = mPrefManager;
  }
}
