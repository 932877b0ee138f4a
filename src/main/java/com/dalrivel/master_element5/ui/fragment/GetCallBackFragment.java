/*
 * Collects a name, phone, device category, comment and a callback time window, then hands them to
 * the injected presenter as a callback request. On view setup it fills the form from PrefManager
 * and the current time. If the network is reachable, it asks the presenter for the order reference
 * lists, which come back through saveListLibrary and feed the device category picker. The time
 * pickers rewrite the "HH:mm" from/to labels. sendApplication validates the fields before calling
 * sendRequest with the user id and the service id read from the fragment arguments. The presenter
 * drives the loading, success and error callbacks defined here.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.common.IsValidPhone;
import com.dalrivel.master_element5.common.Utils;
import com.dalrivel.master_element5.manager.PrefManager;
import com.dalrivel.master_element5.model.api.ListLibraryRequestOrders;
import com.dalrivel.master_element5.model.api.RequestOrdersEervices;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.dialog.DialogForWork;
import com.dalrivel.master_element5.ui.dialog.DialogListParamsRequest;
import com.dalrivel.master_element5.ui.fragment.request.CreateRequestRepairFragment;
import com.dalrivel.master_element5.ui.presenter.GetCallbackPresenter;
import com.dalrivel.master_element5.ui.presenter.view.GetCallbackView;
import com.dalrivel.master_element5.utils.ShowHideViews;
import com.vicmikhailau.maskededittext.MaskedEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts both as the presenter's host and as the GetCallbackView the presenter reports back to.
 */
public class GetCallBackFragment extends BaseFragment<GetCallbackView, GetCallbackPresenter> implements GetCallbackView {

    private final String TAG = getClass().getName();
    ImageView iv_remove_surname;
    ImageView iv_remove_phone;
    Button get_call_button_call;
    /**
     * Filled through the activity component in injectDependencies; createPresenter hands this same
     * instance to the base class.
     */
    @Inject
    GetCallbackPresenter mPresenter;
    @Inject
    PrefManager mPrefManager;
    @Inject
    Utils mUtils;
    protected Toolbar mToolbar;
    protected EditText mUserNameEditText;
    protected MaskedEditText mPhoneEditText;
    /**
     * Shows only the fixed "+375" prefix, while mPhoneEditText holds the rest of the number.
     */
    EditText mPhoneEditTextRef;
    protected EditText tv_devices_category;
    protected EditText mCommentEditText;
    protected TextView mTitleTextView;
    protected TextView mTimeTextFrom;
    protected TextView mTimeTextTo;
    protected TextView mTitleToolbar;
    View ll_root_view;

    private SingleDateAndTimePickerDialog.Builder selectDateDialog;
    private TimePickerDialog timePickerDialog;
    private AlertDialog mAlertDialog;

    private DialogForWork mDialogProgress;
    /**
     * Stays 0 when the fragment has no arguments or no key_service_id entry, and that 0 is then
     * what sendRequest receives.
     */
    private int mServiceId = 0;

    /**
     * Reference lists filled by saveListLibrary; they stay null until the presenter delivers them,
     * which showListDialog handles by substituting empty lists.
     */
    private List<RequestOrdersEervices> requestOrdersEervices;
    private List<String> requestReason;
    private List<String> technicCategories;
    private List<String> technic_install_categories;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mServiceId = arguments.getInt("key_service_id");
        }
    }

    @Override
    public void initViews() {
        // Relies on initRes having bound the views already; initInfo fills the form before
        // loadData starts the fetch of the reference lists.
        ShowHideViews.setEmptyTextEndHideImageView(mUserNameEditText, iv_remove_surname);
        ShowHideViews.setEmptyTextEndHideImageView(mPhoneEditText, iv_remove_phone);
        initToolbar();
        setHasOptionsMenu(true);
        initInfo();
        loadData();
    }

    @Override
    protected void setBottomToolbar() {
        ((HomeActivity) getActivity()).setDefaultColorBackgraund(Constants.SELECT_BOTTOM_TOOLBAR.GET_CALL);
    }


    @Override
    public GetCallbackPresenter createPresenter() {
        // Returns the injected instance, so injectDependencies must have run before the base class
        // asks for the presenter.
        return mPresenter;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Lets the presenter release its work before the fragment itself is torn down.
        getPresenter().destroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_get_callback;
    }

    @Override
    protected void initRes(View v) {
        ll_root_view = v.findViewById(R.id.ll_root_view);
        mToolbar = v.findViewById(R.id.toolbar);
        mTitleToolbar = v.findViewById(R.id.toolbar_title_text_view);
        mTitleTextView = v.findViewById(R.id.get_call_back_title);
        mTimeTextFrom = v.findViewById(R.id.get_call_back_textView_time_from);
        mTimeTextTo = v.findViewById(R.id.get_call_back_textView_time_to);
        mUserNameEditText = v.findViewById(R.id.get_call_back_user_name);
        mPhoneEditText = v.findViewById(R.id.fragment_login_phone_text);
        mPhoneEditTextRef = v.findViewById(R.id.fragment_login_phone_text_view);
        mCommentEditText = v.findViewById(R.id.get_call_back__editText_comment);
        tv_devices_category = v.findViewById(R.id.tv_devices_category);

        iv_remove_surname = v.findViewById(R.id.iv_remove_surname);
        iv_remove_phone = v.findViewById(R.id.iv_remove_phone);
        get_call_button_call = v.findViewById(R.id.get_call_button_call);


        // Tapping the device row opens the category picker, whose choice fills
        // tv_devices_category.
        v.findViewById(R.id.rl_type_device).setOnClickListener(v1 ->
                callCategory()
        );

        v.findViewById(R.id.iv_remove_surname).setOnClickListener(v1 ->
                removeSurname()
        );

        v.findViewById(R.id.iv_remove_phone).setOnClickListener(v1 ->
                removePhone()
        );

        v.findViewById(R.id.cancel_call_button_call).setOnClickListener(v1 ->
                calBackPress3eed()
        );

        v.findViewById(R.id.get_call_button_call).setOnClickListener(v1 ->
                sendApplication()
        );

        v.findViewById(R.id.get_call_back_textView_time_from).setOnClickListener(v1 ->
                changeTimeFrom()
        );

        v.findViewById(R.id.get_call_back_textView_time_to).setOnClickListener(v1 ->
                changeTextTo()
        );
    }


    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(getString(R.string.get_back_call));
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    @Override
    public void showLoading(boolean show) {
        // Disables the send button while loading so another tap cannot start a second request;
        // sendApplication also checks the progress dialog.
        get_call_button_call.setEnabled(!show);
        if(show){
            // Reuses a progress dialog that is already on screen instead of stacking a new one.
            if(mDialogProgress != null && mDialogProgress.isShowing()){
                return;
            }
            mDialogProgress = new DialogForWork(getActivity(), Constants.DialogEnum.PROGRESS_MODE,"", getString(R.string.loading), "");
            mDialogProgress.show();
        } else {
            // Dismissal is delayed by 700 ms, so the progress dialog stays visible briefly even
            // when the response is fast.
            new Handler().postDelayed(mDialogProgress::dismiss, 700);
        }
    }


    @Override
    public void showSuccessDialog() {
        // Marks the user as having work in progress in preferences before the confirmation
        // appears.
        mPrefManager.setIsInWorking(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.prs_application_sent_description));
        builder.setPositiveButton(getString(R.string.dialog_ok), (dialog, which) -> {
            getPresenter().returnToHome();
            mAlertDialog.dismiss();
        });
        // Not cancelable, so the only way out is OK, which always goes through returnToHome.
        builder.setCancelable(false);
        mAlertDialog = builder.create();
        mAlertDialog.show();
        // The button exists only after show(), so its color can be set only at this point.
        mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.new_color_black_gray_bg));

    }


    @Override
    public void showError(Throwable e) {
        ((HomeActivity) getActivity()).showError(e);
    }

    @Override
    public void saveListLibrary(ListLibraryRequestOrders listLibraryRequestOrders) {
        // Keeps the services, reasons and category lists from the response; the picker opened from
        // the device row uses technicCategories.
        requestOrdersEervices = listLibraryRequestOrders.data.services;
        requestReason = listLibraryRequestOrders.data.request_reason;
        technicCategories = listLibraryRequestOrders.data.technic_categories;
        technic_install_categories = listLibraryRequestOrders.data.technic_install_categories;
    }

    @Override
    public View getRootView() {
        return ll_root_view;
    }


    @Override
    public void showError(String message) {
       // Shows a plain message in a single-button dialog, unlike the Throwable overload, which
       // defers to the activity.
       DialogForWork dialogForWork = new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "", message, "");
       dialogForWork.show();
    }


    private void initInfo() {
        // The default window runs from now to 30 minutes later. For example, 14:05 gives 14:05 and
        // 14:35, while 23:50 gives 23:50 and 00:20, because only HH:mm is shown.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        long now = new Date().getTime();
        long next30 = now + (1000*60*30);
        mTimeTextFrom.setText(sdf.format(now));
        mTimeTextTo.setText(sdf.format(next30));
        mUserNameEditText.setText(mPrefManager.getName());
        mPhoneEditTextRef.setText("+375");
        if (!mPrefManager.getTelephone().isEmpty()) {
            mPhoneEditText.setText(Utils.getPhoneNormalShowPhoneNotPrefix(mPrefManager.getTelephone()));
        }
        mPhoneEditText.setText(Utils.getPhoneNormalShowPhoneNotPrefix(mPrefManager.getTelephone()));
    }

    protected void callCategory() {
        showTypeDevice();
    }

    protected void removeSurname() {
        mUserNameEditText.setText("");
    }

    protected void removePhone() {
        mPhoneEditText.setText("");
    }

    protected void calBackPress3eed() {
        ((HomeActivity) getActivity()).onBackPressed();
    }


    protected void sendApplication() {
        if(mDialogProgress != null && mDialogProgress.isShowing()){
            return;
        }
        String userNmane = mUserNameEditText.getText().toString().trim();
        String commeent = mCommentEditText.getText().toString().trim();
        String category = tv_devices_category.getText().toString().trim();
        // Rebuilds the full number by putting 375 in front of the masked input, matching the +375
        // label, before it is parsed and validated.
        String phone = IsValidPhone.parsePhone("375" + mPhoneEditText.getText().toString().trim());

        // All four text fields must be non-empty; the time labels are not checked here, since
        // initInfo fills them on start.
        if (TextUtils.isEmpty(userNmane) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(commeent) || TextUtils.isEmpty(category)) {
            showMessage(getString(R.string.active_error_text));
            return;
        }

        if (!IsValidPhone.isValidPhone(phone)) {
            showMessage(getString(R.string.phone_not_valid));
            return;
        }

        // The time window is sent exactly as the labels show it, in HH:mm form.
        getPresenter().sendRequest(mPrefManager.getUid(), mServiceId, userNmane, phone, category, commeent, mTimeTextFrom.getText().toString(), mTimeTextTo.getText().toString());
    }


    protected void changeTimeFrom() {
        // A fresh picker is built on each tap; the earliest selectable moment is the time the
        // picker is displayed.
        selectDateDialog = new SingleDateAndTimePickerDialog.Builder(getActivity())
                .mainColor(Color.BLACK)
                .displayListener(picker -> {
                    picker.setMinDate(new Date(System.currentTimeMillis()));
                })
                .title("\u0423\u043a\u0430\u0436\u0438\u0442\u0435 \u0441 \u043a\u0430\u043a\u043e\u0433\u043e \u0432\u0440\u0435\u043c\u0435\u043d\u0438")
                .listener(date -> {
                    // Picking a start time also moves the end to 30 minutes later, for example
                    // 09:40 gives 10:10; if setTimeTo returns null, the old end time is kept.
                    String timeFrom = new SimpleDateFormat("HH:mm").format(date.getTime());
                    mTimeTextFrom.setText(timeFrom);

                    String result = setTimeTo(timeFrom);
                    mTimeTextTo.setText(result == null ? mTimeTextTo.getText() : result);
                    formatTextMinute();
                });
        selectDateDialog.display();
    }

    protected void changeTextTo(){
        // The end can be chosen between now and 24 hours ahead, and choosing it leaves the start
        // label unchanged.
        selectDateDialog = new SingleDateAndTimePickerDialog.Builder(getActivity())
                .mainColor(Color.BLACK)
                .displayListener(picker -> {
                    picker.setMinDate(new Date(System.currentTimeMillis()));
                    // 3600*24*1000 is 86,400,000 ms, one day, which still fits in an int.
                    picker.setMaxDate(new Date(System.currentTimeMillis() + (3600*24*1000)));
                })
                .title("\u0423\u043a\u0430\u0436\u0438\u0442\u0435 \u0434\u043e \u043a\u0430\u043a\u043e\u0433\u043e \u0432\u0440\u0435\u043c\u0435\u043d\u0438")
                .listener(date -> {
                    String d = new SimpleDateFormat("HH:mm").format(date.getTime());
                    mTimeTextTo.setText(d);
                    formatTextMinute();
                });
        selectDateDialog.display();
    }

    /**
     * Parses the HH:mm text as a time of day, adds 30 minutes and formats it back, so 23:45 wraps
     * to 00:15; on a parse failure it prints the stack trace and returns null.
     */
    private String setTimeTo(String time){
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String formattedDate = null;
        try {
            formattedDate = sdf.format(sdf.parse(time).getTime() + (1000*60*30));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Pads a one-digit minute part with a leading zero, so 9:5 becomes 9:05, and leaves the hours
     * as they are; each label must contain a colon.
     */
    private void formatTextMinute(){
        String[] timeFrom = mTimeTextFrom.getText().toString().split(":");
        if (timeFrom[1].length() == 1){
            timeFrom[1] = "0"+ timeFrom[1];
            mTimeTextFrom.setText(timeFrom[0] + ":" + timeFrom[1]);
        }
        String[] timeTo = mTimeTextTo.getText().toString().split(":");
        if (timeTo[1].length() == 1){
            timeTo[1] = "0"+ timeTo[1];
            mTimeTextTo.setText(timeTo[0] + ":" + timeTo[1]);
        }
    }


    /**
     * Held in a field so that the lambdas built in showListDialog can dismiss the dialog they
     * belong to.
     */
    private DialogListParamsRequest dialogListParamsRequest;

    private void loadData() {
        if(mUtils.isNetworkConnected()){
            // The fetch is posted to run 50 ms later on this thread's looper rather than being
            // called inline.
            new Handler().postDelayed(()-> getPresenter().getOrders(), 50);
        } else {
            Toast.makeText(getActivity(), getString(R.string.no_network_message), Toast.LENGTH_SHORT).show();
            // Without a network, the user sees a toast and back navigation leaves the screen.
            getActivity().onBackPressed();
        }
    }

    public void showTypeDevice() {
        showListDialog(getString(R.string.select_type_device), CreateRequestRepairFragment.DialogEnum.TYPE_DEVICE);
    }


    public void showListDialog(String titleTxt, CreateRequestRepairFragment.DialogEnum typeD) {
        ArrayList<String> list = new ArrayList<>();
        // Null lists, either not loaded yet or absent from the response, are replaced by empty
        // ones, so the dialog opens with no entries.
        if (requestReason == null){
            requestReason = new ArrayList<>();
        }
        if (technic_install_categories == null){
            technic_install_categories = new ArrayList<>();
        }
        if (technicCategories == null){
            technicCategories = new ArrayList<>();
        }
        // Each dialog type maps to one reference list; any other enum value leaves the list empty.
        switch (typeD) {
            case TYPE_BROKE:
                list.addAll(requestReason);
                break;
            case TYPE_DEVICE:
                list.addAll(technicCategories);
                break;
            case TYPE_DEVICE_REPAIR:
                list.addAll(technic_install_categories);
                break;
        }



        // The first callback closes the dialog from its own button; the second handles a tap on a
        // row.
        dialogListParamsRequest = new DialogListParamsRequest(getActivity(), titleTxt, list, view -> {
            dialogListParamsRequest.dismiss();
        }, (parent, view, position, id) -> {
            dialogListParamsRequest.dismiss();
            String mes = list.get(position);
            // Only TYPE_DEVICE writes its choice back, into the category field that
            // sendApplication requires; other types just close the dialog.
            switch (typeD) {
                case TYPE_DEVICE:
                    tv_devices_category.setText(mes);
                    break;
                default:
                    break;
            }

        });

        dialogListParamsRequest.show();
    }
}
