/*
 * Builds and submits one of two service request forms, a repair request or a setup request, inside
 * a shared screen whose toolbar, artwork and send/cancel buttons are bound in initRes. The caller
 * picks the form through setData (and optionally setMyDevice) before the view is built. initViews
 * then inflates the matching form into rl_body_container and asks the presenter for reference
 * lists. The presenter hands those back through saveListLibrary, which stores them for the list
 * pickers and prefills the device fields. On send, each visible field is marked, the first empty
 * one stops submission, and the collected values go to the presenter's sendRequestRepair or
 * sendRequestSetup. The presenter then calls back into
 * showDialogSuccessRepair/showDialogSuccessSetup, showLoading or showError.
 */
package com.dalrivel.master_element5.ui.fragment.request;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.common.IsValidPhone;
import com.dalrivel.master_element5.common.Utils;
import com.dalrivel.master_element5.manager.PrefManager;
import com.dalrivel.master_element5.model.api.ListLibraryRequestOrders;
import com.dalrivel.master_element5.model.api.MyDevice;
import com.dalrivel.master_element5.model.api.RequestOrdersEervices;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.dialog.DialogForWork;
import com.dalrivel.master_element5.ui.dialog.DialogListParamsRepairRequest;
import com.dalrivel.master_element5.ui.dialog.DialogListParamsRequest;
import com.dalrivel.master_element5.ui.dialog.DialogShowMessageOneButton;
import com.dalrivel.master_element5.ui.fragment.BaseFragment;
import com.dalrivel.master_element5.ui.presenter.CreateRequestRepairPresenter;
import com.dalrivel.master_element5.ui.presenter.view.CreateRequestRepairView;
import com.dalrivel.master_element5.utils.RxUtils;
import com.dalrivel.master_element5.utils.SettingsApp;
import com.dalrivel.master_element5.utils.ShowHideViews;
import com.vicmikhailau.maskededittext.MaskedEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class CreateRequestRepairFragment extends BaseFragment<CreateRequestRepairView, CreateRequestRepairPresenter>  implements CreateRequestRepairView {

    /**
     * Picks which list showListDialog shows and which field(s) the chosen entry is written into.
     */
    public enum DialogEnum {
        TYPE_DEVICE_REPAIR,
        SELECT_SERVICE,
        TYPE_DEVICE,
        TYPE_BROKE
    }

    private final String TAG = getClass().getName();

    /** строка констант */
    public static String no_service_text     = "Нет сервиса";

    @Inject
    CreateRequestRepairPresenter mPresenter;

    @Inject
    Utils                        mUtils;

    @Inject
    PrefManager mPrefManager;

    ImageView          ic_logo_request;

    /** вью */
    ImageView          iv_bg_request;

    TextView mTitleToolbar;

    private DialogForWork dialogForWork;
    private SingleDateAndTimePickerDialog.Builder selectDateDialog;
    /**
     * Services from the server with a placeholder entry at index 0, so a picker position maps
     * straight to an entry here and to the id at the same index in servisesId.
     */
    private List<RequestOrdersEervices>   requestOrdersEervices = new ArrayList<RequestOrdersEervices>();
    private List<String>                  requestReason         = new ArrayList<>();
    private List<String>                  technicCategories     = new ArrayList<>();
    private List<String>                  technic_install_categories     = new ArrayList<>();
    /**
     * Id of the chosen service as text, sent with a repair request; stays "" when no real service
     * is chosen.
     */
    private String                        id_sercices           = "";
    /**
     * Ids rebuilt in picker order each time the service list is shown, so the tapped position
     * indexes both this list and requestOrdersEervices.
     */
    private ArrayList<String>             servisesId            = new ArrayList<String>();
    /** объект диалога для списков */
    private AlertDialog                   dialogListParamsRequest;
    /**
     * Placeholder "no service" entry; its id -10 becomes the string "-10", which the service
     * picker checks so that choosing it sets no id.
     */
    private RequestOrdersEervices emptyOrdersEervices = new RequestOrdersEervices(-10L, "", no_service_text,"","");
    /**
     * Device passed in before the lists load; when set, saveListLibrary copies its category and
     * service into the form.
     */
    private MyDevice  myDevice;

    /** аргументы из пред прошл вью */
    private Constants.RepairEnum          argument;

    View          fragment_send_request_button;

    LinearLayout  rl_body_container;

    View          view_background;
    Toolbar          toolbar;
    MaskedEditText   etPhoneRequestRepair;
    MaskedEditText   etPhoneRequestSetup;
    ImageView etPhoneRequestRepairImageView;
    ImageView etPhoneRequestSetupImageView;
    /** ремонтный */
    TextView      get_call_back_textView_time_from;

    /** ремонтный */
    TextView      get_call_back_textView_time_to;

    /** ремонтный */
    View iidddd;

    /** ремонтный */
    EditText     fragment_reg_name_text;

    ImageView    iv_remove_name;

    /** ремонтный */
    EditText     fragment_short_description_text;

    /** ремонтный */
    EditText     fragment_number_service_text;

    /** ремонтный */
    EditText     fragment_reg_second_name_text;

    /** ремонтный */
    EditText     fragment_type_device_text_repair;

    /** ремонтный */
    EditText     fragment_type_broke_text;

    EditText     fragment_type_device_text;

    ImageView    iv_remove_second_name;

    /** ремонтный */
    ImageView    number_service;

    /** ремонтный */
    ImageView   rl_type_broke;

    /** ремонтный */
    View   rl_type_device;

    View    iv_remove_type_device;

    View    rl_type_device_repair;

    /** настройки */
    EditText    short_description_text;

    /** настройки */
    ImageView    iv_remove_name_setup;

    /** успешная отправка запросов */
    private DialogShowMessageOneButton success;

    /** настройки */
    EditText    fragment_reg_name_text_setup;

    /** настройки */
    EditText    fragment_reg_second_name_text_setup;

    /** настройки */
    ImageView    iv_remove_second_name_setup;

    /** иконки из ресурсов */
    Drawable red_bg_setup;
    Drawable red_bg_prepare;
    Drawable ic_settings;
    Drawable ic_install;

    /** настройки */
    ImageView    iv_remove_number_service;

    /** настройки */
    EditText    fragment_number_service;

    /** written only by the checked-in binding (its hidden views in fragment_create_requesrt) */
    View        view_request_setup;
    View        layout_view_request_repair;
    EditText    fragment_reg_only_type_broke_;
    EditText    fragment_reg_surname_text;
    EditText    fragment_address_text;
    EditText    fragment_date_setup_text;
    View        fragment_login_phone_text_view;
    View        iv_date_setup;
    View        rl_calendar;
    View        ii_time_select;
    ImageView   iv_remove_only_type_broke_;
    ImageView   iv_remove_surname;
    ImageView   iv_address_surname;


    /**
     * Validates the form chosen by argument and hands its values to the presenter; nothing is sent
     * while any field fails.
     */
    protected void sendRequest() {
        // An open progress or error dialog (both held in dialogForWork) blocks a second send, so a
        // tap during a request in flight does nothing.
        if(dialogForWork != null) if(dialogForWork.isShowing()) return;
        if(this.argument == Constants.RepairEnum.ONLY_REPAIR){
            // проверка и отправка заказа ремонта
            String fragment_reg_name_text_value = fragment_reg_name_text.getText().toString();
            String fragment_reg_second_name_text_value = fragment_reg_second_name_text.getText().toString();
            // The shown phone has no prefix; getParcePhone prepends "375" and normalizes it before
            // it is checked and sent.
            String fragment_login_phone_text_value = getParcePhone(etPhoneRequestRepair.getText().toString());
            String id_sercices_value = id_sercices;
            String fragment_type_device_text_repair_value = fragment_type_device_text_repair.getText().toString();
            String fragment_type_broke_text_value = fragment_type_broke_text.getText().toString();
            String fragment_short_description_text_value = fragment_short_description_text.getText().toString();
            String get_call_back_textView_time_from_value = get_call_back_textView_time_from.getText().toString();
            String get_call_back_textView_time_to_value = get_call_back_textView_time_to.getText().toString();

            // Every field is marked or cleared first, so all empty fields show their error at
            // once, not just the first one.
            checkFillText(fragment_reg_name_text,fragment_reg_name_text_value);
            checkFillText(fragment_reg_second_name_text,fragment_reg_second_name_text_value);
            checkFillText(etPhoneRequestRepair,fragment_login_phone_text_value);
            checkFillText(fragment_number_service_text,fragment_number_service_text.getText().toString().trim());
            checkFillText(fragment_type_device_text_repair,fragment_type_device_text_repair_value);
            checkFillText(fragment_type_broke_text,fragment_type_broke_text_value);
            checkFillText(fragment_short_description_text,fragment_short_description_text_value);

            // Checks run in on-screen order; only the first empty field gets the message and
            // focus, then the method returns.
            if(fragment_reg_name_text_value.isEmpty()) {
                showErrorAndSetFocus(fragment_reg_name_text,getString(R.string.fill_name));
                return;
            }
            if(fragment_reg_second_name_text_value.isEmpty()) {
                showErrorAndSetFocus(fragment_reg_second_name_text,getString(R.string.fill_name));
                return;
            }
            // A result equal to the bare prefix "375" means no digits were entered, so it is
            // treated like an empty phone.
            if(fragment_login_phone_text_value.isEmpty() || fragment_login_phone_text_value.equalsIgnoreCase("375")) {
                showErrorAndSetFocus(etPhoneRequestRepair,getString(R.string.fill_phone));
                return;
            }
            if(fragment_number_service_text.getText().toString().trim().isEmpty()) {
                showErrorAndSetFocus(fragment_number_service_text,getString(R.string.fill_number_service));
                return;
            }
            if(fragment_type_device_text_repair_value.isEmpty()) {
                showErrorAndSetFocus(fragment_type_device_text_repair,getString(R.string.fill_type_device));
                return;
            }
            if(fragment_type_broke_text_value.isEmpty()) {
                showErrorAndSetFocus(fragment_type_broke_text,getString(R.string.fill_type_repair));
                return;
            }
            if(fragment_short_description_text_value.isEmpty()) {
                showErrorAndSetFocus(fragment_short_description_text,getString(R.string.active_error_text));
                return;
            }

            // The callback window is sent as the two labels show it, formatted "dd.MM.yyyy HH:mm";
            // those values are not checked here.
            getPresenter().sendRequestRepair(fragment_reg_name_text_value,fragment_reg_second_name_text_value,fragment_login_phone_text_value,id_sercices_value,fragment_type_device_text_repair_value,fragment_type_broke_text_value,get_call_back_textView_time_from_value,get_call_back_textView_time_to_value,fragment_short_description_text_value);
        } else {
            // проверка и отправка заказа настройки
            String fragment_number_service_value=fragment_number_service.getText().toString().trim();
            String fragment_reg_name_text_setup_value=fragment_reg_name_text_setup.getText().toString();
            String fragment_reg_second_name_text_setup_value=fragment_reg_second_name_text_setup.getText().toString();
            String fragment_login_phone_text_value=getParcePhone(etPhoneRequestSetup.getText().toString().trim());
            String fragment_type_device_text_value=fragment_type_device_text.getText().toString().trim();
            String short_description_text_value=short_description_text.getText().toString().trim();

            checkFillText(fragment_number_service,fragment_number_service_value);
            checkFillText(fragment_type_device_text,fragment_type_device_text_value);
            checkFillText(fragment_reg_name_text_setup,fragment_reg_name_text_setup_value);
            checkFillText(fragment_reg_second_name_text_setup,fragment_reg_second_name_text_setup_value);
            checkFillText(etPhoneRequestSetup,fragment_login_phone_text_value);

            if(fragment_number_service_value.isEmpty()) {
                showErrorAndSetFocus(fragment_number_service,getString(R.string.fill_number_service));
                return;
            }
            if(fragment_type_device_text_value.isEmpty()) {
                showErrorAndSetFocus(fragment_type_device_text,getString(R.string.fill_type_device));
                return;
            }
            if(fragment_reg_name_text_setup_value.isEmpty()) {
                showErrorAndSetFocus(fragment_reg_name_text_setup,getString(R.string.fill_name));
                return;
            }
            if(fragment_reg_second_name_text_setup_value.isEmpty()) {
                showErrorAndSetFocus(fragment_reg_second_name_text_setup,getString(R.string.fill_second_name_));
                return;
            }
            if(fragment_login_phone_text_value.isEmpty() || fragment_login_phone_text_value.equalsIgnoreCase("375")) {
                showErrorAndSetFocus(etPhoneRequestSetup,getString(R.string.fill_phone));
                return;
            }

            getPresenter().sendRequestSetup(fragment_number_service_value,fragment_reg_name_text_setup_value,fragment_reg_second_name_text_setup_value,fragment_login_phone_text_value,fragment_type_device_text_value,short_description_text_value);
        }
    }

    /**
     * Opens a picker that cannot go before now; the chosen moment fills "from" and also resets
     * "to" to half an hour later.
     */
    protected void changeTimeFrom() {
        selectDateDialog = new SingleDateAndTimePickerDialog.Builder(getActivity())
            .mainColor(Color.BLACK)
            .displayListener(picker -> picker.setMinDate(new Date(System.currentTimeMillis())))
            .minDateRange(new Date(System.currentTimeMillis()))
            .title("Укажите с какого времени")
            .listener(
                date -> {
                    long sec = date.getTime();

                    String format1 = formatData_FULL_DD_MM_YYYY_HH_MM_DATE_FORMAT(sec);
                    this.get_call_back_textView_time_from.setText(format1);
                    // 1000*60*30 = 1,800,000 ms, i.e. 30 minutes: picking 14:05 sets "to" to
                    // 14:35.
                    sec += 1000*60*30;
                    String format2 = formatData_FULL_DD_MM_YYYY_HH_MM_DATE_FORMAT(sec);
                    this.get_call_back_textView_time_to.setText(format2);

                    // Runs after both labels are set, so the padding pass sees the new values.
                    formatTextMinute();
                });
        selectDateDialog.display();
    }

    /**
     * Opens a picker for the end of the window; its range starts at the current "from" value,
     * parsed back from its label.
     */
    protected void changeTextTo() {
        selectDateDialog = new SingleDateAndTimePickerDialog.Builder(getActivity())
            .mainColor(Color.BLACK)
            .displayListener(picker -> picker.setMinDate(new Date(System.currentTimeMillis())))
            .minDateRange(getSelectedDateFrom())
            .title("Укажите до какого времени")
            .listener(
                date -> {
                    long sec = date.getTime();

                    String format2 = formatData_FULL_DD_MM_YYYY_HH_MM_DATE_FORMAT(sec);
                    this.get_call_back_textView_time_to.setText(format2);
                    formatTextMinute();
                });
        selectDateDialog.display();
    }

    /**
     * Formats epoch milliseconds with the device's default time zone; the same pattern is used by
     * getSelectedDateFrom, so the two must stay in step.
     */
    private String formatData_FULL_DD_MM_YYYY_HH_MM_DATE_FORMAT(long value){

        SimpleDateFormat format1 = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        String dt = format1.format(value);
        return dt;
    }

    /**
     * Reads "from" back as a Date; if the label cannot be parsed, the current time is used
     * instead, so the "to" picker always gets a lower bound.
     */
    private Date getSelectedDateFrom(){
        SimpleDateFormat format1 = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        Date selectedDateFrom = null;
        try {
            selectedDateFrom = format1.parse(get_call_back_textView_time_from.getText().toString().trim());
        } catch (ParseException e) {
            e.printStackTrace();
            selectedDateFrom = new Date(System.currentTimeMillis());
        }
        return selectedDateFrom;
    }

    /**
     * Splits each label on ':' and left-pads a single-character part after the first colon, e.g. a
     * text ending "14:5" becomes "14:05".
     */
    private void formatTextMinute(){
        String[] time1 = get_call_back_textView_time_from.getText().toString().split(":");
        if(time1.length > 0){
            if(time1[1].length()==1){
                time1[1] = "0"+time1[1];
                get_call_back_textView_time_from.setText(time1[0]+":"+time1[1]);
            }
        }

        String[] time2 = get_call_back_textView_time_to.getText().toString().split(":");
        if(time2.length > 0){
            if(time2[1].length()==1){
                time2[1] = "0"+time2[1];
                get_call_back_textView_time_to.setText(time2[0]+":"+time2[1]);
            }
        }
    }

    /**
     * Shows the general "fill all places" error dialog rather than a field-specific text, then
     * moves focus to the field with the cursor after its last character.
     */
    private void showErrorAndSetFocus(EditText editText , String errorMessage){
        showError(getString(R.string.fill_all_places));
        editText.clearFocus();
        editText.requestFocus();
        int size = editText.getText().toString().length();
        editText.setSelection(size);
    }

    /**
     * Sets or clears the inline error on one field from the value passed in, which may be trimmed
     * or phone-parsed rather than the raw text.
     */
    private void checkFillText(EditText editText , String editTextText){
        String  place_required = getString(R.string.place_required);
        if(editTextText.isEmpty()) {
            editText.setError(place_required);
        }else{
            editText.setError(null);
        }
    }

    /**
     * The cancel button simply leaves the screen through the activity's back handling.
     */
    protected void cancelRequest() {
        getActivity().onBackPressed();
    }

    /**
     * Shared click dispatcher: the clear icons empty their field, and the row/icon ids open the
     * matching list picker.
     */
    protected void cancelRequest(View view) {
        switch (view.getId()) {
            case R.id.iv_remove_name:               setEmptyEditText(fragment_reg_name_text,""); break;
            case R.id.iv_remove_name_setup:         setEmptyEditText(fragment_reg_name_text_setup,""); break;
            case R.id.iv_remove_number_service:     setEmptyEditText(fragment_number_service,""); break;
            case R.id.iv_remove_second_name:        setEmptyEditText(fragment_reg_second_name_text,""); break;
            case R.id.iv_remove_second_name_setup:  setEmptyEditText(fragment_reg_second_name_text_setup,""); break;
            case R.id.rl_type_broke:                showTypeBroke();break;
            case R.id.rl_type_device_repair:        showTypeDeviceRepair();break;
            case R.id.rl_type_device:               showTypeDevice(); break;
            case R.id.number_service:               showService(); break;
            default:break;
        }
    }

    @Override
    public void initViews() {
        // загружаем bg
        red_bg_prepare  = getResources().getDrawable(R.drawable.red_bg_prepare);
        red_bg_setup    = getResources().getDrawable(R.drawable.red_bg_setup);
        ic_settings     = getResources().getDrawable(R.drawable.ic_settings);
        ic_install      = getResources().getDrawable(R.drawable.ic_install);
        // A progress dialog covers the screen until the form is added and showLoading(false) is
        // called at the end of the task.
        showLoading(true);

        // The form is built in a task run on rl_body_container; the field lookups below only exist
        // after it runs.
        new RxUtils<LinearLayout>().observableSubscribeJust(rl_body_container, linearLayout -> {

            // If the fragment has been stopped by the time the task runs, nothing is inflated and
            // the progress dialog is left as is.
            if(!attach) return; // если фрагмент активен

            initToolbar();

            View view = null;
            // argument must be set through setData before this runs; a switch on a null enum
            // throws.
            switch (argument) {
                case REQUEST_SETUP:
                    view = getLayoutInflater().inflate(R.layout.view_request_setup, null);
                    etPhoneRequestSetup = view.findViewById(R.id.fragment_login_phone_text);
                    // The phone field is prefilled from the stored number and locked, and its
                    // clear icon is hidden.
                    etPhoneRequestSetup.setEnabled(false);
                    etPhoneRequestSetupImageView = view.findViewById(R.id.iv_remove_phone);
                    etPhoneRequestSetupImageView.setVisibility(View.GONE);
                    setMaskPhone(etPhoneRequestSetup);

                    fragment_number_service = view.findViewById(R.id.fragment_number_service);
                    iv_remove_number_service = view.findViewById(R.id.iv_remove_number_service);
                    fragment_reg_name_text_setup = view.findViewById(R.id.fragment_reg_name_text_setup);
                    iv_remove_name_setup = view.findViewById(R.id.iv_remove_name_setup);
                    fragment_reg_second_name_text_setup = view.findViewById(R.id.fragment_reg_second_name_text_setup);
                    iv_remove_second_name_setup = view.findViewById(R.id.iv_remove_second_name_setup);
                    iv_remove_type_device = view.findViewById(R.id.iv_remove_type_device);
                    rl_type_device_repair = view.findViewById(R.id.rl_type_device_repair);
                    fragment_type_device_text = view.findViewById(R.id.fragment_type_device_text);
                    short_description_text = view.findViewById(R.id.short_description_text);
                    view_background = view.findViewById(R.id.view_background);

                    // установка слушателей нажатий
                    iv_remove_name_setup.setOnClickListener(v -> cancelRequest(iv_remove_name_setup));
                    iv_remove_second_name_setup.setOnClickListener(v -> cancelRequest(iv_remove_second_name_setup));
                    iv_remove_number_service.setOnClickListener(v -> cancelRequest(iv_remove_number_service));
                    rl_type_device_repair.setOnClickListener(v -> cancelRequest(rl_type_device_repair));

                    // скрывать иконку крестика при пустом поле настройки номер услги
                    ShowHideViews.setEmptyTextEndHideImageView(fragment_number_service,iv_remove_number_service);
                    // скрывать иконку крестика при пустом имени
                    ShowHideViews.setEmptyTextEndHideImageView(fragment_reg_name_text_setup,iv_remove_name_setup);
                    // скрывать иконку крестика при пустом фамилии
                    ShowHideViews.setEmptyTextEndHideImageView(fragment_reg_second_name_text_setup,iv_remove_second_name_setup);
                    // Name and surname start from the stored user profile; setEmptyEditText also
                    // clears every inline error.
                    setEmptyEditText(fragment_reg_name_text_setup,SettingsApp.getInstance().getNameUser());
                    setEmptyEditText(fragment_reg_second_name_text_setup,SettingsApp.getInstance().getSurnameUser());

                    // остальные поля доступны только при номере услуги из 12 цифр
                    RxTextView.textChanges(fragment_number_service)
                            .subscribe(s -> {
                                // Exactly 12 digits unlock the rest of the form: "123456789012"
                                // passes, 11 digits or any space inside does not.
                                boolean readySend = (s.toString().trim().matches("^[0-9]{12}$"));
                                disableViewSetupRequest(readySend);
                            });
                    break;
                case ONLY_REPAIR:
                    view = getLayoutInflater().inflate(R.layout.view_request_repair, null);
                    etPhoneRequestRepair = view.findViewById(R.id.fragment_login_phone_text);
                    etPhoneRequestRepair.setEnabled(false);
                    etPhoneRequestRepairImageView = view.findViewById(R.id.iv_remove_phone);
                    etPhoneRequestRepairImageView.setVisibility(View.GONE);
                    fragment_reg_name_text = view.findViewById(R.id.fragment_reg_name_text);
                    iv_remove_name = view.findViewById(R.id.iv_remove_name);
                    fragment_reg_second_name_text = view.findViewById(R.id.fragment_reg_second_name_text);
                    iv_remove_second_name = view.findViewById(R.id.iv_remove_second_name);

                    // Time-window row, shown only on the repair form.
                    iidddd = view.findViewById(R.id.ii_time_select);
                    get_call_back_textView_time_from = view.findViewById(R.id.get_call_back_textView_time_from);
                    get_call_back_textView_time_to = view.findViewById(R.id.get_call_back_textView_time_to);
                    fragment_number_service_text = view.findViewById(R.id.fragment_number_service_text);
                    fragment_type_device_text_repair = view.findViewById(R.id.fragment_type_device_text_repair);
                    fragment_type_broke_text = view.findViewById(R.id.fragment_type_broke_text);
                    fragment_short_description_text = view.findViewById(R.id.fragment_short_description_text);
                    number_service = view.findViewById(R.id.number_service);
                    rl_type_broke = view.findViewById(R.id.rl_type_broke);
                    rl_type_device = view.findViewById(R.id.rl_type_device);

                    // установка слушателей нажатий
                    get_call_back_textView_time_from.setOnClickListener(v -> changeTimeFrom());
                    get_call_back_textView_time_to.setOnClickListener(v -> changeTextTo());

                    iv_remove_name.setOnClickListener(v -> cancelRequest(iv_remove_name));
                    iv_remove_second_name.setOnClickListener(v -> cancelRequest(iv_remove_second_name));
                    number_service.setOnClickListener(v -> cancelRequest(number_service));
                    rl_type_broke.setOnClickListener(v -> cancelRequest(rl_type_broke));
                    rl_type_device.setOnClickListener(v -> cancelRequest(rl_type_device));

                    setMaskPhone(etPhoneRequestRepair);


                    // скрывать иконку крестика при пустом имени
                    ShowHideViews.setEmptyTextEndHideImageView(fragment_reg_name_text,iv_remove_name);
                    // скрывать иконку крестика при пустом фамилии
                    ShowHideViews.setEmptyTextEndHideImageView(fragment_reg_second_name_text,iv_remove_second_name);
                    setEmptyEditText(fragment_reg_name_text,SettingsApp.getInstance().getNameUser());
                    setEmptyEditText(fragment_reg_second_name_text,SettingsApp.getInstance().getSurnameUser());

                    // делаем время видимым
                    iidddd.setVisibility(View.VISIBLE);
                    // Default callback window: from now to 30 minutes later, formatted the same
                    // way the pickers do it.
                    long sec = new Date(System.currentTimeMillis()).getTime();

                    String format1 = formatData_FULL_DD_MM_YYYY_HH_MM_DATE_FORMAT(sec);

                    this.get_call_back_textView_time_from.setText(format1);
                    sec += 1000*60*30;
                    String format2 = formatData_FULL_DD_MM_YYYY_HH_MM_DATE_FORMAT(sec);
                    this.get_call_back_textView_time_to.setText(format2);
                    break;
            }

            // The inflated form is appended to the container, then the progress dialog is
            // scheduled to close.
            linearLayout.addView(view);
            showLoading(false);
        });
        // asked after the form task is queued, so that the answer, delivered on the main thread, fills the built form
        loadData();
    }

    /**
     * Locks or unlocks the setup form: the device type inputs, the send button (faded to 25% when
     * locked) and an overlay that covers the form while locked.
     */
    private void disableViewSetupRequest(boolean isEnabled) {
        fragment_type_device_text.setEnabled(isEnabled);
        iv_remove_type_device.setEnabled(isEnabled);
        rl_type_device_repair.setEnabled(isEnabled);
        if(this.argument == Constants.RepairEnum.ONLY_REPAIR){
            etPhoneRequestRepair.setEnabled(isEnabled);
            etPhoneRequestRepairImageView.setEnabled(isEnabled);
        } else{
            etPhoneRequestSetupImageView.setEnabled(isEnabled);
        }

        // The send button is dimmed rather than hidden, so the layout does not shift when the
        // service number becomes valid.
        fragment_send_request_button.setEnabled(isEnabled);
        fragment_send_request_button.setAlpha(isEnabled ? 1f : 0.25f);
        view_background.setVisibility(isEnabled ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets text and clears all inline errors; any exception, such as a null field from the form
     * that was not inflated, is printed and ignored.
     */
    private void setEmptyEditText(EditText editText,String value){
        try{
            editText.setText(value);
            showAllEditTextErrorNull();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Null checks are needed because only one form is inflated, so the other form's fields stay
     * null.
     */
    private void showAllEditTextErrorNull(){
        if(fragment_reg_name_text != null) fragment_reg_name_text.setError(null);
        if(fragment_reg_second_name_text != null) fragment_reg_second_name_text.setError(null);
        if(fragment_number_service_text != null) fragment_number_service_text.setError(null);
        if(fragment_type_device_text_repair != null) fragment_type_device_text_repair.setError(null);
        if(fragment_type_broke_text != null) fragment_type_broke_text.setError(null);

        if(fragment_number_service != null) fragment_number_service.setError(null);
        if(fragment_type_device_text != null) fragment_type_device_text.setError(null);
        if(fragment_reg_name_text_setup != null) fragment_reg_name_text_setup.setError(null);
        if(fragment_reg_second_name_text_setup != null) fragment_reg_second_name_text_setup.setError(null);
        if(etPhoneRequestRepair != null) etPhoneRequestRepair.setError(null);
        if(etPhoneRequestSetup != null) etPhoneRequestSetup.setError(null);
    }

    /**
     * Resets the host activity's bottom bar to its default state; the host must be a HomeActivity.
     */
    @Override
    protected void setBottomToolbar(){
        ((HomeActivity) getActivity()).setDefaultColorBackgraund(Constants.SELECT_BOTTOM_TOOLBAR.DEFAULT);
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        // Dagger fills mPresenter, mUtils and mPrefManager here; createPresenter returns the
        // injected presenter, so injection must come first.
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_create_requesrt;
    }

    /**
     * Binds the shared screen parts; the form-specific views are looked up later in initViews.
     */
    @Override
    protected void initRes(View view){
        toolbar                         = view.findViewById(R.id.toolbar);
        mTitleToolbar                   = view.findViewById(R.id.toolbar_title_text_view);
        rl_body_container               = view.findViewById(R.id.rl_body_container);
        fragment_send_request_button    = view.findViewById(R.id.fragment_send_request_button);
        iv_bg_request                   = view.findViewById(R.id.iv_bg_request);
        ic_logo_request                 = view.findViewById(R.id.ic_logo_request);
        view.findViewById(R.id.fragment_send_request_button).setOnClickListener(v -> sendRequest());
        view.findViewById(R.id.fragment_cancel_request_button).setOnClickListener(v -> cancelRequest());
    }

    @Override
    public void onDestroy() {
        // Closes the loading dialog and cancels the presenter's pending request before the
        // fragment is torn down.
        showLoading(false);
        getPresenter().cancelRequest();
        super.onDestroy();
    }

    @Override
    protected void initToolbar(){
        try{
            toolbar.setTitle("");
            if(this.argument == Constants.RepairEnum.ONLY_REPAIR){
                mTitleToolbar.setText(getString(R.string.repair_request));
                iv_bg_request.setImageDrawable(red_bg_setup);
                ic_logo_request.setImageDrawable(ic_install);
            }else {
                mTitleToolbar.setText(getString(R.string.request_setup_));
                iv_bg_request.setImageDrawable(red_bg_prepare);
                ic_logo_request.setImageDrawable(ic_settings);
            }
            ((HomeActivity) getActivity()).setNavigationToolbar(toolbar,true);
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public CreateRequestRepairPresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public void showError(Throwable error) {
        ((HomeActivity) getActivity()).showError(error);
    }

    /**
     * Stores the reference lists returned by the presenter for the pickers; the server list object
     * itself is kept and changed.
     */
    @Override
    public void saveListLibrary(ListLibraryRequestOrders listLibraryRequestOrders) {
        this.requestOrdersEervices      = listLibraryRequestOrders.data.services;
        // Inserting the placeholder at index 0 keeps picker positions, servisesId and this list
        // aligned.
        this.requestOrdersEervices.add(0,emptyOrdersEervices);
        this.requestReason              = listLibraryRequestOrders.data.request_reason;
        this.technicCategories          = listLibraryRequestOrders.data.technic_categories;
        this.technic_install_categories = listLibraryRequestOrders.data.technic_install_categories;
        // Prefills the device type in both forms, and the repair service field and its id (the
        // user's service of that name) when the device has a service. The field of the form not
        // inflated is skipped.
        if(myDevice != null) {
            String textDevice = myDevice.technic_category.name;
            setEmptyEditText(fragment_type_device_text, textDevice);
            setEmptyEditText(fragment_type_device_text_repair, textDevice);
            if (myDevice.prs_service != null) {
                String text_number_service = myDevice.prs_service.name;
                setEmptyEditText(fragment_number_service_text, text_number_service);
                for (RequestOrdersEervices eervices : requestOrdersEervices) {
                    // Matching is by exact name; if several services share the name, the last
                    // one's id is kept.
                    if (eervices.name.equals(text_number_service)) id_sercices = String.valueOf(eervices.id);
                }
            }
        }
    }

    @Override
    public void showDialogSuccessRepair() {
        // Bold style covers the text between its first and last characters before the two texts
        // are joined into one message.
        SpannableStringBuilder str = new SpannableStringBuilder(getString(R.string.request_repair_description_2));
        str.setSpan(new StyleSpan(Typeface.BOLD), 1, str.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String message = getString(R.string.request_repair_description) + "\n\n" + str;
        success = new DialogShowMessageOneButton(getActivity(), message, (v) -> {
        });
        // The button listener does nothing; closing the dialog by cancel takes the user to the
        // request list.
        success.setOnCancelListener(dialog -> {
            ((CreateRequestRepairPresenter) getPresenter()).goToListRequests();
        });
        success.show();
    }

    @Override
    public void showDialogSuccessSetup(String message) {
        success = new DialogShowMessageOneButton(getActivity(),
            message, (v) -> {
        });
        // After a setup request, cancelling the dialog leaves the screen.
        success.setOnCancelListener(dialog -> getActivity().onBackPressed());
        success.show();
    }

    /**
     * Must be called before the view is built; it decides which form initViews inflates and which
     * branch sendRequest validates.
     */
    public void setData(Constants.RepairEnum repairEnum) {
        this.argument = repairEnum;
    }


    /**
     * метод установки маски
     * */
    private void setMaskPhone(EditText editText){
        // Prefills the field from the stored phone, then spaces the digits as the user types.
        setEmptyEditText(editText, Utils.getPhoneNormalShowPhoneNotPrefix(mPrefManager.getTelephone()));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int oldNumberLength = charSequence.toString().length();
                StringBuilder plusRequest = new StringBuilder(charSequence.toString());
                // i1 is the count of replaced characters, so 0 means pure insertion; after the
                // 2nd, 6th or 9th character a space is appended, e.g. "29" becomes "29 ".
                if(!charSequence.toString().isEmpty() && i1 == 0 ) {
                    if (oldNumberLength == 2 || oldNumberLength == 6 || oldNumberLength == 9) {
                        plusRequest.append(" ");
                        // setText fires this watcher again, but the new length (3, 7 or 10)
                        // matches no trigger, so it does not loop.
                        setEmptyEditText(editText,plusRequest.toString());
                    }
                }
                // Keeps the cursor at the end after any change, including the appended space.
                editText.setSelection(editText.getText().length());
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * метод - выбор сервиса
     * */
    public void showService(){
        showListDialog(getString(R.string.select_service),DialogEnum.SELECT_SERVICE);
    }
    /**
     * метод - выбор типа устройства
     * */
    public void showTypeDevice(){
        showListDialog(getString(R.string.select_type_device),DialogEnum.TYPE_DEVICE);
    }

    /**
     * метод - выбор типа устройства для установки
     * */
    public void showTypeDeviceRepair(){
        showListDialog(getString(R.string.select_type_device),DialogEnum.TYPE_DEVICE_REPAIR);
    }

    /**
     * метод - выбор типа поломки
     * */
    public void showTypeBroke(){
        showListDialog(getString(R.string.type_broke_),DialogEnum.TYPE_BROKE);
    }


    /**
     * диалог выбора значения из списка
     */
    public void showListDialog(String title, DialogEnum selectType) {

        // Copies the stored list for the chosen type into listsTemp and opens a picker whose tap
        // writes the picked row into the matching field(s).
        ArrayList<String> listsTemp = new ArrayList<>();

        boolean isRepairDialog = selectType == DialogEnum.TYPE_DEVICE_REPAIR;
        switch (selectType) {
            case TYPE_DEVICE_REPAIR:
                listsTemp.addAll(technic_install_categories);
                break;
            case TYPE_BROKE:
                listsTemp.addAll(this.requestReason);
                break;
            case TYPE_DEVICE:
                listsTemp.addAll(this.technicCategories);
                break;
            case SELECT_SERVICE:
                // Rebuilt each time so that ids match the labels built in the same loop, in the
                // same order.
                servisesId.clear();
                for (RequestOrdersEervices eervices : requestOrdersEervices) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(eervices.name);
                    if(!eervices.product_model.isEmpty()){
                        builder.append("\n");
                        builder.append(eervices.product_model);
                    }
                    if(!eervices.code.isEmpty()){
                        builder.append(getString(R.string.code_service));
                        builder.append(eervices.code);
                    }

                    listsTemp.add(builder.toString());
                    servisesId.add(String.valueOf(eervices.id));
                }
                break;
        }

        if (isRepairDialog) {
            // Device-type picker for the setup form; it has no title, and a pick fills both
            // device-type fields (only one of them exists).
            dialogListParamsRequest = new DialogListParamsRepairRequest(getActivity(),  listsTemp, (parent, view1, position, id) -> {
                dialogListParamsRequest.dismiss();
                String currency = listsTemp.get(position);
                    setEmptyEditText(fragment_type_device_text, currency);
                    setEmptyEditText(fragment_type_device_text_repair, currency);
            });
        } else {
            dialogListParamsRequest = new DialogListParamsRequest(getActivity(), title, listsTemp
                , (view1) -> {
                    switch (view1.getId()){
                        default:
                            break;
                    }
                    dialogListParamsRequest.dismiss();
                }
                , (parent, view12, position, id) -> {
                    // The dialog is closed before the field is filled; listsTemp is the list
                    // shown, so position indexes it directly.
                    dialogListParamsRequest.dismiss();
                    String currency = listsTemp.get(position);
                    switch (selectType) {
                        case TYPE_BROKE:    setEmptyEditText(fragment_type_broke_text,currency); break;
                        case TYPE_DEVICE:
                            setEmptyEditText(fragment_type_device_text, currency);
                            setEmptyEditText(fragment_type_device_text_repair, currency);
                            break;
                        default:
                            // Service choice: the old id and device type are cleared first, so the
                            // placeholder or an empty label leaves neither set.
                            id_sercices = "";
                            setEmptyEditText(fragment_type_device_text_repair, "");
                            // The device-type picker stays usable for the placeholder or an empty
                            // label; a real service locks it.
                            if(currency.equalsIgnoreCase(no_service_text)){
                                rl_type_device.setEnabled(true);
                            }else if(!currency.isEmpty()){
                                rl_type_device.setEnabled(false);
                            }else{
                                rl_type_device.setEnabled(true);
                            }

                            setEmptyEditText(fragment_number_service_text, currency);
                            // For a real service, the id and its product name are copied; an empty
                            // or placeholder product name unlocks the device-type picker again.
                            if (servisesId.size() > 0
                                    && !servisesId.get(position).equalsIgnoreCase("-10")) {
                                id_sercices = servisesId.get(position) + "";
                                String product_name = requestOrdersEervices.get(position).product_name;
                                setEmptyEditText(fragment_type_device_text_repair, product_name);

                                if(product_name.isEmpty() || product_name.equalsIgnoreCase(no_service_text))
                                    rl_type_device.setEnabled(true);
                            }
                            break;
                    }
                });
        }
        dialogListParamsRequest.show();
    }

    /**
     * Shows one progress dialog at a time; when one is already open, only the send button is
     * disabled.
     */
    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            if( dialogForWork != null && dialogForWork.isShowing() ) {
                fragment_send_request_button.setEnabled(!isShow);
                return;
            }
            dialogForWork = new DialogForWork(getActivity(),
                    Constants.DialogEnum.PROGRESS_MODE, "", "", "");
            dialogForWork.show();
        } else {
                // Closing is delayed by 700 ms; the method reference binds the dialog current at
                // this call, so that instance is the one dismissed.
                new Handler().postDelayed(dialogForWork::dismiss, 700L);
        }
        // A locked setup form (its overlay shown) keeps the send button disabled.
        fragment_send_request_button.setEnabled(!isShow && (view_background == null || view_background.getVisibility() != View.VISIBLE));
    }

    @Override
    public void showError(final String errorMessage) {
        // Replaces dialogForWork with an error dialog; while it is showing, sendRequest ignores
        // taps.
        dialogForWork = new DialogForWork(getActivity(),
            Constants.DialogEnum.ONE_BUTTON_MODE_ERROR,
            "", errorMessage, "");
        dialogForWork.show();
    }


    public void setMyDevice(MyDevice myDevice1){
        myDevice = myDevice1;
    }

    public MyDevice getMyDevice(){
        return myDevice;
    }

    /**
     * метод загрузки данных из сервера
     * */
    private void loadData(){
        // Without a network, the screen shows a toast and closes instead of loading the lists.
        if(mUtils.isNetworkConnected())
            getPresenter().getOrders();
        else {
            Toast.makeText(getActivity(), getString(R.string.no_network_message), Toast.LENGTH_SHORT).show();
            getActivity().onBackPressed();
        }
    }

    /**
     * метод парсинга телефона перед отправкой
     * */
    private String getParcePhone(String phone){
        // The prefix is prepended here, so callers pass only the digits shown in the masked field.
        String  getParcePhone = IsValidPhone.parsePhone("375" + phone.trim());
        return getParcePhone;
    }


    /**
     * True between onStart and onStop; the form-building task checks it.
     */
    private boolean attach = false;

    @Override
    public void onStart() {
        super.onStart();
        attach = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        attach = false;
    }


}
