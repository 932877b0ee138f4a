/*
 * Callbacks of the questionnaire screen: progress, snackbar messages, a notice about storage
 * permission, and error text.
 */
package com.dalrivel.master_element5.ui.presenter.view.guard;

import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

public interface QuestionaryGuardView extends MvpView {

    void showProgress(boolean isProgress);

    void showSnack(String message);

    void showNoStoragePermissionSnackbar();

    void showError(String error);
}
