/*
 * Callbacks of the login screen: loading, error text, and an SMS dialog for social login that
 * carries the person data and an error text.
 */
package com.dalrivel.master_element5.ui.presenter.view;

import com.dalrivel.master_element5.model.api.PersonResponse;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

public interface LoginView extends MvpView {

    void showLoading(boolean value);

    void showStringError(String error);

    void showDialogSmsSocial(PersonResponse personResponse, String error);
}
