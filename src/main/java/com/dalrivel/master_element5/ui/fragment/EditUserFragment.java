/*
 * Shows a profile editing screen: it fills the form with values kept in PrefManager and
 * SettingsApp, lets the user change the name, phone, city, gender, birthday, password and photo,
 * and sends the result as a PersonResponse through EditUserPresenter.changeDataUser. The presenter
 * answers through the EditUserView callbacks below: editPersonPhoto for image loading,
 * showSearchCity for city lookups, showDialogSMS for code entry, showActionByRegister for account
 * joining, and showSuccessDialog at the end. The SMS and join dialogs each resubmit the same
 * PersonResponse with more fields filled, so one save can take several round trips. The photo
 * moves from a picker or camera path into mPath, then through the presenter into mPhotoBitmap,
 * which the save encodes.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.common.IsValidPhone;
import com.dalrivel.master_element5.common.Utils;
import com.dalrivel.master_element5.manager.PrefManager;
import com.dalrivel.master_element5.model.api.City;
import com.dalrivel.master_element5.model.api.PersonResponse;
import com.dalrivel.master_element5.model.api.PersonResponseBody;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.dialog.DialogForWork;
import com.dalrivel.master_element5.ui.dialog.SelectPhotoDialog;
import com.dalrivel.master_element5.ui.dialog.filepicker.PickerPhotoView;
import com.dalrivel.master_element5.ui.dialog.verification.DialogSelectCity;
import com.dalrivel.master_element5.ui.dialog.verification.DialogSelectGender;
import com.dalrivel.master_element5.ui.dialog.verification.DialogThisAreYou;
import com.dalrivel.master_element5.ui.presenter.EditUserPresenter;
import com.dalrivel.master_element5.ui.presenter.view.EditUserView;
import com.dalrivel.master_element5.utils.CloseDialog;
import com.dalrivel.master_element5.utils.DatePickerHelper;
import com.dalrivel.master_element5.utils.FileUtils;
import com.dalrivel.master_element5.utils.SettingsApp;
import com.dalrivel.master_element5.utils.ShowHideViews;
import com.vicmikhailau.maskededittext.MaskedEditText;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Implements OnDateSetListener so a date picker can write the birthday field through onDateSet.
 */
public class EditUserFragment extends BaseFragment<EditUserView, EditUserPresenter> implements EditUserView, DatePickerDialog.OnDateSetListener {

    @BindView(R.id.edit_user_view)
    RelativeLayout edit_user_view;



    private final String TAG = getClass().getName();

    @BindView(R.id.fragment_edit_account_add_photo)
    CircularImageView mUserPhoto;
    @BindView(R.id.fragment_reg_name_text)
    EditText mNameEditText;
    @BindView(R.id.fragment_reg_surname_text)
    EditText mSurnameEditText;
    @BindView(R.id.fragment_login_phone_text)
    MaskedEditText mPhoneEditText;
    @BindView(R.id.fragment_login_phone_text_view)
    EditText mPhoneEditTextRef;
    @BindView(R.id.fragment_reg_city_text)
    EditText fragment_reg_city_text;
    @BindView(R.id.fragment_reg_gender)
    EditText fragment_reg_gender;
    @BindView(R.id.fragment_reg_birthday_text)
    EditText fragment_reg_birthday_text;
    @BindView(R.id.view_bonus_card)
    View view_bonus_card;
    @BindView(R.id.fragment_reg_bonus_card_text)
    EditText fragment_reg_bonus_card_text;

    @BindView(R.id.fragment_reg_password_text)
    EditText mPasswordEditText;
    @BindView(R.id.fragment_reg_password_repeat_text)
    EditText mRepeatPasswordEditText;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title_text_view)
    TextView mTitleToolbar;

    @BindView(R.id.iv_remove_name)
    ImageView iv_remove_name;
    @BindView(R.id.iv_remove_surname)
    ImageView iv_remove_surname;
    @BindView(R.id.iv_remove_phone)
    ImageView iv_remove_phone;
    @BindView(R.id.iv_remove_password)
    ImageView iv_remove_password;
    @BindView(R.id.iv_remove_confirm_password)
    ImageView iv_remove_confirm_password;


    @Inject
    Utils mUtils;
    @Inject
    PrefManager mPrefManager;
    @Inject
    EditUserPresenter mEditUserPresenter;

    /**
     * Holds whichever of the success dialog and the SMS code dialog was opened last; both paths
     * reuse this one field.
     */
    private DialogForWork mDialog;
    private DialogForWork mDialogProgress;

    /**
     * Kept as a field so the click lambda inside it can close the dialog that created it.
     */
    private SelectPhotoDialog selectPhotoDialog;

    /**
     * Path of the last chosen image; editPersonPhoto reads it to get the rotation for the bitmap
     * that the presenter returns.
     */
    private String mPath;
    /**
     * Output location for the camera shot; onActivityResult reads its path once request 101
     * succeeds.
     */
    private Uri mPhotoUri;


    /**
     * Shared by the gender and city pickers, so at most one of them is open at a time.
     */
    private AlertDialog dialog;
    /**
     * City list from the last search result; the city picker's click position indexes into this
     * list.
     */
    private ArrayList<City> cities = new ArrayList<City>();

    /**
     * Clear buttons empty one field each; the gender and city buttons open a selection dialog
     * instead.
     */
    @OnClick({R.id.iv_fragment_reg_city_text, R.id.iv_fragment_reg_gender, R.id.iv_remove_name,R.id.iv_remove_surname, R.id.iv_remove_phone})
    void onClickRemoveTexts(View view) {
        switch (view.getId()) {
            case R.id.iv_remove_name:
                mNameEditText.setText("");
                break;
            case R.id.iv_remove_surname:
                mSurnameEditText.setText("");
                break;
            case R.id.iv_remove_phone:
                mPhoneEditText.setText("");
                break;
            case R.id.iv_fragment_reg_gender:
                // A picker that is still showing is not replaced, so a double tap cannot stack two
                // dialogs.
                if (dialog != null && dialog.isShowing()) {
                    return;
                }
                    String[] array = getResources().getStringArray(R.array.genders_list);
                    ArrayList<String> data = new ArrayList<String>();
                    for (String s : array) {
                        data.add(s);
                    }
                // The tapped row's text becomes the gender value, so the stored value is the
                // displayed label.
                dialog = new DialogSelectGender(getActivity(), getString(R.string.gender), data, (parent, view1, position, id) -> {
                    fragment_reg_gender.setText(((TextView) view1).getText().toString());
                    dialog.cancel();
                });
                dialog.show();
                break;
            case R.id.iv_fragment_reg_city_text:
                if (dialog != null && dialog.isShowing()) {
                    return;
                }
                dialog = new DialogSelectCity(getActivity(), getString(R.string.input_city), (parent, view1, position, id) -> {
                    // The position is only valid while the dialog shows the same list as cities,
                    // which showSearchCity keeps in step.
                    currentCity = cities.get(position);
                    fragment_reg_city_text.setText(currentCity.city_name);
                    // The chosen city is stored in SettingsApp at once, before the profile is
                    // saved.
                    SettingsApp.getInstance().setUserCity(currentCity.city_name);
                    SettingsApp.getInstance().setUserCityId(currentCity.city_external_id);
                    dialog.cancel();

                }, getPresenter());
                dialog.show();

                break;
        }

    }

    @OnClick(R.id.fragment_edit_save_button)
    void onClickSave() {


        // The field holds only the local part, so the country code is added before parsing and
        // validation.
        String phone = "375" + mPhoneEditText.getText().toString().trim();
        phone = IsValidPhone.parsePhone(phone);
        // An invalid phone stops the save before any other field is read; ifPhoneValid has already
        // marked the field.
        if (!ifPhoneValid(phone)) {
            return;
        }


        // With no freshly loaded bitmap, the photo currently shown is sent instead; if its
        // drawable is not a BitmapDrawable the cast throws and the add-photo placeholder is
        // decoded.
        if (mPhotoBitmap == null) {
            try {
                mPhotoBitmap = ((BitmapDrawable) mUserPhoto.getDrawable()).getBitmap();
            } catch (Exception e) {
                e.printStackTrace();
                Resources res = getResources();
                mPhotoBitmap = BitmapFactory.decodeResource(res, R.drawable.ic_action_add_photo);
            }
        }

        PersonResponse person = new PersonResponse();
        person.setUid(mPrefManager.getUid());
        person.setUser_photo(Utils.encodeTobase64(mPhotoBitmap));
        person.setName(mNameEditText.getText().toString());
        person.setSurname(mSurnameEditText.getText().toString());
        person.setTelephone(phone);

        if(currentCity != null)
            person.currentCity = currentCity;

        person.gender = fragment_reg_gender.getText().toString().trim();
        person.birthday = fragment_reg_birthday_text.getText().toString().trim();
        person.password = mPasswordEditText.getText().toString();
        // The passwords are compared only after the person object is built, and a mismatch drops
        // it without sending.
        if (!mRepeatPasswordEditText.getText().toString().equals(person.password)) {
            showError("Пароли не совпадают");
            return;
        }
        // An empty OTP marks the first attempt; checkOtp later sends the same object again with
        // the typed code.
        person.otp = "";
        getPresenter().changeDataUser(person);
    }

    private Bitmap mPhotoBitmap;

    /**
     * Both choices in the photo dialog check for CAMERA and WRITE_EXTERNAL_STORAGE first; if
     * either is missing, only a permission request (code 0) is made and the user has to tap again.
     */
    @OnClick(R.id.fragment_edit_account_add_photo)
    void onClickAddPhoto() {
        selectPhotoDialog = new SelectPhotoDialog(getActivity(), view -> {
            switch (view.getId()) {
                case R.id.dialog__button_select_gallery_photo:
                    if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // The picker view attaches to the root layout and returns the chosen path
                        // to doSetImage, which takes the same route as activity results.
                        new PickerPhotoView(edit_user_view, new PickerPhotoView.CallBackListener() {
                            @Override
                            public void returnBitmap(Bitmap bm, String path) {
                                doSetImage(path);
                            }
                        });
                    } else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    }
                    break;
                case R.id.dialog_button_make_new_photo:
                    startCameraActivity();
                    break;
                default:
                    break;
            }
            // Runs after every button, so the dialog closes even when only a permission prompt was
            // raised.
            CloseDialog.closeDialog(selectPhotoDialog);
        });
        selectPhotoDialog.show();
    }

    @Override
    public void initViews() {
        // Each clear icon is linked to its field so that it is hidden while the field is empty.
        ShowHideViews.setEmptyTextEndHideImageView(mNameEditText, iv_remove_name);
        ShowHideViews.setEmptyTextEndHideImageView(mSurnameEditText, iv_remove_surname);
        ShowHideViews.setEmptyTextEndHideImageView(mPhoneEditText, iv_remove_phone);
        ShowHideViews.setEmptyTextEndHideImageView(mPasswordEditText, iv_remove_password);
        ShowHideViews.setEmptyTextEndHideImageView(mRepeatPasswordEditText, iv_remove_confirm_password);
        view_bonus_card.setVisibility(View.VISIBLE);
        mPhoneEditTextRef.setText("+375");
        // Loads the saved photo through the presenter, which reports back through editPersonPhoto.
        getPresenter().setImageFromPath(mUtils, mPrefManager.getUserPhoto());
        mNameEditText.setText(mPrefManager.getName());
        mSurnameEditText.setText(mPrefManager.getSurname());
        mPasswordEditText.setText(mPrefManager.getPasswd());
        mRepeatPasswordEditText.setText(mPrefManager.getPasswd());
        fragment_reg_gender.setText(SettingsApp.getInstance().getUserGender());
        fragment_reg_city_text.setText(SettingsApp.getInstance().getUserCity());
        fragment_reg_birthday_text.setText(SettingsApp.getInstance().getUserBirthday());
        // Rebuilt from saved settings so that a save without a new city pick still sends the
        // stored city.
        currentCity = new City();
        currentCity.city_name = SettingsApp.getInstance().getUserCity();
        currentCity.city_external_id = SettingsApp.getInstance().getUserCityId();
         String temp = SettingsApp.getInstance().getUserBonusCard();
        // Only a string of nine or more digits is grouped, and the inserts run from the highest
        // index down so earlier spaces do not shift later positions; for example, 123456789012
        // becomes 123 456 789 012.
        if (temp != null && temp.matches("\\d{9,}") && !temp.isEmpty()) {
            temp = temp.replaceAll("[ ()]", "");
            StringBuilder builder = new StringBuilder(temp);
            builder.insert(9, " ");
            builder.insert(6, " ");
            builder.insert(3, " ");
            temp = builder.toString();

        }
        fragment_reg_bonus_card_text.setText(temp);
        mPhoneEditText.setText(Utils.getPhoneNormalShowPhoneNotPrefix(mPrefManager.getTelephone()));
        initToolbar();
        setHasOptionsMenu(true);
        mPhoneEditText.clearFocus();
        // Attaches the date picker to the birthday field.
        DatePickerHelper.showDatePicker(getFragmentManager(), fragment_reg_birthday_text);
    }
    /**
     * Requires the host to be HomeActivity; it hides the bottom toolbar for this screen.
     */
    @Override
    protected void setBottomToolbar(){
        ((HomeActivity)getActivity()).setDefaultColorBackgraund(Constants.SELECT_BOTTOM_TOOLBAR.HIDE);
    }

    /**
     * True means the next tap shows the text in plain form; each tap flips the flag after applying
     * it.
     */
    private boolean isShowPassword = true;
    private boolean isShowPasswordRepeat = true;

    @OnClick({R.id.iv_remove_confirm_password, R.id.iv_remove_password})
    public void onClickSearch(View v) {
        switch (v.getId()) {
            case R.id.iv_remove_password:
                // Clearing and requesting focus again, then moving the cursor to the end, keeps
                // editing at the end after the transformation method changes.
                mPasswordEditText.clearFocus();
                mPasswordEditText.requestFocus();
                if(isShowPassword) {
                    mPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    mPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // The icon shows the action that is available next: visibility_off while the text
                // is plain.
                iv_remove_password.setImageResource(isShowPassword  ? R.drawable.ic_visibility_off : R.drawable.ic_visibility);
                mPasswordEditText.setSelection(mPasswordEditText.getText().toString().length());

                isShowPassword = !isShowPassword;
                break;
            case R.id.iv_remove_confirm_password:
                mRepeatPasswordEditText.clearFocus();
                mRepeatPasswordEditText.requestFocus();
                if(isShowPasswordRepeat) {
                    mRepeatPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    mRepeatPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                iv_remove_confirm_password.setImageResource(isShowPasswordRepeat  ? R.drawable.ic_visibility_off : R.drawable.ic_visibility);
                isShowPasswordRepeat = !isShowPasswordRepeat;
                mRepeatPasswordEditText.setSelection(mRepeatPasswordEditText.getText().toString().length());
                break;
        }



    }

    @Override
    protected void initToolbar() {
        // The toolbar's own title is blanked because the title is shown in a separate TextView.
        mToolbar.setTitle("");
        mTitleToolbar.setText(getString(R.string.edit_user_title));
        ((HomeActivity)getActivity()).setNavigationToolbar(mToolbar,true);
    }

    /**
     * Returns false for an empty or malformed number and leaves an error on the field with focus
     * moved there; onClickSave stops on false.
     */
    private boolean ifPhoneValid(String userPhone) {
        if (userPhone.isEmpty()) {
            mPhoneEditText.setError(getString(R.string.empty_text_phone));
            setFocusPhoneEditText();
            return false;
        } else if (!IsValidPhone.isValidPhone(userPhone)) {
            mPhoneEditText.setError(getString(R.string.phone_not_valid), null);
            setFocusPhoneEditText();
            return false;
        }
        return true;
    }

    /**
     * Puts the cursor after the last character and refocuses, so the error message is visible.
     */
    private void setFocusPhoneEditText() {
        mPhoneEditText.setSelection(mPhoneEditText.getText().toString().length());
        mPhoneEditText.clearFocus();
        mPhoneEditText.requestFocus();
    }

    /**
     * Without both permissions it only requests them (code 0) and returns; the user has to tap
     * again after granting.
     */
    public void startCameraActivity() {
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Stored before launching because the camera writes to this URI and the result
                // intent is not read for it.
                mPhotoUri = FileUtils.getPhotoUri(this);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
                // request code for a camera shot
                startActivityForResult(intent, 101);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    /**
     * Opens the system content picker for images, with result code 100; onActivityResult resolves
     * the returned URI to a file path.
     */
    public void startPickUpImage() {
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // request code for an image picked from storage
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results that are cancelled or failed are ignored, so the current photo stays.
        if (resultCode == Activity.RESULT_OK) {
            String path = "";
            switch (requestCode) {
                case 100:
                    try {
                        // If the URI cannot be resolved, path stays empty and doSetImage does not
                        // load anything.
                        path = mUtils.getPath(getActivity(), intent.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 101:
                    // The URI can be null if getPhotoUri threw before the camera started, and then
                    // the result is dropped.
                    if (mPhotoUri == null)
                        return;
                    path = mPhotoUri.getPath();
                    break;
            }
            // Any other request code reaches here with an empty path, which doSetImage ignores.
            doSetImage(path);
        }
    }

    final void doSetImage(String path) {
        // mPath is set even for an empty path, before loading, so editPersonPhoto rotates with the
        // path that was last chosen.
        mPath = path;
        if (!TextUtils.isEmpty(path)) {
            try {
                getPresenter().setImageFromPath(mUtils, path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_edit_account;
    }

    /**
     * Returns the injected field, so injectDependencies must have run first or this returns null.
     */
    @Override
    public EditUserPresenter createPresenter() {
        return mEditUserPresenter;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }


    @Override
    public void showLoading(boolean show) {
        // If a progress dialog is already showing, no second one is created; hiding dismisses only
        // one that is showing.
        if (show) {
            if (mDialogProgress != null && mDialogProgress.isShowing()) {
                return;
            }
            mDialogProgress = new DialogForWork(getActivity(), Constants.DialogEnum.PROGRESS_MODE, "", getString(R.string.loading), "");
            mDialogProgress.show();
        } else {
            if (mDialogProgress != null && mDialogProgress.isShowing()) {
                mDialogProgress.dismiss();
            }
        }
    }

    @Override
    public void showError(String error) {
        // An empty message is replaced by the generic send error text, so the dialog is never
        // blank.
        if (error.isEmpty()) {
            error = getString(R.string.error_sending_data);
        }
        DialogForWork dialog = new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "", error, "");
        dialog.show();
    }

    @Override
    public void showError(Throwable e) {
        ((HomeActivity) getActivity()).showError(e);
    }

    //region Implemented EditUserView methods

    @Override
    public void showSuccessDialog() {
        // When OK is pressed, back navigation closes this screen after a successful save.
        String errorText = getString(R.string.success_edited_user_info);
        mDialog = new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_REQUEST, "", errorText, "");
        mDialog.setOnDialogResult(new DialogForWork.DialogResultListener() {
            @Override
            public void finish(Constants.DialogResult result, Object... obj) {
                if (result == Constants.DialogResult.OK) {
                    getActivity().onBackPressed();
                }
            }
        });
        showDialog();
    }

    @Override
    public void editPersonPhoto(Bitmap bitmap) {
        // Rotates the bitmap by the image orientation read from mPath, and keeps the rotated copy
        // for onClickSave to encode.
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(Utils.getImageOrientation(mPath));
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            mUserPhoto.setImageBitmap(bitmap);
            mPhotoBitmap = bitmap;
        } else {
            // With no bitmap, it falls back to the stored photo address, or to the placeholder if
            // none is stored, and clears mPhotoBitmap so that onClickSave reads the ImageView
            // again.
            if (!mPrefManager.getUserPhoto().isEmpty()) {
                Glide.with(this).load(mPrefManager.getUserPhoto()).error(R.drawable.ic_action_add_photo).into(mUserPhoto);
                mPhotoBitmap = null;
            } else {
                Glide.with(this).load(R.drawable.ic_action_add_photo).error(R.drawable.ic_action_add_photo).into(mUserPhoto);
                mPhotoBitmap = null;
            }
        }
    }
    //endregion


    @Override
    public void showDialogSMS(PersonResponse person) {
        // Asks for the code; checkOtp resubmits the same person once the user confirms.
        checkOtp(person);
    }

    @Override
    public void showDialogSMS_Error(final PersonResponse person) {
        // Opens a new code dialog, then shows the error on it after a 50 ms delay, once show() has
        // run; if the dialog has already closed, nothing is shown.
        checkOtp(person);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (mDialog != null && mDialog.isShowing())
                    mDialog.showErrorSmsCode(person.otp);
            }
        }, 50);
    }

    @Override
    public void showActionByRegister(PersonResponseBody personLoginResponse, PersonResponse personRequest) {
        // Only the first action in the list is handled.
        String action = personLoginResponse.action.get(0);
        if (action.equalsIgnoreCase("go_join_account")) {// как вы или другой пользователь
            DialogThisAreYou dialog = new DialogThisAreYou(getActivity(), personRequest, person -> {
                // When the user confirms the join, the server's name and surname replace the typed
                // ones before resubmitting.
                if (person.do_join_account.equalsIgnoreCase(String.valueOf(true))) {
                    person.name = personLoginResponse.data.name;
                    person.surname = personLoginResponse.data.surname;
                }
                getPresenter().changeDataUser(person);
            });
            dialog.show();
        }
        if (action.equalsIgnoreCase("go_join_account_bpm")) {// как вы или другой пользователь к бпм
            DialogThisAreYou dialog = new DialogThisAreYou(getActivity(), personRequest, person -> {
                if (person.do_join_account.equalsIgnoreCase(String.valueOf(true))) {
                    person.name = personLoginResponse.data.name;
                    person.surname = personLoginResponse.data.surname;
                }
                // The BPM case sends the user's answer as do_gluing_bpm and clears
                // do_join_account, so the server gets only one join flag.
                person.do_gluing_bpm = person.do_join_account;
                person.do_join_account = "";

                getPresenter().changeDataUser(person);
            });
            dialog.show();
        }
    }

    @Override
    public void showSearchCity(ArrayList<City> cities) {
        // The list is copied into the field rather than referenced, so the click positions in the
        // city picker index this copy.
        this.cities.clear();
        this.cities.addAll(cities);
        if (dialog != null && dialog.isShowing()) {
            // The shared dialog may be the gender picker, so the results are passed on only to a
            // city picker.
            if (dialog instanceof DialogSelectCity) {
                ((DialogSelectCity) dialog).updateData(cities);
            }
        }
    }


    @Override
    public void onDestroy() {
        // Hides the keyboard and stops the presenter before the fragment is torn down.
        mUtils.hideSoftKeyboard(getActivity());
        getPresenter().onStop();
        super.onDestroy();
    }

    private void checkOtp(PersonResponse person) {
        mDialog = new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE_SMS, "", getString(R.string.enter_code_sms), "");
        mDialog.setOnDialogResult(new DialogForWork.DialogResultListener() {
            @Override
            public void finish(Constants.DialogResult result, Object... obj) {
                if (result == Constants.DialogResult.OK) {

                    // The dialog returns the typed code as its first result object; the person is
                    // resent with it, and a wrong code leads back to showDialogSMS_Error.
                    person.otp = (String) obj[0];
                    getPresenter().changeDataUser(person);

                }
            }
        });
        showDialog();
    }

    private void showDialog() {
        mDialog.show();
    }

    private City currentCity;

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String month, day;

        // DatePicker months start at zero, so one is added; month and day are padded to two
        // digits, so monthOfYear 8 and dayOfMonth 3 give 03.09 followed by the year.
        month = (monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) :
                String.valueOf((monthOfYear + 1));
        day = dayOfMonth < 10 ? "0" + dayOfMonth :
                String.valueOf(dayOfMonth);
        StringBuilder builder = new StringBuilder(day);
        builder.append(".");
        builder.append(month);
        builder.append(".");
        builder.append(String.valueOf(year));
        fragment_reg_birthday_text.setText(builder);
    }

}
