/*
 * Supplies the activity that built the component and that activity's support FragmentManager. Both
 * are cached once per ActivityComponent through @PerActivity.
 */
package com.dalrivel.master_element5.di;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private final AppCompatActivity mActivity;

    public ActivityModule(AppCompatActivity activity) {
        mActivity = activity;
    }

    @Provides
    @PerActivity
    AppCompatActivity provideActivity() {
        return mActivity;
    }

    @Provides
    @PerActivity
    FragmentManager provideFragmentManager() {
        // Fragments injected through this component receive the manager of the activity that
        // created it.
        return mActivity.getSupportFragmentManager();
    }
}
