/*
 * Runs the registration form: it prefills fields from a PersonResponse given through
 * setPersonResponse, keeps the sign-up button enabled only while phone and name pass validation,
 * and sends the edited person to the presenter. initRes binds views and click handlers. initViews
 * then wires validation, fills the fields and attaches the birthday picker. The presenter answers
 * through the RegistrationView callbacks, whose server action codes, SMS prompts and dialogs may
 * call the presenter again with the same person object. The field dialogForWork holds progress and
 * message dialogs, and the field dialog holds pickers and the terms dialog.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.dalrivel.master_element5.Element5Application;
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
import com.dalrivel.master_element5.ui.dialog.InfoBonusCardDialog;
import com.dalrivel.master_element5.ui.dialog.verification.DialogSelectCity;
import com.dalrivel.master_element5.ui.dialog.verification.DialogSelectGender;
import com.dalrivel.master_element5.ui.presenter.RegistrationPresenter;
import com.dalrivel.master_element5.ui.presenter.view.RegistrationView;
import com.dalrivel.master_element5.utils.CloseDialog;
import com.dalrivel.master_element5.utils.DatePickerHelper;
import com.dalrivel.master_element5.utils.SettingsApp;
import com.dalrivel.master_element5.utils.ShowHideViews;
import com.vicmikhailau.maskededittext.MaskedEditText;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;

/**
 * Serves both as the view the presenter calls back and as the date-set listener that writes the
 * birthday field.
 */
public class RegistrationFragment extends BaseFragment<RegistrationView, RegistrationPresenter> implements RegistrationView, DatePickerDialog.OnDateSetListener {

    public final String TAG = getClass().getName();

    /**
     * These three fields are assigned by RegistrationFragment_MembersInjector during
     * injectDependencies, and createPresenter returns the presenter set here.
     */
    @Inject
    RegistrationPresenter mRegistrationPresenter;
    @Inject
    Utils mUtils;
    @Inject
    PrefManager mPref;

    TextView mTitleToolbar;
    Toolbar mToolbar;

    EditText mNameEditText;
    EditText mSurnameEditText;
    EditText mPhoneEditTextPref;
    /**
     * A masked phone field; loginAndPassword checks its text against the shape "(NN) NNN NN NN".
     */
    MaskedEditText mPhoneEditText;
    Button mSignUpButton;
    TextView fragment_reg_gender;
    EditText fragment_reg_birthday_text;
    TextView fragment_reg_city_text;

    ImageView iv_remove_name;
    ImageView iv_remove_surname;
    ImageView iv_remove_phone;
    View view_password;

    /**
     * Shared by the progress, error, success and SMS dialogs; each new message replaces the
     * reference, so showLoading(false) closes whichever was assigned last.
     */
    private DialogForWork dialogForWork;
    /**
     * Must be set through setPersonResponse before initViews, which reads its fields directly;
     * onClickSignup writes the form back into this same object.
     */
    private PersonResponse person;
    /**
     * Starts from the person's city when one is present and is replaced when a city is picked.
     */
    private City currentCity;

    /**
     * Holds the gender picker, city picker or terms dialog; isShowing checks stop a second one
     * opening over it.
     */
    private AlertDialog dialog;
    /**
     * Latest city search results; a click position in the city picker indexes into this list.
     */
    private ArrayList<City> cities = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_registration;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        // Fills the @Inject fields, which must happen before createPresenter returns
        // mRegistrationPresenter.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initRes(View view) {
        mNameEditText = (EditText) view.findViewById(R.id.fragment_reg_name_text);
        mPhoneEditTextPref = (EditText) view.findViewById(R.id.fragment_login_phone_text_view);
        mPhoneEditText = (MaskedEditText) view.findViewById(R.id.fragment_login_phone_text);
        mSurnameEditText = (EditText) view.findViewById(R.id.fragment_reg_surname_text);
        mSignUpButton = (Button) view.findViewById(R.id.fragment_reg_signup_button);
        mTitleToolbar = (TextView) view.findViewById(R.id.toolbar_title_text_view);
        fragment_reg_gender = (TextView) view.findViewById(R.id.fragment_reg_gender);
        fragment_reg_birthday_text = (EditText) view.findViewById(R.id.fragment_reg_birthday_text);
        fragment_reg_city_text = (TextView) view.findViewById(R.id.fragment_reg_city_text);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);

        iv_remove_name = (ImageView) view.findViewById(R.id.iv_remove_name);
        iv_remove_surname = (ImageView) view.findViewById(R.id.iv_remove_surname);
        iv_remove_phone = (ImageView) view.findViewById(R.id.iv_remove_phone);
        view_password = view.findViewById(R.id.view_password);

        // The sign-up button goes to onClickSignup; every icon below goes to onClickRemoveTexts,
        // which branches on the clicked view's id.
        view.findViewById(R.id.fragment_reg_signup_button).setOnClickListener((view1) -> {onClickSignup();});

        view.findViewById(R.id.iv_remove_name).setOnClickListener((view1) -> {onClickRemoveTexts(view1);});

        view.findViewById(R.id.iv_fragment_reg_gender).setOnClickListener((view1) -> {onClickRemoveTexts(view1);});

        // onClickRemoveTexts has no case for the birthday icon's id, so this click reaches its
        // default branch.
        view.findViewById(R.id.iv_fragment_reg_birthday_text).setOnClickListener((view1) -> {onClickRemoveTexts(view1);});

        view.findViewById(R.id.iv_fragment_reg_city_text).setOnClickListener((view1) -> {onClickRemoveTexts(view1);});

        view.findViewById(R.id.iv_remove_surname).setOnClickListener((view1) -> {onClickRemoveTexts(view1);});

        view.findViewById(R.id.iv_remove_phone).setOnClickListener((view1) -> {onClickRemoveTexts(view1);});

    }

    @Override
    public void initViews() {
        view_password.setVisibility(View.GONE);

        ShowHideViews.setEmptyTextEndHideImageView(mNameEditText,iv_remove_name);
        ShowHideViews.setEmptyTextEndHideImageView(mSurnameEditText,iv_remove_surname);
        ShowHideViews.setEmptyTextEndHideImageView(mPhoneEditText,iv_remove_phone);

        // On the IME "next" action from surname, focus is bounced off the field, the keyboard is
        // hidden and the action is consumed; other actions return false so default handling
        // continues.
        mSurnameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                mSurnameEditText.requestFocus();
                mSurnameEditText.clearFocus();
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    InputMethodManager imm = (InputMethodManager) Element5Application.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mSurnameEditText.getWindowToken(),0);
                    return true;
                }
                return false;
            }
        });
        // Validation is subscribed before the fields are filled, so the setText calls below emit
        // through combineLatest and set the button state from the prefilled values.
        loginAndPassword();
        initToolbar();

        if(person.currentCity != null){
            currentCity = person.currentCity;
        }

        // The fixed country-code prefix is shown in its own field, formatted through the
        // phone_number string resource.
        mPhoneEditTextPref.setText(getString(R.string.phone_number, "375"));
        mNameEditText.setText(person.name==null? "" : person.name);
        mSurnameEditText.setText(person.surname==null? "" : person.surname);
        String phone = "";
        // replace375 runs only on a non-empty phone; a null or empty phone leaves the field blank.
        if(person.telephone!= null && !person.telephone.isEmpty()){
            phone = IsValidPhone.replace375(person.telephone);
        }
        mPhoneEditText.setText(phone);
        // The phone from person is shown read-only, and its clear icon is hidden to match.
        mPhoneEditText.setEnabled(false);
        iv_remove_phone.setVisibility(View.GONE);

        mNameEditText.requestFocus();
        mNameEditText.clearFocus();

        DatePickerHelper.showDatePicker(getFragmentManager(), fragment_reg_birthday_text);
    }

    @Override
    protected void initToolbar() {
        // The toolbar's own title is blanked because the title is shown in the separate TextView.
        mToolbar.setTitle("");
        mTitleToolbar.setText(getString(R.string.registration_title));
        ((HomeActivity)getActivity()).setToolbar(mToolbar);
        ((HomeActivity)getActivity()).setNavigationToolbar(mToolbar,true, false, false, true);
    }

    /**
     * combineLatest emits once all three fields have emitted and again on every later change;
     * surname edits re-run the check, but only phone and name decide it. Example: phone "(29) 123
     * 45 67" with name "Al" enables the button; name "A" disables it.
     */
    private void loginAndPassword() {
        Observable.combineLatest(
            RxTextView.textChanges(mPhoneEditText),
                RxTextView.textChanges(mNameEditText),
                RxTextView.textChanges(mSurnameEditText),
                (login, pass1, pass2) -> {
                    boolean condition = false;
                    // The phone is read from the field rather than from the login argument, and
                    // trimmed before matching.
                    if (mPhoneEditText.getText().toString().trim().matches("^[\\(][0-9]{2}[)][ ][0-9]{3}[ ][0-9]{2}[ ][0-9]{2}$")
                            && pass1.length() > 1) {
                        condition = true;
                    } else {
                        condition = false;
                    }
                    return condition;
                })
                .subscribe(this::setEnabledSignIn);
        // The name hint is cleared on any focus change and is never restored.
        mNameEditText.setOnFocusChangeListener((v, hasFocus) -> {
            mNameEditText.setHint("");
        });
    }

    @Override
    protected void setBottomToolbar() {
        ((HomeActivity)getActivity()).setDefaultColorBackgraund(Constants.SELECT_BOTTOM_TOOLBAR.HIDE);
    }

    /**
     * A disabled button is dimmed to 70% opacity; an enabled one is fully opaque.
     */
    private void setEnabledSignIn(boolean enabled) {
        if (enabled) {
            mSignUpButton.setAlpha(1);
            mSignUpButton.setEnabled(true);
        } else {
            mSignUpButton.setAlpha(0.7f);
            mSignUpButton.setEnabled(false);
        }

    }

    @Override
    public RegistrationPresenter createPresenter() {
        return mRegistrationPresenter;
    }

    @Override
    public void showLoading(boolean value) {
        // Each true call creates and shows a new progress dialog; false closes the current
        // dialogForWork through CloseDialog.
        if (value)  {
            dialogForWork = new DialogForWork(getActivity(), Constants.DialogEnum.PROGRESS_MODE, "", getString(R.string.loading), "");
            dialogForWork.show();
        } else {
            CloseDialog.closeDialog(dialogForWork);
        }
    }

    @Override
    public boolean getShowLoading() {
        // Returns false when no dialog has been created yet.
        if (dialogForWork != null) {
            return dialogForWork.isShowing();
        }
        return false;
    }

    /**
     * Copies the form into person, attaches a default photo encoded to base64 from a drawable,
     * then sends sign-in or sign-up according to person.isSignIn; with no network it shows an
     * error dialog instead of calling the presenter.
     */
    void onClickSignup() {
        person.setUser_photo(Utils.encodeTobase64(BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_add_photo)));
        person.setName(mNameEditText.getText().toString());
        person.setSurname(mSurnameEditText.getText().toString());
        person.currentCity = currentCity;
        person.gender = fragment_reg_gender.getText().toString().trim();
        person.birthday = fragment_reg_birthday_text.getText().toString().trim();
        // A non-empty otp becomes the password, so otp "1234" replaces it, while an empty otp
        // keeps person.password; otp must not be null here.
        person.password = person.otp.isEmpty()? person.password:person.otp;
        if(mUtils.isNetworkConnected()) {
            if (person.isSignIn) {getPresenter().callSignInPerson(person); }
            else
            {   getPresenter().callSignUp(person); }
        } else {
            dialogForWork = new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "", getString(R.string.network_error), "");
            dialogForWork.show();
        }
    }

    @Override
    public void showStringError(String error)
    {
        // An empty server message falls back to the generic connection error text.
        if(error.isEmpty()) {error = getString(R.string.error_connection);}
        dialogForWork = new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "", error, "");
        dialogForWork.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers with the presenter's bus on every start.
        getPresenter().getBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Clear icons empty their field; the gender and city icons open pickers instead.
     */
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
                // Opens the picker only if no dialog is showing; the picked row's text becomes the
                // gender on both person and the label.
                if(dialog == null || !dialog.isShowing()) {
                    String[] genders = getResources().getStringArray(R.array.genders_list);
                    ArrayList<String> listRes = new ArrayList<>();
                    for(String g : genders)
                    {
                        listRes.add(g);
                    }
                    dialog = new DialogSelectGender(getActivity(), getString(R.string.gender), listRes, (parent, view12, position, id) -> {
                        person.gender = ((TextView)view12).getText().toString();
                        fragment_reg_gender.setText(person.gender);
                        dialog.cancel();
                    });
                    dialog.show();
                }
                break;
            case R.id.iv_fragment_reg_city_text:
                if(dialog == null || !dialog.isShowing()){
                    // The picker is given the presenter, and search results arrive through
                    // showSearchCity, which fills cities and refreshes the open picker.
                    dialog = new DialogSelectCity(getActivity(), getString(R.string.input_city), (parent, view1, position, id) -> {
                        // A position beyond the current list is ignored, but the dialog is still
                        // cancelled; a valid pick also stores the city name and external id in
                        // SettingsApp.
                        if(cities != null && cities.size()>position){
                            currentCity = cities.get(position);
                            fragment_reg_city_text.setText(currentCity.city_name);
                            person.currentCity = currentCity;

                            SettingsApp.getInstance().setUserCity(currentCity.city_name);
                            SettingsApp.getInstance().setUserCityId(currentCity.city_external_id);
                        }
                        dialog.cancel();
                    }, getPresenter());
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showSuccessDialog(String message)
    {
        // Nothing is shown while another dialogForWork is open; OK on the success dialog navigates
        // back.
        if (dialogForWork != null && dialogForWork.isShowing()) {
            return;
        }

        dialogForWork = new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_REQUEST, message, message, "");
        dialogForWork.setOnDialogResult((result, objects) -> {
            if(result == Constants.DialogResult.OK) {
                getActivity().onBackPressed();
            }
        });
        dialogForWork.show();
    }

    @Override
    public void showActionByRegister(Constants.ActionEnum actionEnum, PersonResponseBody personResponseBody, PersonResponse personResponseSend) {
        // Only the first action code is used; the checks are separate ifs compared
        // case-insensitively, and bpm_terms below is read whatever the action is.
        String action = personResponseBody.action.get(0);

        if(action.equalsIgnoreCase("go_to_login"))
        {
            getPresenter().showLoginFragment();
        }

        if(action.equalsIgnoreCase("go_join_account"))
        {
            // nothing to do for this action during registration
        }

        // When the server returned a name, it is copied with the surname into the outgoing person
        // and sign-up is sent again, with isSignIn true only for the login-phone flow; otherwise
        // the server message, or the fallback text, is shown.
        if(action.equalsIgnoreCase("need_bpm_info"))
        {
            if(personResponseBody.data.name != null && !personResponseBody.data.name.isEmpty())
            {
                personResponseSend.name = personResponseBody.data.name;
                personResponseSend.surname = personResponseBody.data.surname;
                personResponseSend.isSignIn = false;
                if(actionEnum == Constants.ActionEnum.SHOW_LOGIN_PHONE_ENUM){
                    personResponseSend.isSignIn = true;
                }
                presenter.callSignUp(personResponseSend);
            }
            else {
                // Fallback text, replaced by the server message below when there is one.
                String err = "\u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u043f\u043e\u043b\u044f \u0434\u043b\u044f \u0437\u0430\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u044f";
                try {
                    if (personResponseBody.message != null) err = personResponseBody.message;
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }

                dialogForWork = new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "", err, "");
                dialogForWork.show();
            }
        }
        String action_info = personResponseBody.data.bpm_terms;

        // Shows the terms text for acceptance; it returns silently when the text is empty or a
        // dialog is already open.
        if(action.equalsIgnoreCase("need_bpm_mpl_accept"))
        {

            if(action_info==null || action_info.isEmpty())
            {
                return;
            }

            if (dialog != null && dialog.isShowing()) { return; }
            dialog = new InfoBonusCardDialog(getActivity(), "",
                    action_info,
                    getString(R.string.i_agree),
                    new InfoBonusCardDialog.ClickListenerInfoCard() {
                @Override
                public void clickResult(boolean agree) {
                    // bpm_mpl is reset to "" and set to "true" only on agreement, which repeats
                    // sign-up or sign-in by actionEnum; any other enum value sends nothing, and
                    // declining only closes the dialog.
                    personResponseSend.bpm_mpl = "";
                    if (agree) {
                        personResponseSend.bpm_mpl = "true";
                        switch (actionEnum) {
                            case SHOW_REGISTER_PHONE_ENUM:
                                getPresenter().callSignUp(personResponseSend);
                                break;
                            case SHOW_LOGIN_PHONE_ENUM:
                                getPresenter().callSignInPerson(personResponseSend);
                                break;
                        }
                    }

                    if (dialog != null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                }

                @Override
                public void openPdfView(String url) {
                    presenter.showContractZashita(url);
                }
            });

            dialog.show();
        }
    }

    @Override
    public void showSearchCity(ArrayList<City> cities){
        // Results are copied into this fragment's own list, and an open city picker is refreshed
        // with them.
        this.cities.clear();
        this.cities.addAll(cities);
        if(dialog!=null && dialog.isShowing() && dialog instanceof DialogSelectCity){
            ((DialogSelectCity)dialog).updateData(cities);
        }
    }

    @Override
    public void showDialogSMS(PersonResponse personResponse) {

        // OK takes the first result object as the SMS code, stores it in otp and calls sign-up
        // again.
        dialogForWork = new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE_SMS, "", getString(R.string.enter_code_sms), "");
        dialogForWork.setOnDialogResult((result, objects) -> {
            if(result == Constants.DialogResult.OK) {
                personResponse.otp = (String)objects[0];
                getPresenter().callSignUp(personResponse);
            }
        });
        dialogForWork.show();
    }

    @Override
    public void showDialogSMS_Error(PersonResponse personResponse, String error) {

        // Same as showDialogSMS, but with the error text as the message, so the user can enter the
        // code again.
        dialogForWork = new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE_SMS, "", error, "");
        dialogForWork.setOnDialogResult((result, objects) -> {
            if(result == Constants.DialogResult.OK) {
                personResponse.otp = (String)objects[0];
                getPresenter().callSignUp(personResponse);
            }
        });
        dialogForWork.show();
    }

    /**
     * Must be called before the view is initialized, since initViews reads this object.
     */
    public void setPersonResponse(PersonResponse person) {
        this.person = person;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Month and day are zero-padded to two digits; e.g. year 1990, monthOfYear 2, day 5 gives
        // "05.03.1990".
        String _m = (monthOfYear + 1) < 10 ? ("0" + (monthOfYear + 1)) : "" + (monthOfYear + 1);// т.к. январь это 0
        String _d = (dayOfMonth) < 10 ? ("0" + (dayOfMonth)) : "" + (dayOfMonth);
        StringBuilder time = new StringBuilder(_d)
                .append(".")
                .append(_m)
                .append(".")
                .append(year);
        fragment_reg_birthday_text.setText(time);
    }
}
