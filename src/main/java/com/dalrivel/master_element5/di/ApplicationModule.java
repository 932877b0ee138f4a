/*
 * Binds the app-wide singletons: the Application as Context, and PrefManager, Utils, the Otto Bus
 * and ApiManager. @Singleton gives one instance per ApplicationComponent, and so one per process.
 */
package com.dalrivel.master_element5.di;

import android.app.Application;
import android.content.Context;

import com.dalrivel.master_element5.common.Utils;
import com.dalrivel.master_element5.manager.PrefManager;
import com.dalrivel.master_element5.net.ApiManager;
import com.squareup.otto.Bus;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {

    private final Application mApplication;

    public ApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Context provideContext() {
        // The Application object itself is the Context handed out, so it is never an Activity.
        return mApplication;
    }

    @Provides
    @Singleton
    PrefManager providePrefManager(Context context) {
        return new PrefManager(context);
    }

    @Provides
    @Singleton
    Utils provideUtils() {
        return new Utils();
    }

    @Provides
    @Singleton
    Bus provideBus() {
        // One Bus shared by every injectee, so a post from any class reaches every subscriber
        // registered on it. A plain Bus enforces the main thread and throws when used from another
        // thread.
        return new Bus();
    }

    /**
     * Built on first use, so a base URL set before that (tests, the start) is the one it uses.
     */
    @Provides
    @Singleton
    ApiManager provideApiManager() {
        return new ApiManager();
    }
}
