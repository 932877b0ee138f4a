/*
 * Sets the social network manager on a HomeActivityPresenter. injectMembers asks the stored
 * provider for an instance on each call and passes it to the static setter, which writes the
 * presenter's field directly.
 */
package com.dalrivel.master_element5.ui.presenter;

import com.dalrivel.master_element5.manager.SocialNetworkManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivityPresenter_MembersInjector implements MembersInjector<HomeActivityPresenter> {
  private final Provider<SocialNetworkManager> mSocialNetworkManagerProvider;

  public HomeActivityPresenter_MembersInjector(
      Provider<SocialNetworkManager> mSocialNetworkManagerProvider) {
    this.mSocialNetworkManagerProvider = mSocialNetworkManagerProvider;
  }

  public static MembersInjector<HomeActivityPresenter> create(
      Provider<SocialNetworkManager> mSocialNetworkManagerProvider) {
    return new HomeActivityPresenter_MembersInjector(mSocialNetworkManagerProvider);
  }

  @Override
  public void injectMembers(HomeActivityPresenter instance) {
    // A new get() happens on every injection. Whether presenters share one manager depends on the
    // provider's scope.
    injectMSocialNetworkManager(instance, mSocialNetworkManagerProvider.get());
  }

  /**
   * Being static, this setter lets a caller that already has a manager assign it without going
   * through a provider.
   */
  public static void injectMSocialNetworkManager(HomeActivityPresenter instance,
      SocialNetworkManager mSocialNetworkManager) {
    instance.mSocialNetworkManager = mSocialNetworkManager;
  }
}
