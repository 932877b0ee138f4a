/*
 * Callbacks for the profile edit screen, from photo updates and SMS confirmation to city search
 * and the actions that follow registration.
 */
package com.dalrivel.master_element5.ui.presenter.view;

import android.graphics.Bitmap;

import com.dalrivel.master_element5.model.api.City;
import com.dalrivel.master_element5.model.api.PersonResponse;
import com.dalrivel.master_element5.model.api.PersonResponseBody;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

import java.util.ArrayList;

/**
 * The profile edit screen (both EditUserFragments). The two versions disagree on the wrong-code
 * callback: the presenter calls the two-argument one, which falls back to the one-argument one.
 */
public interface EditUserView extends MvpView {

    void showLoading(boolean show);

    void showError(String error);

    void showError(Throwable error);

    void showSuccessDialog();

    void editPersonPhoto(Bitmap bitmap);

    void showDialogSMS(PersonResponse person);

    /**
     * Empty default, so an implementation may override only this version or only the two-argument
     * one.
     */
    default void showDialogSMS_Error(PersonResponse person) {
    }

    /**
     * On this fallback path the error text is dropped; a view that wants to show it overrides this
     * method.
     */
    default void showDialogSMS_Error(PersonResponse person, String error) {
        showDialogSMS_Error(person);
    }

    void showActionByRegister(PersonResponseBody personResponse, PersonResponse person);

    void showSearchCity(ArrayList<City> cities);

    /**
     * Empty by default; only views that override it react.
     */
    default void refreshUserData(PersonResponse person) {
    }
}
