/*
 * Contract every presenter meets: attach a view, and detach it when the view goes away.
 */
package com.dalrivel.master_element5.ui.presenter.view.base_view;

public interface MvpPresenter<V extends MvpView> {

    void attachView(V view);

    /**
     * @param retainInstance true if the view is only being recreated (its instance is retained)
     */
    void detachView(boolean retainInstance);
}
