/*
 * An Android Service that gets its Bus and ApiManager by injection in onCreate.
 */
package com.dalrivel.master_element5.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dalrivel.master_element5.Element5Application;
import com.dalrivel.master_element5.net.ApiManager;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Started by HomeActivityPresenter.startService on every HomeActivity creation. It holds the
 * bus and the API for background updates; none is scheduled yet, so a start does no work.
 */
public class UpdaterService extends Service {

    @Inject
    Bus mBus;

    @Inject
    ApiManager mApiManager;

    @Override
    public void onCreate() {
        // super.onCreate runs first, then injection, so the fields are set before onStartCommand
        // can run.
        super.onCreate();
        ((Element5Application) getApplication()).getApplicationComponent().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means that if the process is killed, Android does not recreate the
        // service until it is started again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service runs only as a started service.
        return null;
    }
}
