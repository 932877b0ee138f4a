/*
 * Lets the user pick one lookup method, checks the matching input, and sends a single status query
 * with that one value filled and the other two left as empty strings. mMethod is the shared state:
 * clickBt changes it, showMethod opens the matching field and arrows, and sendRequest reads it to
 * choose what to check and send. Results fill a StatusRepairAdapter, and an empty result shows the
 * server's message in a one-button dialog. A tap on a result posts ShowHistoryService with the
 * from-list flag false. The progress dialog covers the request and also blocks a second send while
 * it is showing.
 */
package com.dalrivel.master_element5.ui.fragment.request;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.common.IsValidPhone;
import com.dalrivel.master_element5.common.Utils;
import com.dalrivel.master_element5.events.UserServicesEvents;
import com.dalrivel.master_element5.manager.PrefManager;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.adapter.StatusRepairAdapter;
import com.dalrivel.master_element5.ui.dialog.DialogForWork;
import com.dalrivel.master_element5.ui.fragment.BaseFragment;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;
import com.squareup.otto.Bus;
import com.vicmikhailau.maskededittext.MaskedEditText;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Subscription;

/**
 * Checks a repair's status by one of three methods: the phone number, the service (PRS) code or
 * the act number (repair_statuses_mobile/get_by_params). The repairs found are listed; a tap opens
 * the repair's timeline.
 */
public class SelectMethodCheckRepairFragment extends BaseFragment<MvpView, MvpBasePresenter<MvpView>> {

    /**
     * Chooses which of the three inputs is shown and which value is sent.
     */
    private enum Method {
        PHONE,
        SERVICE,
        ACT
    }

    @Inject
    ApiManager mApiManager;
    @Inject
    Bus mBus;
    @Inject
    PrefManager mPrefManager;

    Toolbar mToolbar;
    TextView mTitleToolbar;
    Button tv_send_select_method;
    ImageView iv_remove_phone;
    RelativeLayout rl_enter_phone;
    EditText fragment_login_phone_text_view;
    MaskedEditText fragment_login_phone_text;
    EditText et_unical_number_service;
    EditText et__akt_number;
    ImageView iv__akt_number;
    ImageView iv__unical_number_service;
    ImageView iv_ic_up_down_phone_number;
    View cv_phone_number;
    View ll_service_number;
    View ll_akt_number;
    Drawable ic_baseline_keyboard_arrow_down;
    Drawable ic_baseline_keyboard_arrow_up;
    Drawable ic_remove_all;
    RecyclerView rv_status_repair;

    /**
     * PHONE is open when the screen first appears.
     */
    private Method mMethod = Method.PHONE;
    private StatusRepairAdapter mAdapter;
    /**
     * Kept so that the guard in sendRequest can ask whether a query is still running.
     */
    private DialogForWork mDialogProgress;
    private Subscription mSubscription;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_select_method_check_repair;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    protected void initRes(View view) {
        rv_status_repair = view.findViewById(R.id.rv_status_repair);
    }

    @Override
    protected void initViews() {
        initToolbar();
        iv_remove_phone.setImageDrawable(ic_remove_all);
        // The prefix is fixed text beside the masked field, and the field holds only the rest of
        // the number, pre-filled from the stored telephone through
        // Utils.getPhoneNormalShowPhoneNotPrefix.
        fragment_login_phone_text_view.setText("+375");
        fragment_login_phone_text.setText(Utils.getPhoneNormalShowPhoneNotPrefix(mPrefManager.getTelephone()));
        mAdapter = new StatusRepairAdapter();
        // The item's id is sent as text. False tells the timeline it was not opened from the
        // request list.
        mAdapter.setClickListener((view, position) ->
                mBus.post(new UserServicesEvents.ShowHistoryService(String.valueOf(mAdapter.getModel(position).id), false)));
        rv_status_repair.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_status_repair.setAdapter(mAdapter);
        // Applies the default method to the fields and arrows.
        showMethod();
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(R.string.check_status_repair);
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    void clickBt(View view) {
        switch (view.getId()) {
            case R.id.cv_phone_number:
                mMethod = Method.PHONE;
                showMethod();
                break;
            case R.id.ll_service_number:
                mMethod = Method.SERVICE;
                showMethod();
                break;
            case R.id.ll_akt_number:
                mMethod = Method.ACT;
                showMethod();
                break;
            case R.id.iv_remove_phone:
                // Clears only the masked part; the fixed prefix stays.
                fragment_login_phone_text.setText("");
                break;
            case R.id.tv_send_select_method:
                sendRequest();
                break;
            case R.id.tv_cancel_select_method:
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Only the chosen method's field is open.
     */
    private void showMethod() {
        rl_enter_phone.setVisibility(mMethod == Method.PHONE ? View.VISIBLE : View.GONE);
        et_unical_number_service.setVisibility(mMethod == Method.SERVICE ? View.VISIBLE : View.GONE);
        et__akt_number.setVisibility(mMethod == Method.ACT ? View.VISIBLE : View.GONE);
        // The chosen method's arrow points up and the other two point down; after choosing ACT,
        // for example, only iv__akt_number shows the up arrow.
        iv_ic_up_down_phone_number.setImageDrawable(mMethod == Method.PHONE ? ic_baseline_keyboard_arrow_up : ic_baseline_keyboard_arrow_down);
        iv__unical_number_service.setImageDrawable(mMethod == Method.SERVICE ? ic_baseline_keyboard_arrow_up : ic_baseline_keyboard_arrow_down);
        iv__akt_number.setImageDrawable(mMethod == Method.ACT ? ic_baseline_keyboard_arrow_up : ic_baseline_keyboard_arrow_down);
    }

    private void sendRequest() {
        // A tap while the progress dialog is up is ignored, so only one query runs at a time.
        if (mDialogProgress != null && mDialogProgress.isShowing()) {
            return;
        }
        // The two values not chosen stay "", so the query carries exactly one search value.
        String phone = "";
        String prsCode = "";
        String actNumber = "";
        switch (mMethod) {
            case PHONE:
                // The typed digits are prefixed with 375 before parsing, and whatever parsePhone
                // returns must pass isValidPhone. Otherwise the field shows an error and nothing
                // is sent.
                phone = IsValidPhone.parsePhone("375" + fragment_login_phone_text.getText().toString());
                if (!IsValidPhone.isValidPhone(phone)) {
                    fragment_login_phone_text.setError(getString(R.string.phone_not_valid));
                    return;
                }
                break;
            case SERVICE:
                prsCode = et_unical_number_service.getText().toString().trim();
                // Service and act codes are refused only when blank; their format is not checked
                // here.
                if (prsCode.isEmpty()) {
                    et_unical_number_service.setError(getString(R.string.active_error_text));
                    return;
                }
                break;
            case ACT:
                actNumber = et__akt_number.getText().toString().trim();
                if (actNumber.isEmpty()) {
                    et__akt_number.setError(getString(R.string.active_error_text));
                    return;
                }
                break;
        }
        // The dialog goes up before subscribing and comes down in both callbacks.
        showLoading(true);
        mSubscription = mApiManager.repairStatusesGetParams(phone, prsCode, actNumber).subscribe(response -> {
            showLoading(false);
            // Missing data becomes an empty list, so the results of an earlier query are cleared.
            mAdapter.setData(response.data != null ? response.data : new ArrayList<>());
            // With no rows, the server's own message is shown, and the list stays empty behind it.
            if (mAdapter.getItemCount() == 0) {
                new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "", response.message, "").show();
            }
        }, throwable -> {
            showLoading(false);
            // If the activity is already gone, the error is dropped.
            if (getActivity() != null) {
                ((HomeActivity) getActivity()).showError(throwable);
            }
        });
    }

    /**
     * Each call with true makes a new dialog and replaces the field; the guard in sendRequest
     * keeps two from being open at once.
     */
    private void showLoading(boolean show) {
        if (show) {
            mDialogProgress = new DialogForWork(getActivity(), Constants.DialogEnum.PROGRESS_MODE, "", getString(R.string.loading), "");
            mDialogProgress.show();
        } else if (mDialogProgress != null) {
            // The reference is kept after dismiss, and isShowing is false from then on, so the
            // next send is allowed.
            mDialogProgress.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops a pending query from filling the adapter or opening dialogs after the view is
        // gone.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
