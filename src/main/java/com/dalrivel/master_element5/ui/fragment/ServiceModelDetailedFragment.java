/*
 * Shows one ServiceModel, which setData must supply before the views are built because initViews
 * reads it without a null check. The optional parts (the app link, the contract button and the
 * status row) are hidden when their values are null or empty. The copy, download and contract
 * handlers use the model's fields directly. Deletion first asks for confirmation, then calls the
 * remove request that matches the model's type, reports the result and goes back one screen; the
 * single subscription is cancelled in onDestroyView.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.events.ComplimentEvent;
import com.dalrivel.master_element5.model.ServiceModel;
import com.dalrivel.master_element5.model.api.Response;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.dialog.DialogForWork;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;
import com.mikhaellopez.circleview.CircleView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

/**
 * One of the user's services: name, code (copied on a tap), description, the insurance state of a
 * PRS service that has one, its app and contract links; the trash icon deletes it
 * (services/prs/remove or services/martlet/remove by its type).
 */
public class ServiceModelDetailedFragment extends BaseFragment<MvpView, MvpBasePresenter<MvpView>> {

    @Inject
    ApiManager mApiManager;
    @Inject
    Bus mBus;

    Toolbar mToolbar;
    TextView mTitleToolbar;
    TextView tv_title_service;
    TextView tv_code_service_data;
    TextView tv_description_service;
    TextView iv_link_to_google_play;
    TextView tv_status_guard;
    CircleView iv_image_status_guard;
    View rl_ic_trash_bin_tool_bar;
    View rl_contract_tool_bar;
    View iv_copy;
    View ll_status;

    /**
     * Set through setData; initViews and every handler read it.
     */
    private ServiceModel mServiceModel;
    private Subscription mSubscription;

    public void setData(ServiceModel serviceModel) {
        mServiceModel = serviceModel;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_service_model_detailed;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews() {
        initToolbar();
        tv_title_service.setText(mServiceModel.name);
        tv_code_service_data.setText(mServiceModel.code);
        tv_description_service.setText(mServiceModel.description);
        iv_link_to_google_play.setVisibility(isEmpty(mServiceModel.app_link) ? View.GONE : View.VISIBLE);
        rl_contract_tool_bar.setVisibility(isEmpty(mServiceModel.contract_link) ? View.GONE : View.VISIBLE);
        // The status row needs both an insurance object and a non-empty status title.
        if (mServiceModel.insurance != null && !isEmpty(mServiceModel.insurance.status_title)) {
            ll_status.setVisibility(View.VISIBLE);
            tv_status_guard.setText(mServiceModel.insurance.status_title);
            try {
                // color is read as hex digits with no leading hash; a malformed or null value
                // makes parseColor throw, which is caught and leaves the circle's default color.
                iv_image_status_guard.setCircleColor(Color.parseColor("#" + mServiceModel.insurance.color));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ll_status.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(R.string.my_service_title);
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    void onClickDownload() {
        ((HomeActivity) getActivity()).openUrl(mServiceModel.app_link);
    }

    void onClickContract() {
        // The contract link is carried in the event, and whoever handles the event opens it.
        mBus.post(new ComplimentEvent.OpenContractZachita(mServiceModel.contract_link));
    }

    void onClickCopy() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The label only describes the clip; the copied text is the service code.
        clipboard.setPrimaryClip(ClipData.newPlainText("service-code", mServiceModel.code));
        Toast.makeText(getActivity(), getString(R.string.text_copy_to_buffer), Toast.LENGTH_LONG).show();
    }

    void onClickDelete() {
        DialogForWork dialog = new DialogForWork(getActivity(), Constants.DialogEnum.ARE_YOU_SURE, "",
                getString(R.string.service_delete_question, mServiceModel.name), "");
        // Only OK deletes; any other result leaves the service as it is.
        dialog.setOnDialogResult((result, params) -> {
            if (result == Constants.DialogResult.OK) {
                removeService();
            }
        });
        dialog.show();
    }

    private void removeService() {
        // The type martlet uses the martlet remove request, and any other type, null included,
        // uses the PRS one; calling equals on the literal avoids a null check.
        Observable<Response> remove = "martlet".equals(mServiceModel.type)
                ? mApiManager.removeMartlet(mServiceModel.id)
                : mApiManager.removePRS(mServiceModel.id);
        mSubscription = remove.subscribe(response -> {
            // A response with errors shows the first message and keeps the screen open.
            if (response.getErrors().size() > 0) {
                ((HomeActivity) getActivity()).showError(response.getErrors().get(0).getMessage());
                return;
            }
            showMessage(getString(R.string.service_deleted));
            // On success the screen closes after the message.
            getActivity().onBackPressed();
        }, throwable -> {
            if (getActivity() != null) {
                ((HomeActivity) getActivity()).showError(throwable);
            }
        });
    }

    /**
     * Null and empty strings are treated the same when hiding the optional views.
     */
    private boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    @Override
    public void onDestroyView() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
