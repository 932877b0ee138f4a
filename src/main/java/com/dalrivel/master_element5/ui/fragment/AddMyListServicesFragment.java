/*
 * Adds a service by code with no presenter, calling ApiManager directly. A tap on the add button
 * checks the code, shows the progress bar, disables the button and subscribes to the request. On
 * success it shows the server's message and goes back. On error it restores the button and reports
 * through HomeActivity. The subscription is kept so that onDestroyView can cancel a request that
 * is still running.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

import javax.inject.Inject;

import rx.Subscription;

/**
 * Adds a service to the user's services by its code (api/martlet/store), then goes back.
 */
public class AddMyListServicesFragment extends BaseFragment<MvpView, MvpBasePresenter<MvpView>> {

    @Inject
    ApiManager mApiManager;

    Toolbar mToolbar;
    TextView mTitleToolbar;
    EditText et_code_service;
    Button bt_add_service;
    ProgressBar pb_loading;

    /**
     * Holds the latest request only. The button is disabled while a request runs, so taps cannot
     * start a second one that would overwrite this reference.
     */
    private Subscription mSubscription;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_add_my_list_services;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    protected void initRes(View view) {
        mToolbar = view.findViewById(R.id.toolbar);
        mTitleToolbar = view.findViewById(R.id.toolbar_title_text_view);
        et_code_service = view.findViewById(R.id.et_code_service);
        bt_add_service = view.findViewById(R.id.bt_add_service);
        pb_loading = view.findViewById(R.id.pb_loading);
        // The click listeners are set in initRes, so they are in place before initViews runs.
        bt_add_service.setOnClickListener(v -> addService());
        view.findViewById(R.id.bt_cancel_add_service).setOnClickListener(v -> getActivity().onBackPressed());
    }

    @Override
    protected void initViews() {
        initToolbar();
        // The progress bar starts hidden and shows only while a request is running.
        pb_loading.setVisibility(View.GONE);
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(R.string.add_service_title);
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    private void addService() {
        // The text is trimmed, so input made only of spaces becomes empty and is rejected below.
        String code = et_code_service.getText().toString().trim();
        if (code.isEmpty()) {
            et_code_service.setError(getString(R.string.active_error_text));
            return;
        }
        pb_loading.setVisibility(View.VISIBLE);
        // Disabling the button prevents a second request while one is still pending.
        bt_add_service.setEnabled(false);
        mSubscription = mApiManager.activateCodeService(code).subscribe(response -> {
            pb_loading.setVisibility(View.GONE);
            bt_add_service.setEnabled(true);
            showMessage(response.message);
            // Going back after the toast is shown still leaves the toast visible on the previous
            // screen.
            getActivity().onBackPressed();
        }, throwable -> {
            pb_loading.setVisibility(View.GONE);
            bt_add_service.setEnabled(true);
            // The error is reported only while the fragment is still attached to an activity.
            if (getActivity() != null) {
                ((HomeActivity) getActivity()).showError(throwable);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops the callbacks from touching views after they are destroyed. The
        // field is null if no request was ever made.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
