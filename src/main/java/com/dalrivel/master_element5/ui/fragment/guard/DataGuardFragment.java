/*
 * Shows one insurance guard passed in through setData and lets the user open its contract, delete
 * it, or unfold its descriptions. setData must run before initViews, which fills the views only
 * when mInsurance is set. The same mInsurance is later read by the delete and contract actions.
 * Deleting asks for confirmation, then calls the API behind a loading overlay and goes back on
 * success. The other taps only toggle the visibility of text blocks and flip their arrows, keeping
 * no state beyond the views themselves.
 */
package com.dalrivel.master_element5.ui.fragment.guard;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.events.ComplimentEvent;
import com.dalrivel.master_element5.events.GuardEvent;
import com.dalrivel.master_element5.model.api.ExtraData;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.dialog.DialogForWork;
import com.dalrivel.master_element5.ui.fragment.BaseFragment;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;
import com.mikhaellopez.circleview.CircleView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import rx.Subscription;

/**
 * The guard's (insurance policy's) data: device, IMEI, status, sum, risks and term, how to use
 * it; the toolbar opens the contract or deletes the guard (insurances/hide/{id}).
 */
public class DataGuardFragment extends BaseFragment<MvpView, MvpBasePresenter<MvpView>> {

    @Inject
    ApiManager mApiManager;
    @Inject
    Bus mBus;

    Toolbar mToolbar;
    TextView mTitleToolbar;
    RelativeLayout create_loading_service;
    View rl_ic_trash_bin_tool_bar;
    View rl_contract_tool_bar;
    ImageView iv_amount_up_down;
    ImageView iv_risks_guard_up_down;
    ImageView iv_down;
    ImageView fragment_icon_guard;
    CircleView iv_image_status_guard;
    CardView cv_show_warning_guard;
    View toolbar_title_right_text_view;
    TextView toolbar_title_guard_red_line;
    TextView fragment_guard_model_device;
    TextView fragment_guard_imei_devicw;
    TextView tv_status_guard;
    TextView iv_value_amount_guard;
    TextView iv_value_risks_guard;
    TextView iv_value_experience_guard;
    TextView tv_title_use_incuranse;
    TextView tv_body_use_incuranse;
    TextView iv_description_amount_guard;
    TextView iv_description_trisks_guard;
    ScrollView scroll_view_guard;

    /**
     * Null until setData receives a matching event. While it is null the screen stays unfilled,
     * and the delete and contract taps do nothing.
     */
    private ExtraData.Insurance mInsurance;
    private Subscription mSubscription;

    /**
     * args[0] is the GuardEvent.ShowDataGuardFragment that opened the screen.
     */
    public void setData(Object[] args) {
        // Any other argument shape is ignored, which leaves an insurance set earlier in place.
        if (args != null && args.length > 0 && args[0] instanceof GuardEvent.ShowDataGuardFragment) {
            mInsurance = ((GuardEvent.ShowDataGuardFragment) args[0]).getInsurance();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_data_guard;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews() {
        initToolbar();
        // All three text blocks start hidden with down arrows. The toggles below read visibility
        // as their state, so this starting state is what makes the first tap unfold a block.
        create_loading_service.setVisibility(View.GONE);
        iv_description_amount_guard.setVisibility(View.GONE);
        iv_description_trisks_guard.setVisibility(View.GONE);
        tv_body_use_incuranse.setVisibility(View.GONE);
        iv_amount_up_down.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down);
        iv_risks_guard_up_down.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down);
        iv_down.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down);
        if (mInsurance != null) {
            showInsurance(mInsurance);
        }
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(R.string.guard_data_title);
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    private void showInsurance(ExtraData.Insurance insurance) {
        toolbar_title_guard_red_line.setText(insurance.title_term);
        fragment_guard_model_device.setText(getString(R.string.guard_device, insurance.brand, insurance.model));
        // A null IMEI becomes an empty string so the formatted text doesn't show the word null.
        fragment_guard_imei_devicw.setText(getString(R.string.guard_imei, insurance.imei == null ? "" : insurance.imei));
        tv_status_guard.setText(insurance.status_title);
        if (insurance.color != null && !insurance.color.isEmpty()) {
            // Accepts colors with or without a leading hash; for example, "4CAF50" becomes
            // "#4CAF50".
            String color = insurance.color.startsWith("#") ? insurance.color : "#" + insurance.color;
            try {
                // An unparsable color is only logged, and the circle keeps the color it already
                // had.
                iv_image_status_guard.setCircleColor(Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        iv_value_amount_guard.setText(insurance.amount);
        iv_value_risks_guard.setText(insurance.risks);
        iv_value_experience_guard.setText(insurance.experience);
        // The term text fills the risks description block.
        iv_description_trisks_guard.setText(insurance.text_term);
        // The contract button shows only for a non-empty link, which is the same check
        // onClickContract makes.
        rl_contract_tool_bar.setVisibility(insurance.contract_link != null && !insurance.contract_link.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void deleteGuard() {
        if (mInsurance == null) {
            return;
        }
        // Only an OK result runs the deletion; any other result leaves the guard as it is.
        DialogForWork dialog = new DialogForWork(getActivity(), Constants.DialogEnum.ARE_YOU_SURE, "", getString(R.string.guard_delete_question), "");
        dialog.setOnDialogResult((result, params) -> {
            if (result == Constants.DialogResult.OK) {
                doDeleteGuard();
            }
        });
        dialog.show();
    }

    private void doDeleteGuard() {
        // The overlay covers the screen for the whole request and is hidden on both success and
        // failure.
        create_loading_service.setVisibility(View.VISIBLE);
        // mInsurance is non-null here, because deleteGuard returns early otherwise and only then
        // shows the dialog.
        mSubscription = mApiManager.deleteGuard(mInsurance.id).subscribe(response -> {
            create_loading_service.setVisibility(View.GONE);
            if (getActivity() != null) {
                // Success leaves this screen, since the guard it shows has been deleted.
                getActivity().onBackPressed();
            }
        }, throwable -> {
            create_loading_service.setVisibility(View.GONE);
            if (getActivity() != null) {
                ((HomeActivity) getActivity()).showError(throwable);
            }
        });
    }

    void onClickContract() {
        if (mInsurance != null && mInsurance.contract_link != null && !mInsurance.contract_link.isEmpty()) {
            // The link is handed over the bus; this screen does not open it itself.
            mBus.post(new ComplimentEvent.OpenContractZachita(mInsurance.contract_link));
        }
    }

    /**
     * Shows or hides how to use the guard; when shown, it is scrolled into view.
     */
    void clickWarning() {
        boolean show = tv_body_use_incuranse.getVisibility() != View.VISIBLE;
        tv_body_use_incuranse.setVisibility(show ? View.VISIBLE : View.GONE);
        iv_down.setImageResource(show ? R.drawable.ic_baseline_keyboard_arrow_up : R.drawable.ic_baseline_keyboard_arrow_down);
        if (show) {
            // The scroll is posted so it runs after the newly visible text has been laid out, when
            // the card's top and the scroll range are current.
            scroll_view_guard.post(() -> scroll_view_guard.smoothScrollTo(0, cv_show_warning_guard.getTop()));
        }
    }

    /**
     * Taps on other views are ignored.
     */
    void showHideDescriptions(View view) {
        switch (view.getId()) {
            case R.id.cv_amount_insurance:
                toggle(iv_description_amount_guard, iv_amount_up_down);
                break;
            case R.id.cv_risks_insurance:
                toggle(iv_description_trisks_guard, iv_risks_guard_up_down);
                break;
        }
    }

    private void toggle(TextView description, ImageView arrow) {
        // The description's visibility is the only state: VISIBLE means open, so a GONE or
        // INVISIBLE text opens on the next tap.
        boolean show = description.getVisibility() != View.VISIBLE;
        description.setVisibility(show ? View.VISIBLE : View.GONE);
        arrow.setImageResource(show ? R.drawable.ic_baseline_keyboard_arrow_up : R.drawable.ic_baseline_keyboard_arrow_down);
    }

    @Override
    public void onDestroyView() {
        // Cancels the delete request along with the view, so its callbacks don't touch views that
        // have been destroyed.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
