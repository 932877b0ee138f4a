/*
 * changeDataUser builds the request from the edited person, chooses the city id and join flag, and
 * sends them with the stored FCM token and a fixed app action. onEdited then picks one of four
 * outcomes from the answer's errors and action. A successful save updates both the hosting
 * activity and the screen with the answer's data. setImageFromPath only decodes a local image for
 * the photo preview, and searchCity passes matching cities to the view.
 */
package com.dalrivel.master_element5.ui.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrivel.master_element5.common.Utils;
import com.dalrivel.master_element5.model.api.PersonResponse;
import com.dalrivel.master_element5.model.api.PersonResponseBody;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.EditUserView;
import com.dalrivel.master_element5.ui.presenter.view.HomeActivityView;
import com.dalrivel.master_element5.utils.FileUtils;
import com.dalrivel.master_element5.utils.SettingsApp;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Sends the edited profile to api/client/edit. The answer's "action" leads on: need_otp asks for
 * the SMS code (the same request goes again with it), any other action goes to the screen's
 * showActionByRegister, none means saved: the stored profile and the drawer header take the
 * answer, and the screen shows its success dialog.
 */
public class EditUserPresenter extends MvpBasePresenter<EditUserView> {

    /**
     * Matched with contains, so any action string that includes it asks for the SMS code.
     */
    private static final String ACTION_NEED_OTP = "need_otp";
    private static final String APP_ACTION = "edit_form";
    /**
     * Placed in front of a path that is not an existing file, forming the uri that FileUtils
     * resolves.
     */
    private static final String PROVIDER_URI = "content://com.dalrivel.master_element5.provider";

    private final ApiManager mApiManager;
    private final AppCompatActivity mActivity;

    @Inject
    public EditUserPresenter(ApiManager apiManager, AppCompatActivity activity) {
        mApiManager = apiManager;
        mActivity = activity;
    }

    public void changeDataUser(PersonResponse person) {
        if (!isViewAttached()) return;
        getView().showLoading(true);
        // A person without a current city sends an empty city id.
        String cityId = person.currentCity == null ? "" : person.currentCity.city_external_id;
        // do_gluing_bpm wins when it is set; only a null value falls back to do_join_bpm.
        String gluingBpm = person.do_gluing_bpm != null ? person.do_gluing_bpm : person.do_join_bpm;
        addSubscription(mApiManager.editAccount(person.getUid(), person.getName(), person.getSurname(),
                person.password, person.getUser_photo(), person.getTelephone(), person.otp, cityId,
                person.gender, person.birthday, person.do_join_account, gluingBpm, APP_ACTION,
                SettingsApp.getInstance().getTokenFCM(), "")
                .subscribe(response -> {
                    if (!isViewAttached()) return;
                    getView().showLoading(false);
                    onEdited(response, person);
                }, throwable -> {
                    if (!isViewAttached()) return;
                    getView().showLoading(false);
                    getView().showError(throwable);
                }));
    }

    private void onEdited(PersonResponseBody response, PersonResponse person) {
        // This is computed before the errors are checked, because an error that comes with
        // need_otp still leads to the SMS dialog, carrying the error text.
        boolean needOtp = response.action != null && response.action.contains(ACTION_NEED_OTP);
        if (!response.getErrors().isEmpty()) {
            String message = response.getErrors().get(0).getMessage();
            if (needOtp) {
                getView().showDialogSMS_Error(person, message);
            } else {
                getView().showError(message == null ? "" : message);
            }
        } else if (needOtp) {
            getView().showDialogSMS(person);
        } else if (response.action != null && !response.action.isEmpty()) {
            getView().showActionByRegister(response, person);
        } else {
            // The answer carries no password: the one just saved is kept.
            response.data.password = person.password;
            ((HomeActivityView) mActivity).refreshUserData(response.data);
            getView().refreshUserData(response.data);
            getView().showSuccessDialog();
        }
    }

    /**
     * Shows the photo at path: a picked or shot file (or the path of the camera's FileProvider
     * uri) is decoded and handed to editPersonPhoto; anything else (the stored photo's URL, "")
     * gives null, and the screen loads the stored photo.
     */
    public void setImageFromPath(Utils utils, String path) {
        if (!isViewAttached()) return;
        Bitmap bitmap = null;
        // A path containing a colon, such as the URL of the stored photo, is not decoded and
        // leaves the bitmap null.
        if (!TextUtils.isEmpty(path) && !path.contains(":")) {
            // A path that is not an existing file is appended to the provider uri, e.g. "/p.jpg"
            // becomes PROVIDER_URI + "/p.jpg", and FileUtils turns it into a file path; if it
            // cannot, the bitmap stays null.
            String file = new File(path).exists() ? path : FileUtils.getAbsolutePath(mActivity, Uri.parse(PROVIDER_URI + path));
            if (file != null) {
                bitmap = BitmapFactory.decodeFile(file);
            }
        }
        getView().editPersonPhoto(bitmap);
    }

    public void searchCity(String text) {
        addSubscription(mApiManager.searchCity(text)
                .subscribe(response -> {
                    if (isViewAttached() && response.data != null) {
                        // The results are copied into a new ArrayList before they reach the view;
                        // a response with no data changes nothing.
                        getView().showSearchCity(new ArrayList<>(response.data));
                    }
                }, throwable -> {
                    if (isViewAttached()) getView().showError(throwable);
                }));
    }

    public void onStop() {
        destroy();
    }
}
