/*
 * Sets up process-wide state when the app starts. It keeps the application context in a static
 * field, builds the singleton Dagger component from ApplicationModule, and then makes sure a
 * default FirebaseApp exists. Other code reaches the context through getContext() and the
 * component through getApplicationComponent(). Both return null until onCreate has run.
 */
package com.dalrivel.master_element5;

import android.app.Application;
import android.content.Context;

import com.dalrivel.master_element5.di.ApplicationComponent;
import com.dalrivel.master_element5.di.ApplicationModule;
import com.dalrivel.master_element5.di.DaggerApplicationComponent;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

public class Element5Application extends Application {

    public static boolean isSIP = false;

    /**
     * Static so that code holding no Context, such as Utils, can still reach one. It is set once
     * per process in onCreate.
     */
    private static Context sContext;

    private ApplicationComponent mApplicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        // Each @Singleton binding in ApplicationModule is created at most once per process,
        // because this one component instance is kept for the app's lifetime.
        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        initFirebase();
    }

    /**
     * HomeActivity asks FirebaseMessaging for the push token on every start, which needs a
     * default FirebaseApp. The build has no google-services.json, so the app is set up here with
     * options that name no real project; the token request then fails and is only logged.
     */
    private void initFirebase() {
        // FirebaseApp.initializeApp throws IllegalStateException if a default app already exists,
        // so it is only called when none has been created.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId("1:0:android:local")
                    .setApiKey("local-api-key")
                    .setProjectId("element5-local")
                    .build());
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }
}
