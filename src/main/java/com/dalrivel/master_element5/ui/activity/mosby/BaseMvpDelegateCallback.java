/*
 * Lets MvpInternalDelegate hold no state of its own: it reads and stores the presenter here, calls
 * createPresenter only when getPresenter is null, and passes isRetainInstance on detach.
 */
package com.dalrivel.master_element5.ui.activity.mosby;

import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpPresenter;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

/**
 * What MvpInternalDelegate needs from the view that owns it.
 */
public interface BaseMvpDelegateCallback<V extends MvpView, P extends MvpPresenter<V>> {

    P createPresenter();

    P getPresenter();

    void setPresenter(P presenter);

    V getMvpView();

    boolean isRetainInstance();
}
