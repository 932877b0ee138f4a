/*
 * Loads the profile once per view and sets the two push switches from it, then sends both switch
 * values together on every change. The listeners are attached only after the switches take their
 * loaded values, so setting those values sends nothing back. Every request joins one
 * CompositeSubscription, which is cleared with the view. Errors listed in a response body and
 * failed calls both go to HomeActivity's error display.
 */
package com.dalrivel.master_element5.ui.fragment.user;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.events.UserHomeEvents;
import com.dalrivel.master_element5.manager.PrefManager;
import com.dalrivel.master_element5.model.api.PersonResponse;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.fragment.BaseFragment;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

/**
 * The user's settings: the two push switches (shown as the profile has them, each change sent
 * through api/client/edit) and the way on to editing the profile.
 */
public class SettingsUserFragment extends BaseFragment<MvpView, MvpBasePresenter<MvpView>> {

    @Inject
    ApiManager mApiManager;
    @Inject
    PrefManager mPrefManager;
    @Inject
    Bus mBus;

    Toolbar mToolbar;
    TextView mTitleToolbar;
    SwitchCompat sw_push_my_orders;
    SwitchCompat sw_push_repair_status;

    /**
     * Shared by all requests. clear() cancels them but leaves the composite open for new ones,
     * which a recreated view needs because the field is final.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_settings_user;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    protected void initRes(View view) {
        // Views are bound here from the inflated layout, before initViews uses them.
        mToolbar = view.findViewById(R.id.toolbar);
        mTitleToolbar = view.findViewById(R.id.toolbar_title_text_view);
        sw_push_my_orders = view.findViewById(R.id.sw_push_my_orders);
        sw_push_repair_status = view.findViewById(R.id.sw_push_repair_status);
        // The edit row only posts an event; the navigation itself happens wherever the bus
        // delivers it.
        view.findViewById(R.id.ll_settings_edit_user).setOnClickListener(v ->
                mBus.post(new UserHomeEvents.goToEditUser()));
    }

    @Override
    protected void initViews() {
        initToolbar();
        // Asks for the user under the stored uid, passing "edit_form" as the second argument.
        mSubscriptions.add(mApiManager.getUserInfo(mPrefManager.getUid(), "edit_form")
                .subscribe(response -> {
                    // Only an empty error list counts as success. Otherwise the first error's
                    // message is shown, and the switches keep their layout state with no
                    // listeners, so toggling them sends nothing.
                    if (response.getErrors().isEmpty()) {
                        showSettings(response.data);
                    } else {
                        ((HomeActivity) getActivity()).showError(response.getErrors().get(0).getMessage());
                    }
                }, throwable -> ((HomeActivity) getActivity()).showError(throwable)));
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(getString(R.string.drawer_settings));
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    @Override
    protected void setBottomToolbar() {
        ((HomeActivity) getActivity()).setDefaultColorBackgraund(Constants.SELECT_BOTTOM_TOOLBAR.HIDE);
    }

    private void showSettings(PersonResponse person) {
        // Set before the listeners exist, so loading the profile does not trigger a send.
        sw_push_my_orders.setChecked(person.enable_push_my_orders);
        sw_push_repair_status.setChecked(person.enable_push_repair_status);
        // One listener serves both switches and ignores the value it is given, because
        // sendSettings reads both current states.
        CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> sendSettings();
        sw_push_my_orders.setOnCheckedChangeListener(listener);
        sw_push_repair_status.setOnCheckedChangeListener(listener);
    }

    private void sendSettings() {
        // Both flags always go together: with orders on and repair status just turned off, the
        // call carries (true, false).
        mSubscriptions.add(mApiManager.changeUserNotification(sw_push_my_orders.isChecked(), sw_push_repair_status.isChecked())
                .subscribe(response -> {
                    // A successful change shows nothing; only the first error listed is reported.
                    if (!response.getErrors().isEmpty()) {
                        ((HomeActivity) getActivity()).showError(response.getErrors().get(0).getMessage());
                    }
                }, throwable -> ((HomeActivity) getActivity()).showError(throwable)));
    }

    @Override
    public void onDestroyView() {
        // Cancels the load and any changes still in flight when the view goes away.
        mSubscriptions.clear();
        super.onDestroyView();
    }
}
