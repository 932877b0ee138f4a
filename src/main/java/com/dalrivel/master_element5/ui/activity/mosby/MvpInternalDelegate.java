/*
 * Reaches the presenter only through the callback, never keeping it itself: createPresenter must
 * run before attachView or detachView, which throw NullPointerException when the callback holds
 * none.
 */
package com.dalrivel.master_element5.ui.activity.mosby;

import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpPresenter;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

/**
 * Creates the presenter of a view and attaches the view to it and detaches it again.
 */
public class MvpInternalDelegate<V extends MvpView, P extends MvpPresenter<V>> {

    protected BaseMvpDelegateCallback<V, P> delegateCallback;

    public MvpInternalDelegate(BaseMvpDelegateCallback<V, P> delegateCallback) {
        // A null callback fails here, at construction, not at the first lifecycle call.
        if (delegateCallback == null) {
            throw new NullPointerException("MvpDelegateCallback is null!");
        }
        this.delegateCallback = delegateCallback;
    }

    /**
     * Keeps a presenter the callback already holds; otherwise asks createPresenter for one.
     */
    public void createPresenter() {
        P presenter = delegateCallback.getPresenter();
        if (presenter == null) {
            presenter = delegateCallback.createPresenter();
        }
        // Checked again because createPresenter itself may return null.
        if (presenter == null) {
            throw new NullPointerException("Presenter is null! Do you return null in createPresenter()?");
        }
        // Written back even when it was already held, so the callback always ends up holding the
        // presenter in use.
        delegateCallback.setPresenter(presenter);
    }

    public void attachView() {
        getPresenter().attachView(delegateCallback.getMvpView());
    }

    public void detachView() {
        getPresenter().detachView(delegateCallback.isRetainInstance());
    }

    /**
     * Unlike createPresenter, this never makes a presenter; none here means the calls came in the
     * wrong order.
     */
    private P getPresenter() {
        P presenter = delegateCallback.getPresenter();
        if (presenter == null) {
            throw new NullPointerException("Presenter returned from getPresenter() is null");
        }
        return presenter;
    }
}
