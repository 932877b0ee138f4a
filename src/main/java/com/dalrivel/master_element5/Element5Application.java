package com.dalrivel.master_element5;

import android.app.Application;
import android.content.Context;

import com.dalrivel.master_element5.di.ApplicationComponent;
import com.dalrivel.master_element5.di.ApplicationModule;
import com.dalrivel.master_element5.di.DaggerApplicationComponent;

public class Element5Application extends Application {

    public static boolean isSIP = false;

    private static Context sContext;

    private ApplicationComponent mApplicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }

    public static Context getContext() {
        return sContext;
    }

    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }
}
