/*
 * Shows a form for activating a guard on the device, prefilled from stored user settings and from
 * the ExtraData handed in through setData. initRes binds the views and sends every click to
 * clickQuestionsBt, and initViews then fills the fields through initUi and sets up the toolbar.
 * The activate button runs createNewGuard, which checks the fields, shows the terms dialog and, on
 * agreement, passes the values to the presenter's saveNewGuard. setData has to run before
 * initViews for the device fields to be filled, and before activation, because the terms and ids
 * are read from it.
 */
package com.dalrivel.master_element5.ui.fragment.guard;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.common.Utils;
import com.dalrivel.master_element5.model.api.ExtraData;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.dialog.DialogForWork;
import com.dalrivel.master_element5.ui.dialog.DialogShowMessageOneButton;
import com.dalrivel.master_element5.ui.dialog.NoPermissionsAndGoSettingsDialog;
import com.dalrivel.master_element5.ui.dialog.TermsGuardDialog;
import com.dalrivel.master_element5.ui.fragment.BaseFragment;
import com.dalrivel.master_element5.ui.presenter.QuestionnaireGuardPresenter;
import com.dalrivel.master_element5.ui.presenter.view.guard.QuestionaryGuardView;
import com.dalrivel.master_element5.utils.SettingsApp;
import com.dalrivel.master_element5.utils.ShowHideViews;
import com.vicmikhailau.maskededittext.MaskedEditText;

import javax.inject.Inject;

public class QuestionnaireGuardFragment extends BaseFragment<QuestionaryGuardView, QuestionnaireGuardPresenter> implements QuestionaryGuardView {

    private final String TAG = getClass().getName();
    /**
     * Set by injectDependencies through the activity component, and createPresenter returns this
     * same instance, so it is null until injection has run.
     */
    @Inject
    QuestionnaireGuardPresenter mQuestionnaireGuardPresenter;
    Toolbar mToolbar;
    TextView mTitleToolbar;
    RelativeLayout create_loading_service;
    private DialogForWork dialogForWork;
    /**
     * Form fields read by createNewGuard. The f, i and o fields go to saveNewGuard in the order i,
     * o, f.
     */
    EditText f_beneficiary_question_guard, i_beneficiary_question_guard,
            o_beneficiary_question_guard, imei_question_guard,
            brand_questions_guard, model_device_questions_guard,
            cost_device_questions_guard;
    /**
     * Shows the phone prefix, which is joined to the number without spaces when the guard is
     * saved.
     */
    EditText mPhoneEditTextPref;
    ImageView iv_remove_phone, iv_remove_f_beneficiary_question_guard, iv_remove_i_beneficiary_question_guard, iv_remove_o_beneficiary_question_guard, iv_remove_imei_question_guard;
    /**
     * Phone number taken from the stored user phone. It stays disabled so the user cannot edit it.
     */
    MaskedEditText mPhoneEditText;
    private DialogShowMessageOneButton dialog;
    private AlertDialog dialogDisclaimerGuardDialog;
    /**
     * Set only by setData. It supplies brand, model and price for display, plus the terms title
     * and text, the prs id and idNotification used on save.
     */
    private ExtraData exrtaData;

    /**
     * Permissions that hasPermissions checks before the IMEI is read from the device.
     */
    private String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE};


    @Override
    public QuestionnaireGuardPresenter createPresenter() {
        return mQuestionnaireGuardPresenter;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_questionary_guard;
    }

    /**
     * Binds the views and routes all seven clickable views to one id-based dispatcher.
     */
    @Override
    protected void initRes(View view) {
        mToolbar = view.findViewById(R.id.toolbar);
        mTitleToolbar = view.findViewById(R.id.toolbar_title_text_view);
        create_loading_service = view.findViewById(R.id.create_loading_service);
        f_beneficiary_question_guard = view.findViewById(R.id.f_beneficiary_question_guard);
        i_beneficiary_question_guard = view.findViewById(R.id.i_beneficiary_question_guard);
        o_beneficiary_question_guard = view.findViewById(R.id.o_beneficiary_question_guard);
        imei_question_guard = view.findViewById(R.id.imei_question_guard);
        brand_questions_guard = view.findViewById(R.id.brand_questions_guard);
        model_device_questions_guard = view.findViewById(R.id.model_device_questions_guard);
        cost_device_questions_guard = view.findViewById(R.id.cost_device_questions_guard);
        mPhoneEditTextPref = view.findViewById(R.id.fragment_login_phone_text_view);
        mPhoneEditText = view.findViewById(R.id.fragment_login_phone_text);
        iv_remove_phone = view.findViewById(R.id.iv_remove_phone);
        iv_remove_f_beneficiary_question_guard = view.findViewById(R.id.iv_remove_f_beneficiary_question_guard);
        iv_remove_i_beneficiary_question_guard = view.findViewById(R.id.iv_remove_i_beneficiary_question_guard);
        iv_remove_o_beneficiary_question_guard = view.findViewById(R.id.iv_remove_o_beneficiary_question_guard);
        iv_remove_imei_question_guard = view.findViewById(R.id.iv_remove_imei_question_guard);
        // click remove text
        view.findViewById(R.id.iv_remove_f_beneficiary_question_guard).setOnClickListener(view1 -> clickQuestionsBt(view1));
        view.findViewById(R.id.iv_remove_i_beneficiary_question_guard).setOnClickListener(view1 -> clickQuestionsBt(view1));
        view.findViewById(R.id.iv_remove_o_beneficiary_question_guard).setOnClickListener(view1 -> clickQuestionsBt(view1));

        // The activate and cancel buttons share the same dispatcher as the clear icons.
        view.findViewById(R.id.bt_activate_guard).setOnClickListener(view1 -> clickQuestionsBt(view1));
        view.findViewById(R.id.bt_cancel_guard).setOnClickListener(view1 -> clickQuestionsBt(view1));
        view.findViewById(R.id.iv_remove_phone).setOnClickListener(view1 -> clickQuestionsBt(view1));
        view.findViewById(R.id.iv_remove_imei_question_guard).setOnClickListener(view1 -> clickQuestionsBt(view1));

    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    public void initViews() {
        // Clears leftover error marks before the fields are refilled.
        showAllEditTextErrorNull();
        ShowHideViews.setEmptyTextEndHideImageView(f_beneficiary_question_guard, iv_remove_f_beneficiary_question_guard);
        ShowHideViews.setEmptyTextEndHideImageView(i_beneficiary_question_guard, iv_remove_i_beneficiary_question_guard);
        ShowHideViews.setEmptyTextEndHideImageView(o_beneficiary_question_guard, iv_remove_o_beneficiary_question_guard);
        ShowHideViews.setEmptyTextEndHideImageView(imei_question_guard, iv_remove_imei_question_guard);
        // The phone clear icon is hidden and the field disabled, because the number always comes
        // from settings.
        iv_remove_phone.setVisibility(View.GONE);
        mPhoneEditText.setEnabled(false);
        initUi();
        initToolbar();
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(R.string.фсешмфеу_пгфкв);
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    /**
     * Dispatches by view id. The clear icons empty their own field, activate starts
     * createNewGuard, and cancel delegates to the activity's back handling.
     */
    public void clickQuestionsBt(View view) {
        switch (view.getId()) {
            // click remove text
            case R.id.iv_remove_f_beneficiary_question_guard:
                f_beneficiary_question_guard.setText("");
                break;
            case R.id.iv_remove_i_beneficiary_question_guard:
                i_beneficiary_question_guard.setText("");
                break;
            case R.id.iv_remove_o_beneficiary_question_guard:
                o_beneficiary_question_guard.setText("");
                break;
            case R.id.bt_activate_guard:
                createNewGuard();
                break;
            case R.id.bt_cancel_guard:
                getActivity().onBackPressed();
                break;
            case R.id.iv_remove_phone:
                mPhoneEditText.setText("");
                break;
            case R.id.iv_remove_imei_question_guard:
                imei_question_guard.setText("");
                break;
        }
    }


    /**
     * The phone, model and cost fields are not included here.
     */
    private void showAllEditTextErrorNull() {
        f_beneficiary_question_guard.setError(null);
        i_beneficiary_question_guard.setError(null);
        o_beneficiary_question_guard.setError(null);
        imei_question_guard.setError(null);
        brand_questions_guard.setError(null);
    }

    /**
     * If exrtaData is still null, the brand, model and cost fields stay empty and only the name,
     * surname and phone are filled.
     */
    private void initUi() {
        setIMEI();
        create_loading_service.setVisibility(View.GONE);
        i_beneficiary_question_guard.setText(SettingsApp.getInstance().getNameUser());
        f_beneficiary_question_guard.setText(SettingsApp.getInstance().getSurnameUser());
        if (exrtaData != null) {
            brand_questions_guard.setText(exrtaData.insurance.brand);
            model_device_questions_guard.setText(exrtaData.insurance.model);
            cost_device_questions_guard.setText(String.valueOf(exrtaData.insurance.price));
        }

        // Inserts "375" into the phone_number format string to show the prefix in its own field.
        mPhoneEditTextPref.setText(getString(R.string.phone_number, "375"));
        String phone = SettingsApp.getInstance().getUserPhone();
        // Utils converts the stored phone into display form without the prefix, to suit the masked
        // field.
        mPhoneEditText.setText(Utils.getPhoneNormalShowPhoneNotPrefix(phone));
        mPhoneEditText.setEnabled(false);
    }

    /**
     * From Android Q on, the field is left empty for manual entry, an info icon is put on its left
     * edge, and the IMEI info dialog opens at once. Earlier versions fill the field from the
     * device.
     */
    private void setIMEI() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imei_question_guard.setText("");
            imei_question_guard.setCompoundDrawablePadding(24);
            imei_question_guard.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info, 0, 0, 0);
            imei_question_guard.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float x = event.getRawX();
                    int left = imei_question_guard.getLeft();
                    final int DRAWABLE_SIZE = imei_question_guard.getCompoundDrawables()[0].getBounds().width();
                    Log.d("DRAW_SIZE", "x " + x + " left " + left + " wight " + DRAWABLE_SIZE);
                    // A tap counts as hitting the icon when its raw x is at most left plus 2.5
                    // icon widths. For example, left 40 and icon width 48 give a limit of 160 px.
                    // Returning true consumes the tap; false lets the EditText handle it normally.
                    if (x <= left + (DRAWABLE_SIZE * 2.5)) {
                        showDialogInfoIMEI();
                        return true;
                    }
                }
                return false;
            });
            showDialogInfoIMEI();
        } else imei_question_guard.setText(getImeiDevice());
    }

    /**
     * Builds a new dialog on every call. Its callback ignores the result.
     */
    private void showDialogInfoIMEI() {
        dialog = new DialogShowMessageOneButton(getActivity(),
                getString(R.string.text_fill_imei), isOk -> {
        });
        dialog.show();
    }

    /**
     * Without the permission it asks for it and returns an empty string. The field stays empty,
     * and createNewGuard rejects it until 15 characters are entered.
     */
    private String getImeiDevice() {
        String imei;
        if (hasPermissions())
            imei = Utils.getDeviceIMEI(getActivity());
        else {
            requestPermissionWithRationale();
            imei = "";
        }
        return imei;
    }

    /**
     * Marks each empty field, so several fields can show errors at once, while createNewGuard
     * focuses only the first one.
     */
    private void checkFillText(EditText editText, String text) {
        String errorS = getString(R.string.place_required);
        if (text.isEmpty()) editText.setError(errorS);
        else editText.setError(null);
    }

    /**
     * Shows the general fill-all dialog. It clears the field's focus and requests it again, then
     * moves the cursor to the end of the text.
     */
    private void showErrorAndSetFocus(EditText editText, String text) {
        showError(getString(R.string.fill_all_places));
        editText.clearFocus();
        editText.requestFocus();
        editText.setSelection(editText.getText().toString().length());
    }

    private void createNewGuard() {
        String f_beneficiary = f_beneficiary_question_guard.getText().toString().trim();
        String i_beneficiary = i_beneficiary_question_guard.getText().toString().trim();
        String o_beneficiary = o_beneficiary_question_guard.getText().toString().trim();
        String phone = mPhoneEditText.getText().toString().trim();
        String imei = imei_question_guard.getText().toString().trim();

        // All five checks run before the chain below, so every empty field gets its error mark,
        // not just the first.
        checkFillText(f_beneficiary_question_guard, f_beneficiary);
        checkFillText(i_beneficiary_question_guard, i_beneficiary);
        checkFillText(o_beneficiary_question_guard, o_beneficiary);
        checkFillText(mPhoneEditText, phone);
        checkFillText(imei_question_guard, imei);

        // Fields are checked in the order f, i, o, phone, IMEI, and the first empty one gets
        // focus.
        if (f_beneficiary.isEmpty())
            showErrorAndSetFocus(f_beneficiary_question_guard, getString(R.string.f_beneficiary));
        else if (i_beneficiary.isEmpty())
            showErrorAndSetFocus(i_beneficiary_question_guard, getString(R.string.i_beneficiary));
        else if (o_beneficiary.isEmpty())
            showErrorAndSetFocus(o_beneficiary_question_guard, getString(R.string.o_beneficiary));
        else if (phone.isEmpty())
            showErrorAndSetFocus(mPhoneEditText, getString(R.string.phone_number));
        else if (imei.isEmpty() || imei.length() != 15)
            showErrorAndSetFocus(imei_question_guard, getString(R.string.fill_imei));
        else {
            // Returns early while the terms dialog is open, so repeated taps on activate do not
            // stack dialogs.
            if (dialogDisclaimerGuardDialog != null && dialogDisclaimerGuardDialog.isShowing())
                return;

            String title_term = exrtaData.insurance.title_term;
            String text_term = exrtaData.insurance.text_term;
            // Tapping i_agree_guard saves and then closes the dialog; any other view only closes
            // it.
            dialogDisclaimerGuardDialog = new TermsGuardDialog(getActivity(), title_term, text_term, v -> {
                if (v.getId() == R.id.i_agree_guard) {
                    mQuestionnaireGuardPresenter.saveNewGuard(exrtaData.insurance.getPrs_id(),
                            imei,
                            i_beneficiary,
                            o_beneficiary,
                            f_beneficiary,
                            mPhoneEditTextPref.getText().toString().trim().replaceAll(" ", "") + phone.replaceAll(" ", ""),
                            exrtaData.idNotification);
                    dialogDisclaimerGuardDialog.cancel();
                } else dialogDisclaimerGuardDialog.cancel();
            });
            // The field is typed as AlertDialog, so it is cast back to TermsGuardDialog to call
            // enableDisableView once the dialog is showing.
            dialogDisclaimerGuardDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    ((TermsGuardDialog) dialogDisclaimerGuardDialog).enableDisableView();
                }
            });
            dialogDisclaimerGuardDialog.show();
        }

    }

    /**
     * Reads only the first element, which must be an ExtraData or the cast throws. A null array or
     * a null first element leaves the earlier value in place.
     */
    public void setData(Object[] data) {
        if (data != null && data[0] != null)
            exrtaData = (ExtraData) data[0];
    }


    /**
     * Returns false at the first permission not granted, and true only when all are granted.
     */
    private boolean hasPermissions() {
        int res;
        for (String perms : permissions) {
            res = getActivity().checkCallingOrSelfPermission(perms);
            if (!(res == PackageManager.PERMISSION_GRANTED)) {
                return false;
            }
        }
        return true;
    }


    /**
     * A positive answer asks for the permission again; otherwise the user is sent back.
     */
    @Override
    public void showSnack(String message) {
        new NoPermissionsAndGoSettingsDialog(getActivity(), true,
                value -> {
                    if (value)
                        requestPerms();
                    else
                        getActivity().onBackPressed();
                }).show();

    }

    /**
     * A positive answer opens the app settings; otherwise the user is sent back.
     */
    @Override
    public void showNoStoragePermissionSnackbar() {
        new NoPermissionsAndGoSettingsDialog(getActivity(), false,
                value -> {
                    if (value)
                        openApplicationSettings();
                    else
                        getActivity().onBackPressed();
                }).show();
    }


    /**
     * Each true creates a new progress dialog. False dismisses the most recent one 700 ms later,
     * through a Handler on the calling thread's looper.
     */
    @Override
    public void showProgress(boolean isProgress) {
        if (isProgress) {
            dialogForWork = new DialogForWork(getActivity(), Constants.DialogEnum.PROGRESS_MODE, "", "", "");
            dialogForWork.show();
        } else if (dialogForWork != null) {
            new Handler().postDelayed(dialogForWork::dismiss, 700);
        }
    }

    /**
     * Reuses the dialogForWork field, so a later showProgress(false) dismisses this error dialog
     * instead of an older progress dialog.
     */
    @Override
    public void showError(String error) {
        dialogForWork = new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "", error, "");
        dialogForWork.show();
    }


}
