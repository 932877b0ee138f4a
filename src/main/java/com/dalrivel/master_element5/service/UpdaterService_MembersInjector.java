/*
 * Fills UpdaterService's injected fields from Dagger providers. Each injectMembers call takes a
 * fresh value from each provider, the bus first and then the API manager, and writes it straight
 * into the service's fields, so those fields must be visible from this package. The static inject
 * methods set one field each and need no injector instance.
 */
package com.dalrivel.master_element5.service;

import com.dalrivel.master_element5.net.ApiManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdaterService_MembersInjector implements MembersInjector<UpdaterService> {
  private final Provider<Bus> mBusProvider;

  private final Provider<ApiManager> mApiManagerProvider;

  public UpdaterService_MembersInjector(
      Provider<Bus> mBusProvider, Provider<ApiManager> mApiManagerProvider) {
    this.mBusProvider = mBusProvider;
    this.mApiManagerProvider = mApiManagerProvider;
  }

  public static MembersInjector<UpdaterService> create(
      Provider<Bus> mBusProvider, Provider<ApiManager> mApiManagerProvider) {
    return new UpdaterService_MembersInjector(mBusProvider, mApiManagerProvider);
  }

  @Override
  public void injectMembers(UpdaterService instance) {
    injectMBus(instance, mBusProvider.get());
    injectMApiManager(instance, mApiManagerProvider.get());
  }

  public static void injectMBus(UpdaterService instance, Bus mBus) {
    instance.mBus = mBus;
  }

  public static void injectMApiManager(UpdaterService instance, ApiManager mApiManager) {
    instance.mApiManager = mApiManager;
  }
}
