/*
 * Base of the MVP screens: it forwards the activity lifecycle to one lazily made
 * MvpViewStateInternalDelegate and holds the presenter, the ViewState and the restoring flag that
 * the delegate reads and writes through the MvpViewStateDelegateCallback methods. Subclasses must
 * supply the layout id, the presenter, createViewState and onNewViewStateInstance, since this
 * abstract class does not.
 */
package com.dalrivel.master_element5.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrivel.master_element5.Element5Application;
import com.dalrivel.master_element5.di.ActivityComponent;
import com.dalrivel.master_element5.di.ActivityModule;
import com.dalrivel.master_element5.di.DaggerActivityComponent;
import com.dalrivel.master_element5.ui.activity.mosby.MvpViewStateDelegateCallback;
import com.dalrivel.master_element5.ui.activity.mosby.MvpViewStateInternalDelegate;
import com.dalrivel.master_element5.ui.activity.mosby.ViewState;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpPresenter;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

import butterknife.ButterKnife;

/**
 * Activity with a presenter and a ViewState. onCreate runs, in this order: injectDependencies()
 * (builds the ActivityComponent; subclasses call super and then inject themselves),
 * setContentView(getLayoutActivity()), the ButterKnife binding of the subclass, createPresenter()
 * and attachView. onPostCreate creates or restores the ViewState and applies it, or calls
 * onNewViewStateInstance() when there is none. onDestroy detaches the view.
 */
public abstract class BaseActivity<V extends MvpView, P extends MvpPresenter<V>> extends AppCompatActivity
        implements MvpView, MvpViewStateDelegateCallback<V, P> {

    protected P presenter;
    protected ViewState<V> viewState;
    protected boolean restoringViewState = false;
    private MvpViewStateInternalDelegate<V, P> mMvpDelegate;
    private ActivityComponent mActivityComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before super.onCreate, which may already recreate fragments that ask for the component.
        injectDependencies();
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind, which looks up the subclass's
        // annotated views in it.
        setContentView(getLayoutActivity());
        ButterKnife.bind(this);
        getMvpDelegate().createPresenter();
        // Attaching comes after createPresenter so there is a presenter to receive this activity
        // as its view.
        getMvpDelegate().attachView();
        // The ViewState is created or read back here in onCreate but applied only in onPostCreate,
        // after the subclass's own onCreate has finished.
        getMvpDelegate().createOrRestoreViewState(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getMvpDelegate().applyViewState();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The delegate gets the same outState that the framework later hands to onCreate of a
        // recreated activity.
        getMvpDelegate().saveViewState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getMvpDelegate().detachView();
    }

    /**
     * Created on first use and reused after that; every lifecycle method goes through this getter,
     * so whichever runs first finds a delegate.
     */
    protected MvpViewStateInternalDelegate<V, P> getMvpDelegate() {
        if (mMvpDelegate == null) {
            mMvpDelegate = new MvpViewStateInternalDelegate<V, P>(this);
        }
        return mMvpDelegate;
    }

    /**
     * getApplication() must be an Element5Application, or the cast throws ClassCastException; each
     * call builds a new component.
     */
    public void injectDependencies() {
        mActivityComponent = DaggerActivityComponent.builder()
                .applicationComponent(((Element5Application) getApplication()).getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    public ActivityComponent getActivityComponent() {
        return mActivityComponent;
    }

    protected abstract int getLayoutActivity();

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public V getMvpView() {
        // Unchecked cast: a subclass must itself implement V, or a ClassCastException shows up
        // where the view is used as V.
        return (V) this;
    }

    @Override
    public boolean isRetainInstance() {
        return false;
    }

    @Override
    public ViewState<V> getViewState() {
        return viewState;
    }

    @Override
    public void setViewState(ViewState<V> viewState) {
        this.viewState = viewState;
    }

    @Override
    public void setRestoringViewState(boolean restoringViewState) {
        this.restoringViewState = restoringViewState;
    }

    @Override
    public boolean isRestoringViewState() {
        return restoringViewState;
    }

    /**
     * Empty by default; subclasses override it to act after a saved state was applied.
     */
    @Override
    public void onViewStateInstanceRestored(boolean instanceStateRetained) {

    }
}
