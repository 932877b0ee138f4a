/*
 * Fills ChatUpdateService's injected fields from Dagger providers. Each injectMembers call takes a
 * fresh value from each provider, the bus first and then the API manager, and assigns it straight
 * to the service's package-private fields, so this class must stay in the service's package. The
 * static inject methods set one field each and need no injector instance.
 */
package com.dalrivel.master_element5.service;

import com.dalrivel.master_element5.net.ApiManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatUpdateService_MembersInjector implements MembersInjector<ChatUpdateService> {
  private final Provider<Bus> mBusProvider;

  private final Provider<ApiManager> mApiManagerProvider;

  public ChatUpdateService_MembersInjector(
      Provider<Bus> mBusProvider, Provider<ApiManager> mApiManagerProvider) {
    this.mBusProvider = mBusProvider;
    this.mApiManagerProvider = mApiManagerProvider;
  }

  public static MembersInjector<ChatUpdateService> create(
      Provider<Bus> mBusProvider, Provider<ApiManager> mApiManagerProvider) {
    return new ChatUpdateService_MembersInjector(mBusProvider, mApiManagerProvider);
  }

  @Override
  public void injectMembers(ChatUpdateService instance) {
    injectMBus(instance, mBusProvider.get());
    injectMApiManager(instance, mApiManagerProvider.get());
  }

  public static void injectMBus(ChatUpdateService instance, Bus mBus) {
    instance.mBus = mBus;
  }

  public static void injectMApiManager(ChatUpdateService instance, ApiManager mApiManager) {
    instance.mApiManager = mApiManager;
  }
}
