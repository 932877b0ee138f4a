/*
 * Callbacks of the registration screen, including city search, SMS dialogs and the next step
 * chosen after registering.
 */
package com.dalrivel.master_element5.ui.presenter.view;

import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.model.api.City;
import com.dalrivel.master_element5.model.api.PersonResponse;
import com.dalrivel.master_element5.model.api.PersonResponseBody;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

import java.util.ArrayList;

public interface RegistrationView extends MvpView {

    void showLoading(boolean value);

    /**
     * The only getter here, so the presenter can read back whether loading is shown.
     */
    boolean getShowLoading();

    void showStringError(String error);

    void showSuccessDialog(String message);

    /**
     * The ActionEnum tells the view which step follows, together with the server answer and the
     * person data that was sent.
     */
    void showActionByRegister(Constants.ActionEnum actionEnum, PersonResponseBody personResponseBody, PersonResponse personResponseSend);

    void showSearchCity(ArrayList<City> cities);

    void showDialogSMS(PersonResponse personResponse);

    void showDialogSMS_Error(PersonResponse personResponse, String error);
}
