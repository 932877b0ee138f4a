package com.dalrivel.master_element5.ui.presenter.view.base_view;

/**
 * Marker of a view that a presenter drives.
 */
public interface MvpView {
}
