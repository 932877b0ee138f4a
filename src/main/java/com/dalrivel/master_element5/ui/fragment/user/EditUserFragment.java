/*
 * Screen for editing the signed-in user's profile: name, surname, phone, password, photo, gender,
 * city, birthday and a read-only bonus card number. initViews fills the fields from PrefManager
 * and SettingsApp, and onClickSave builds a PersonResponse and passes it to the presenter's
 * changeDataUser. The presenter answers through the EditUserView callbacks, which can show an SMS
 * code dialog, offer to join accounts, or report success. Each of these paths either resubmits the
 * same PersonResponse with more fields set or ends the flow. Photos come from the camera or a
 * gallery picker and go through setImageFromPath before editPersonPhoto receives the decoded
 * bitmap.
 */
package com.dalrivel.master_element5.ui.fragment.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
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
import com.dalrivel.master_element5.ui.dialog.NoPermissionsAndGoSettingsDialog;
import com.dalrivel.master_element5.ui.dialog.SelectPhotoDialog;
import com.dalrivel.master_element5.ui.dialog.filepicker.PickerPhotoView;
import com.dalrivel.master_element5.ui.dialog.verification.DialogSelectCity;
import com.dalrivel.master_element5.ui.dialog.verification.DialogSelectGender;
import com.dalrivel.master_element5.ui.dialog.verification.DialogThisAreYou;
import com.dalrivel.master_element5.ui.fragment.BaseFragment;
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

public class EditUserFragment extends BaseFragment<EditUserView, EditUserPresenter>
        implements EditUserView, DatePickerDialog.OnDateSetListener {

    @Inject
    EditUserPresenter mEditUserPresenter;
    @Inject
    PrefManager mPrefManager;
    @Inject
    Utils mUtils;

    EditText mNameEditText;
    EditText mSurnameEditText;
    EditText mPhoneEditTextRef;
    MaskedEditText mPhoneEditText;
    EditText mPasswordEditText;
    EditText mRepeatPasswordEditText;
    CircularImageView mUserPhoto;
    TextView mTitleToolbar;

    Toolbar mToolbar;
    RelativeLayout edit_user_view;
    EditText fragment_reg_gender;
    EditText fragment_reg_city_text;
    EditText fragment_reg_birthday_text;
    ImageView iv_remove_confirm_password;
    ImageView iv_remove_password;
    ImageView iv_remove_name;
    ImageView iv_remove_surname;
    ImageView iv_remove_phone;
    EditText fragment_reg_bonus_card_text;

    View view_bonus_card;

    private DialogForWork mDialog;
    private DialogForWork mDialogProgress;

    /**
     * Path of the most recently chosen image; editPersonPhoto reads it to find the rotation to
     * apply, so it must be set before the presenter delivers the bitmap.
     */
    private String mPath;
    /**
     * Bitmap that onClickSave encodes and uploads; null means the photo currently shown was loaded
     * by Glide, not picked in this session.
     */
    private Bitmap mPhotoBitmap;
    private SelectPhotoDialog selectPhotoDialog;

    /**
     * Camera output URI, kept because onActivityResult for request 101 reads the file path from it
     * rather than from the result Intent.
     */
    private Uri mPhotoUri;

    private final String TAG = getClass().getName();

    /**
     * One field shared by the gender and city pickers, so only one picker can be open at a time;
     * the row-click lambdas cancel it through this field.
     */
    private AlertDialog dialog;
    /**
     * City sent with the profile; initViews seeds it from the stored city so that saving without
     * reselecting still sends the current city.
     */
    private City currentCity;
    /**
     * Last list of cities received in showSearchCity; the city picker indexes into it by row
     * position, so it must match the rows the dialog displays.
     */
    private ArrayList<City> cities = new ArrayList<>();

    /**
     * True means the next tap on the eye icon reveals the password; each tap flips it.
     */
    private boolean isShowPassword = true;
    private boolean isShowPasswordRepeat = true;

    /**
     * Handles the clear icons and the gender and city pickers; ids without a case, including the
     * birthday icon, fall to default and do nothing.
     */
    void onClickRemoveTexts(View view){
        switch (view.getId()){
            case R.id.iv_remove_name:
                mNameEditText.setText("");
                break;
            case R.id.iv_remove_phone:
                mPhoneEditText.setText("");
                break;
            case R.id.iv_remove_surname:
                mSurnameEditText.setText("");
                break;
            case R.id.iv_fragment_reg_gender:
                // Returns while a picker is already showing, so repeated taps do not stack
                // dialogs.
                if (dialog != null && dialog.isShowing()) return;

                String[] array = getResources().getStringArray(R.array.genders_list);
                ArrayList<String> list = new ArrayList<>();
                for (String s : array) {
                    list.add(s);
                }

                dialog = new DialogSelectGender(getActivity(), getString(R.string.gender), list, (parent, view12, position, id) -> {
                    // The row view is cast to TextView and its text is stored as the gender, so
                    // the label shown in the list is exactly what gets saved.
                    fragment_reg_gender.setText(((TextView)view12).getText().toString());
                    dialog.cancel();
                });

                dialog.show();

                break;
            case R.id.iv_fragment_reg_city_text:

                if (dialog != null && dialog.isShowing()) return;

                dialog = new DialogSelectCity(getActivity(), getString(R.string.input_city), (parent, view1, position, id) -> {
                    // Looks up the city by position in the cities field, which showSearchCity
                    // fills from presenter results, and writes the name and external id straight
                    // into SettingsApp before any save.
                    currentCity = cities.get(position);
                    fragment_reg_city_text.setText(currentCity.city_name);
                    SettingsApp.getInstance().setUserCity(currentCity.city_name);
                    SettingsApp.getInstance().setUserCityId(currentCity.city_external_id);
                    dialog.cancel();
                }, getPresenter());

                dialog.show();

                break;
            default:
                break;
        }
    }

    /**
     * Runs checks in order and returns early: the phone first, then the password pair, and only
     * then calls the presenter. The photo fallback runs before the password check, so mPhotoBitmap
     * can be filled even when saving stops.
     */
    void onClickSave(){

        // The masked field holds only the digits after the fixed "+375" prefix, so the country
        // code is added here before the number is parsed.
        String telephone = "375" + mPhoneEditText.getText().toString().trim();
        telephone = IsValidPhone.parsePhone(telephone);

        if(!ifPhoneValid(telephone)){
            return;
        }

        // With no newly picked photo, the bitmap is taken from the image view. If that drawable is
        // not a BitmapDrawable, the cast throws and the add-photo icon resource is sent instead.
        if(mPhotoBitmap == null) {

            try {
                mPhotoBitmap = ((BitmapDrawable) mUserPhoto.getDrawable()).getBitmap();
            }catch (Exception e){
                e.printStackTrace();
                mPhotoBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.ic_action_add_photo);
            }

        }

        PersonResponse person = new PersonResponse();
        person.setUid(mPrefManager.getUid());
        person.setUser_photo(Utils.encodeTobase64(mPhotoBitmap));
        person.setName(mNameEditText.getText().toString());
        person.setSurname(mSurnameEditText.getText().toString());
        person.setTelephone(telephone);
        if (currentCity != null)person.currentCity = currentCity;
        person.gender = fragment_reg_gender.getText().toString().trim();
        person.birthday = fragment_reg_birthday_text.getText().toString().trim();

        String passwrd = mPasswordEditText.getText().toString().trim();
        String passwrd_repeat = mRepeatPasswordEditText.getText().toString().trim();

        if(!passwrd_repeat.equals(passwrd)){
            showError("Пароли не совпадают");
            return;
        }

        person.password = passwrd;
        // An empty otp marks a first submission; checkOtp later fills in the SMS code and
        // resubmits the same object.
        person.otp = "";

        getPresenter().changeDataUser(person);
    }

    void onClickAddPhoto(){

        // The dialog is closed after either button is handled, and the camera or gallery flow then
        // runs on its own.
        selectPhotoDialog = new SelectPhotoDialog(getActivity(), v -> {
            switch (v.getId()) {
                case R.id.dialog_button_make_new_photo:
                    startCameraActivity();
                    break;
                case R.id.dialog__button_select_gallery_photo:

                    new PickerPhotoView(edit_user_view, new PickerPhotoView.CallBackListener() {
                        @Override
                        public void returnBitmap(Bitmap resultPhotoBitmap, String path) {
                            // The gallery picker's bitmap is ignored; only the path is used, so
                            // the image goes through the same presenter decoding and rotation as a
                            // camera photo.
                            doSetImage(path);
                        }
                    });
                    break;
            }

            CloseDialog.closeDialog(selectPhotoDialog);
        });
        selectPhotoDialog.show();

    }

    /**
     * Fills every field from stored data each time it runs, so any edits not yet saved are
     * overwritten. Clear and visibility icons are tied to their fields first so they hide while a
     * field is empty.
     */
    @Override
    public void initViews(){

        ShowHideViews.setEmptyTextEndHideImageView(mNameEditText, iv_remove_name);
        ShowHideViews.setEmptyTextEndHideImageView(mSurnameEditText, iv_remove_surname);
        ShowHideViews.setEmptyTextEndHideImageView(mPhoneEditText, iv_remove_phone);
        ShowHideViews.setEmptyTextEndHideImageView(mPasswordEditText, iv_remove_password);
        ShowHideViews.setEmptyTextEndHideImageView(mRepeatPasswordEditText, iv_remove_confirm_password);

        mPhoneEditTextRef.setText("+375");
        String url = mPrefManager.getUserPhoto();
        // Asks the presenter to load the stored photo URL; the result comes back through
        // editPersonPhoto.
        getPresenter().setImageFromPath(mUtils, url);
        mNameEditText.setText(mPrefManager.getName());
        mSurnameEditText.setText(mPrefManager.getSurname());
        mPasswordEditText.setText(mPrefManager.getPasswd());
        mRepeatPasswordEditText.setText(mPrefManager.getPasswd());

        fragment_reg_gender.setText(SettingsApp.getInstance().getUserGender());
        fragment_reg_city_text.setText(SettingsApp.getInstance().getUserCity());
        fragment_reg_birthday_text.setText(SettingsApp.getInstance().getUserBirthday());

        currentCity = new City();
        currentCity.city_name = SettingsApp.getInstance().getUserCity();
        currentCity.city_external_id = SettingsApp.getInstance().getUserCityId();

        String bonusCard = SettingsApp.getInstance().getUserBonusCard();

        // Groups a stored card of nine or more digits into threes. Insertion runs from the highest
        // index down so earlier indices stay valid: "123456789012" becomes "123456789 012", then
        // "123456 789 012", then "123 456 789 012".
        if (bonusCard != null && bonusCard.matches("\\d{9,}") && !bonusCard.isEmpty()){
            String clearNumber = bonusCard.replaceAll("[ ()]", "");
            StringBuilder stringBuilder = new StringBuilder(clearNumber);
            stringBuilder.insert(9, " ");
            stringBuilder.insert(6, " ");
            stringBuilder.insert(3, " ");
            bonusCard = stringBuilder.toString();
        }

        fragment_reg_bonus_card_text.setText(bonusCard);

        // Shows the stored phone without its prefix, because "+375" sits in the separate
        // mPhoneEditTextRef field.
        mPhoneEditText.setText(Utils.getPhoneNormalShowPhoneNotPrefix(mPrefManager.getTelephone()));

        initToolbar();
        setHasOptionsMenu(true);
        mPhoneEditText.clearFocus();

        // Attaches the date picker to the birthday field.
        DatePickerHelper.showDatePicker(getFragmentManager(), fragment_reg_birthday_text);

    }

    @Override
    protected void setBottomToolbar() {
        ((HomeActivity) getActivity()).setDefaultColorBackgraund(Constants.SELECT_BOTTOM_TOOLBAR.HIDE);
    }

    /**
     * Toggles plain or masked text for the password fields. Focus is cleared and requested again,
     * and the cursor is moved to the end, so the caret stays after the last character when the
     * transformation changes.
     */
    public void onClickSearch(View view){

        switch (view.getId()){
            case R.id.iv_remove_confirm_password:

                mRepeatPasswordEditText.clearFocus();
                mRepeatPasswordEditText.requestFocus();

                if (isShowPasswordRepeat){
                    mRepeatPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                }
                else {
                    mRepeatPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_remove_confirm_password.setImageResource(R.drawable.ic_visibility);
                }

                // Shows the icon for the state being entered: visibility_off while the password is
                // revealed.
                iv_remove_confirm_password.setImageResource(isShowPasswordRepeat ? R.drawable.ic_visibility_off : R.drawable.ic_visibility);

                isShowPasswordRepeat = !isShowPasswordRepeat;
                mRepeatPasswordEditText.setSelection(mRepeatPasswordEditText.getText().toString().length());

                break;
            case R.id.iv_remove_password:

                mPasswordEditText.clearFocus();
                mPasswordEditText.requestFocus();

                if (isShowPassword){
                    mPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                }
                else {
                    mPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_remove_password.setImageResource(R.drawable.ic_visibility);
                }

                iv_remove_password.setImageResource(isShowPassword ? R.drawable.ic_visibility_off : R.drawable.ic_visibility);

                isShowPassword = !isShowPassword;
                mPasswordEditText.setSelection(mPasswordEditText.getText().toString().length());

                break;
        }

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_edit_account;
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(getString(R.string.edit_user_title));
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    /**
     * Binds every view and click listener. It must run before initViews, which reads these fields;
     * all listeners route through onClickRemoveTexts, onClickSave, onClickAddPhoto or
     * onClickSearch.
     */
    @Override
    protected void initRes(View view) {

        fragment_reg_gender = view.findViewById(R.id.fragment_reg_gender);
        fragment_reg_city_text = view.findViewById(R.id.fragment_reg_city_text);
        fragment_reg_birthday_text = view.findViewById(R.id.fragment_reg_birthday_text);

        mNameEditText = view.findViewById(R.id.fragment_reg_name_text);
        mSurnameEditText = view.findViewById(R.id.fragment_reg_surname_text);
        mPhoneEditTextRef = view.findViewById(R.id.fragment_login_phone_text_view);
        mPhoneEditText = view.findViewById(R.id.fragment_login_phone_text);
        mPasswordEditText = view.findViewById(R.id.fragment_reg_password_text);
        mRepeatPasswordEditText = view.findViewById(R.id.fragment_reg_password_repeat_text);
        mUserPhoto = view.findViewById(R.id.fragment_edit_account_add_photo);

        mToolbar = view.findViewById(R.id.toolbar);
        mTitleToolbar = view.findViewById(R.id.toolbar_title_text_view);

        edit_user_view = view.findViewById(R.id.edit_user_view);
        iv_remove_confirm_password = view.findViewById(R.id.iv_remove_confirm_password);
        iv_remove_password = view.findViewById(R.id.iv_remove_password);
        iv_remove_name = view.findViewById(R.id.iv_remove_name);
        iv_remove_surname = view.findViewById(R.id.iv_remove_surname);
        iv_remove_phone = view.findViewById(R.id.iv_remove_phone);
        view_bonus_card = view.findViewById(R.id.view_bonus_card);
        fragment_reg_bonus_card_text = view.findViewById(R.id.fragment_reg_bonus_card_text);

        view.findViewById(R.id.iv_remove_name).setOnClickListener(view1 -> {
            onClickRemoveTexts(view1);
        });

        view.findViewById(R.id.iv_fragment_reg_birthday_text).setOnClickListener(view1 -> {
            onClickRemoveTexts(view1);
        });

        view.findViewById(R.id.iv_fragment_reg_gender).setOnClickListener(view1 -> {
            onClickRemoveTexts(view1);
        });

        view.findViewById(R.id.iv_fragment_reg_city_text).setOnClickListener(view1 -> {
            onClickRemoveTexts(view1);
        });

        view.findViewById(R.id.iv_remove_surname).setOnClickListener(view1 -> {
            onClickRemoveTexts(view1);
        });

        view.findViewById(R.id.iv_remove_phone).setOnClickListener(view1 -> {
            onClickRemoveTexts(view1);
        });

        view.findViewById(R.id.fragment_edit_save_button).setOnClickListener(view1 -> {
            onClickSave();
        });

        view.findViewById(R.id.fragment_edit_account_add_photo).setOnClickListener(view1 -> {
            onClickAddPhoto();
        });

        view.findViewById(R.id.iv_remove_password).setOnClickListener(view1 -> {
            onClickSearch(view1);
        });

        view.findViewById(R.id.iv_remove_confirm_password).setOnClickListener(view1 -> {
            onClickSearch(view1);
        });

    }

    /**
     * An empty string and an invalid number get different error texts; either way focus moves to
     * the phone field and the save stops.
     */
    private boolean ifPhoneValid(String telephone) {

        if (telephone.isEmpty()) {
            mPhoneEditText.setError(getString(R.string.empty_text_phone));
            setFocusPhoneEditText();
            return false;
        }

        if (!IsValidPhone.isValidPhone(telephone)) {
            mPhoneEditText.setError(getString(R.string.phone_not_valid), null);
            setFocusPhoneEditText();
            return false;
        }

        return true;
    }

    /**
     * Puts the cursor at the end and takes focus again so the error set on the field is shown to
     * the user.
     */
    private void setFocusPhoneEditText() {

        mPhoneEditText.setSelection(mPhoneEditText.getText().toString().length());
        mPhoneEditText.clearFocus();
        mPhoneEditText.requestFocus();
    }

    /**
     * Request code 101 must match the camera case in onActivityResult. Any failure, such as an
     * error creating the URI, is only printed, and no camera opens.
     */
    public void startCameraActivity() {
        try {
            Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            mPhotoUri = FileUtils.getPhotoUri(this);
            pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
            startActivityForResult(pictureIntent, 101);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results are ignored, so a cancelled capture keeps the current photo.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Stays empty for unknown request codes or a failed lookup; doSetImage then does nothing.
        String path = "";
        switch (requestCode) {

            // gallery pick
            case 100:
                if (data != null) {
                    try {
                        path = mUtils.getPath(getActivity(), data.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            // camera capture
            case 101:
                // The camera writes to the URI passed as EXTRA_OUTPUT, so the saved mPhotoUri
                // gives the file path; without it the result is dropped.
                if (mPhotoUri != null) {
                    path = mPhotoUri.getPath();
                } else {
                    return;
                }
                break;

            default:

                break;
        }

        doSetImage(path);

    }

    /**
     * Saves the path for the rotation step in editPersonPhoto, then asks the presenter to decode
     * it; an empty path leaves the photo as it is.
     */
    private void doSetImage(String path){
        mPath = path;

        if (!TextUtils.isEmpty(mPath)) {
            try {
                getPresenter().setImageFromPath(mUtils, path);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void refreshUserData(PersonResponse person) {

    }

    /**
     * Returns the injected presenter, which stays null until injectDependencies has run.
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

    /**
     * Creates a progress dialog only if none is showing, so repeated true calls leave one dialog;
     * false dismisses it if present.
     */
    @Override
    public void showLoading(boolean active) {
        if(active){
            if(mDialogProgress != null && mDialogProgress.isShowing()) return;
            mDialogProgress = new DialogForWork(getActivity(), Constants.DialogEnum.PROGRESS_MODE,
                    "", getString(R.string.loading), "");
            mDialogProgress.show();
        }else {

            if(mDialogProgress != null && mDialogProgress.isShowing()) mDialogProgress.dismiss();
        }
    }

    @Override
    public void showError(String errorStr) {

        // An empty message is replaced with the generic data-sending error text.
        if(errorStr.isEmpty()){
            errorStr = getString(R.string.error_sending_data);
        }

        new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "",
                errorStr, "").show();
    }

    @Override
    public void showError(Throwable error) {
        HomeActivity homeActivity = (HomeActivity) getActivity();
        homeActivity.showError(error);
    }

    @Override
    public void showSuccessDialog() {

        // Pressing OK leaves the screen through onBackPressed; any other result keeps the user
        // here.
        mDialog = new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_REQUEST, "",
                getString(R.string.success_edited_user_info), "");

        mDialog.setOnDialogResult((result, values) -> {
            switch (result) {
                case OK:
                    getActivity().onBackPressed();
                    break;
                default:
                    break;
            }
        });

        showDialog();
    }

    /**
     * Called by the presenter with the decoded photo. A bitmap is rotated by the orientation read
     * from mPath and kept for upload. On null, the stored URL or the add-photo icon is loaded with
     * Glide and mPhotoBitmap is cleared, so onClickSave reads the bitmap back from the view.
     */
    @Override
    public void editPersonPhoto(Bitmap bitmap){

        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(Utils.getImageOrientation(mPath));
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            mUserPhoto.setImageBitmap(rotatedBitmap);
            mPhotoBitmap = rotatedBitmap;
        } else {

            if(!mPrefManager.getUserPhoto().isEmpty()){
                Glide.with(this)
                        .load(mPrefManager.getUserPhoto())
                        .error(R.drawable.ic_action_add_photo)
                        .into(mUserPhoto);

                mPhotoBitmap = null;
            } else {
                Glide.with(this)
                        .load(R.drawable.ic_action_add_photo)
                        .error(R.drawable.ic_action_add_photo)
                        .into(mUserPhoto);
                mPhotoBitmap = null;
            }

        }

    }

    @Override
    public void showDialogSMS(PersonResponse person) {
        checkOtp(person);
    }

    /**
     * Shows a new SMS dialog, then after a 50 ms delay marks the code as wrong with the rejected
     * otp. It does this only if that dialog is still open by then.
     */
    @Override
    public void showDialogSMS_Error(final PersonResponse person, String errorStr) {
        checkOtp(person);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.showErrorSmsCode(person.otp);
                }

            }
        }, 50);
    }

    /**
     * Only the first action in the response is used. For "go_join_account" the user confirms in
     * DialogThisAreYou and the returned object is resubmitted, taking name and surname from the
     * server data when do_join_account is "true" in any case.
     */
    @Override
    public void showActionByRegister(PersonResponseBody personResponse, PersonResponse person) {

        String action = personResponse.action.get(0);
        if (action.equalsIgnoreCase("go_join_account")) {
            new DialogThisAreYou(getActivity(), person, result -> {
                if (result.do_join_account.equalsIgnoreCase(String.valueOf(true))) {
                    result.name = personResponse.data.name;
                    result.surname = personResponse.data.surname;
                }

                getPresenter().changeDataUser(result);
            }).show();
        }

        // For "need_bpm_info" the join choice is moved from do_join_account to do_join_bpm and the
        // same person is resubmitted, with server name and surname copied in when the user chose
        // to join.
        if (action.equalsIgnoreCase("need_bpm_info")) {
            if (person.do_join_account.equalsIgnoreCase(String.valueOf(true))){
                person.name = personResponse.data.name;
                person.surname = personResponse.data.surname;
            }

            person.do_join_bpm = person.do_join_account;
            person.do_join_account = "";

            getPresenter().changeDataUser(person);
        }

    }

    /**
     * Replaces the contents of the cities field rather than the reference, because the city
     * picker's click lambda reads this field by position; an open city dialog is refreshed with
     * the same list.
     */
    @Override
    public void showSearchCity(ArrayList<City> cities) {

        this.cities.clear();
        this.cities.addAll(cities);

        if (dialog != null && dialog.isShowing() && dialog instanceof DialogSelectCity){
            ((DialogSelectCity) dialog).updateData(cities);
        }

    }

    /**
     * Hides the keyboard and stops the presenter before the fragment is torn down.
     */
    @Override
    public void onDestroy() {
        mUtils.hideSoftKeyboard(getActivity());
        getPresenter().onStop();
        super.onDestroy();

    }

    private void showDialog() {
        mDialog.show();
    }

    /**
     * DatePicker months run from 0, so month is incremented before zero-padding. For example, year
     * 1990, month 2 and day 5 give "05.03.1990".
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

        month++;
        String mDay;
        String mMonth;

        if (month < 10){
            mMonth = "0" + month;
        }
        else {
            mMonth = String.valueOf(month);
        }

        if (day < 10){
            mDay = "0" + day;
        }
        else {
            mDay = String.valueOf(day);
        }

        StringBuilder datePickBuilder = new StringBuilder(mDay)
                .append(".")
                .append(mMonth)
                .append(".")
                .append(year);

        fragment_reg_birthday_text.setText(datePickBuilder);

    }

    /**
     * Replaces mDialog with an SMS code prompt. On OK the entered code is stored in person.otp and
     * the same object is sent again, so the presenter receives the full profile together with the
     * code.
     */
    private void checkOtp(final PersonResponse person) {

        mDialog = new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE_SMS,
                "", getString(R.string.enter_code_sms), "");
        mDialog.setOnDialogResult((result, values) -> {
            switch (result) {
                case OK:
                    String smsCode = (String) values[0];
                    person.otp = smsCode;

                    getPresenter().changeDataUser(person);
                    break;
                default:
                    break;
            }
        });

        showDialog();
    }

    /**
     * The message is not shown; the dialog lets the user request permissions again or leave the
     * screen.
     */
    @Override
    public void showSnack(String s) {
        new NoPermissionsAndGoSettingsDialog(getActivity(), true, isSuccess -> {
            if (isSuccess){
                requestPerms();
            }
            else {
                getActivity().onBackPressed();
            }
        }).show();
    }

    /**
     * Accepting opens the app settings; declining leaves the screen, and any error on leaving is
     * only printed.
     */
    @Override
    public void showNoStoragePermissionSnackbar() {
        new NoPermissionsAndGoSettingsDialog(getActivity(), false, isSuccess -> {
            if (isSuccess){
                openApplicationSettings();
            }
            else {

                try {
                    getActivity().onBackPressed();
                } catch (Exception e){
                    e.printStackTrace();
                }

            }
        }).show();
    }
}
