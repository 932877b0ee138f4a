/*
 * Supplies an EditUserFragment with its presenter, preference manager and Utils helper by writing
 * them straight into its fields. injectMembers pulls one value from each stored Provider and hands
 * it to the matching static setter, and the static setters can also be called on their own to fill
 * a single field.
 */
package com.dalrivel.master_element5.ui.fragment;

import com.dalrivel.master_element5.common.Utils;
import com.dalrivel.master_element5.manager.PrefManager;
import com.dalrivel.master_element5.ui.presenter.EditUserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditUserFragment_MembersInjector implements MembersInjector<EditUserFragment> {
  private final Provider<EditUserPresenter> mEditUserPresenterProvider;

  private final Provider<PrefManager> mPrefManagerProvider;

  private final Provider<Utils> mUtilsProvider;

  public EditUserFragment_MembersInjector(Provider<EditUserPresenter> mEditUserPresenterProvider,
      Provider<PrefManager> mPrefManagerProvider, Provider<Utils> mUtilsProvider) {
    this.mEditUserPresenterProvider = mEditUserPresenterProvider;
    this.mPrefManagerProvider = mPrefManagerProvider;
    this.mUtilsProvider = mUtilsProvider;
  }

  public static MembersInjector<EditUserFragment> create(
      Provider<EditUserPresenter> mEditUserPresenterProvider,
      Provider<PrefManager> mPrefManagerProvider, Provider<Utils> mUtilsProvider) {
    return new EditUserFragment_MembersInjector(mEditUserPresenterProvider, mPrefManagerProvider,
        mUtilsProvider);
  }

  @Override
  public void injectMembers(EditUserFragment instance) {
    // Values are fetched in a fixed order: presenter, then PrefManager, then Utils. A Provider
    // that throws stops the rest, leaving the later fields unset.
    injectMEditUserPresenter(instance, mEditUserPresenterProvider.get());
    injectMPrefManager(instance, mPrefManagerProvider.get());
    injectMUtils(instance, mUtilsProvider.get());
  }

  public static void injectMEditUserPresenter(EditUserFragment instance,
      EditUserPresenter mEditUserPresenter) {
    // Direct assignment means the target field cannot be private; it must stay visible to this
    // package.
    instance.mEditUserPresenter = mEditUserPresenter;
  }

  public static void injectMPrefManager(EditUserFragment instance, PrefManager mPrefManager) {
    instance.mPrefManager = mPrefManager;
  }

  public static void injectMUtils(EditUserFragment instance, Utils mUtils) {
    instance.mUtils = mUtils;
  }
}
