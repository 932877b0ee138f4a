/*
 * Shows a guard notification that is filled only after the server returns it by id, and offers the
 * actions that fit its type. The inherited markRead step is replaced by that fetch. Its answer
 * copies the title, description, date, type and extra data into the inherited fields and redraws.
 * showData first hides every guard-only view, then showNotification shows the offer title with
 * either the agree buttons or the activate button, plus a contact with linked phone numbers. The
 * actions read mExtraData, so none of them does anything until the fetch has completed.
 */
package com.dalrivel.master_element5.ui.fragment.guard;

import android.text.util.Linkify;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.events.GuardEvent;
import com.dalrivel.master_element5.model.api.ExtraData;
import com.dalrivel.master_element5.model.api.Notification;
import com.dalrivel.master_element5.ui.fragment.NotificationFragment;

/**
 * A guard notification: the insurance offer of a PRS service ("insurance": agree -> the
 * questionnaire), an insurance to accept ("insurance_accept": activate -> accept endpoint -> the
 * guard's data), or a repair status with the service's contact. The notification is loaded by its
 * id (notifications/read/{id}/, which also marks it read), as its extra data comes only from there.
 */
public class NotificationGuardFragment extends NotificationFragment {

    TextView tv__my_order_contact;
    LinearLayout ll_my_order_contact;
    LinearLayout ll_container_my_order_contact;
    TextView activate_guard;
    View ll_bt;
    TextView title_guard;
    TextView i_agree_guard;
    ScrollView scroll_terms;

    /**
     * Null until the fetch completes, or when the notification carries no extra data; every action
     * checks it first.
     */
    private ExtraData mExtraData;

    /**
     * Opened by the notification's id alone (a push); the rest comes from the server.
     */
    public void setEmptyData(long id) {
        mId = id;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_notification_guard;
    }

    @Override
    protected int getTitleRes() {
        return R.string.guard_title;
    }

    @Override
    protected void showData() {
        // The hiding runs on every redraw, so a view shown for one type doesn't stay visible after
        // the data changes.
        super.showData();
        activate_guard.setVisibility(View.GONE);
        ll_bt.setVisibility(View.GONE);
        title_guard.setVisibility(View.GONE);
        ll_my_order_contact.setVisibility(View.GONE);
    }

    @Override
    protected void markRead() {
        mSubscriptions.add(mApiManager.getNotification(mId).subscribe(response -> {
            // The badge is refreshed only on success, once the server has answered for this id.
            refreshBadge();
            if (response.data != null) {
                showNotification(response.data);
            }
        }, this::showError));
    }

    private void showNotification(Notification notification) {
        mTitle = notification.title;
        mDescription = notification.description;
        mPublishDate = notification.publish_date;
        mType = notification.type;
        mExtraData = notification.extra_data;
        showData();
        // Without extra data, the notification shows only its base text and offers no actions.
        if (mExtraData == null) {
            return;
        }
        // A zero id is replaced by this notification's id, so the accept request always carries
        // one. For example, extra data with idNotification 0 opened as notification 42 sends 42.
        if (mExtraData.idNotification == 0) {
            mExtraData.idNotification = mId;
        }
        ExtraData.Insurance insurance = mExtraData.insurance;
        if (insurance != null) {
            title_guard.setVisibility(View.VISIBLE);
            title_guard.setText(getString(R.string.guard_offer_title, insurance.brand, insurance.model));
            // Types are compared case-insensitively. An insurance with any other type shows only
            // its title, with no buttons.
            if ("insurance_accept".equalsIgnoreCase(mType)) {
                activate_guard.setVisibility(View.VISIBLE);
            } else if ("insurance".equalsIgnoreCase(mType)) {
                ll_bt.setVisibility(View.VISIBLE);
            }
        }
        if (mExtraData.contact != null && !mExtraData.contact.isEmpty()) {
            ll_my_order_contact.setVisibility(View.VISIBLE);
            // The container is cleared first, so a repeated fetch replaces the contact instead of
            // adding a second one.
            ll_container_my_order_contact.removeAllViews();
            TextView contact = new TextView(getActivity());
            contact.setText(mExtraData.contact);
            // Phone numbers in the contact text become tappable links.
            contact.setAutoLinkMask(Linkify.PHONE_NUMBERS);
            contact.setTextSize(16);
            ll_container_my_order_contact.addView(contact);
        }
    }

    void makeActivateGuard() {
        if (mExtraData == null || mExtraData.insurance == null) {
            return;
        }
        // The button stays disabled while the request runs, so repeated taps send no second
        // accept; either answer enables it again.
        activate_guard.setEnabled(false);
        mSubscriptions.add(mApiManager.acceptInsurance(mExtraData.insurance.getPrs_id(), mExtraData.idNotification)
                .subscribe(response -> {
                    activate_guard.setEnabled(true);
                    // The insurance from the answer is posted to open its data screen.
                    mBus.post(new GuardEvent.ShowDataGuardFragment(true, response.data));
                }, throwable -> {
                    activate_guard.setEnabled(true);
                    showError(throwable);
                }));
    }

    void сфдд_i_agree_guard() {
        if (mExtraData != null && mExtraData.insurance != null) {
            // The whole extra data goes to the questionnaire, not only the insurance.
            mBus.post(new GuardEvent.ShowQuestionnaireGuardFragment(mExtraData));
        }
    }

    void сфдд_cancel_guard() {
        getActivity().onBackPressed();
    }
}
