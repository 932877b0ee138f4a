/*
 * Turns the home screen's taps into navigation. Most methods only post an event on the shared Otto
 * bus. The check methods first ask the server through ApiManager and pick the event to post from
 * the answer. Every request goes through addSubscription, and its callbacks return early when the
 * view has gone, so a late answer does not touch the view. Errors carried inside a Response go
 * through showErrors, and failed calls go through showError; both end in the view's showError.
 */
package com.dalrivel.master_element5.ui.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.events.MyDeviceEvent;
import com.dalrivel.master_element5.events.RequestDialogEvent;
import com.dalrivel.master_element5.events.UserHomeEvents;
import com.dalrivel.master_element5.exception.UnauthorizedException;
import com.dalrivel.master_element5.model.api.Response;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.HomeFragmentView;
import com.squareup.otto.Bus;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * The home screen: its tiles and toolbar icons open their screens through the events HomeActivity
 * handles; the gifts offered after login are listed, activated and put off here.
 */
public class HomeFragmentPresenter extends MvpBasePresenter<HomeFragmentView> {

    private final ApiManager mApiManager;
    private final Bus mBus;
    /**
     * The WeakReference lets the activity be collected while this presenter still holds it. get()
     * then yields null, and the instanceof test in showStartFragment is false for null, so nothing
     * happens.
     */
    private final WeakReference<AppCompatActivity> mActivity;

    @Inject
    public HomeFragmentPresenter(ApiManager mApiManager, Bus mBus, AppCompatActivity activity) {
        this.mApiManager = mApiManager;
        this.mBus = mBus;
        this.mActivity = new WeakReference<>(activity);
    }

    public void showStartFragment() {
        // instanceof is false both for a null referent and for any other activity type. So the
        // switch happens only while a HomeActivity is alive, and it goes through that activity's
        // own presenter with the start-screen type of the about-program fragment.
        if (mActivity.get() instanceof HomeActivity) {
            ((HomeActivity) mActivity.get()).getPresenter().switchFragment(Constants.FragmentsEnum.ABOUT_PROGRAM_FRAGMENT, true,
                    Constants.AboutProgramTypeEnum.START_SCREEN_TYPE);
        }
    }

    public void loadMyServices() {
        mBus.post(new RequestDialogEvent.ShowListServices());
    }

    /**
     * An empty park opens the choice of a category, else the list of devices.
     */
    public void checkMyParkDevices() {
        addSubscription(mApiManager.checkMyParkDevices()
                .subscribe(response -> {
                    // The answer can arrive after the fragment has gone; without this guard a
                    // navigation event would still be posted for a screen the user has left.
                    if (!isViewAttached()) {
                        return;
                    }
                    // A null list is treated like an empty one, so an answer with no data at all
                    // also leads to adding a device.
                    if (response.data == null || response.data.isEmpty()) {
                        mBus.post(new MyDeviceEvent.AddNewDevice());
                    } else {
                        mBus.post(new MyDeviceEvent.ListMyDevices());
                    }
                }, this::showError));
    }

    public void showRateFragment() {
        mBus.post(new UserHomeEvents.RateFragment());
    }

    public void showNotificationFragment() {
        mBus.post(new UserHomeEvents.openNotification(0L));
    }

    public void showComplimentFragment() {
        mBus.post(new UserHomeEvents.openCompliment());
    }

    public void showBonusFragment() {
        mBus.post(new UserHomeEvents.openBonus());
    }

    /**
     * Without promo codes of the user the scanner opens at once, else the list of them.
     */
    public void checkListPromoCodes() {
        addSubscription(mApiManager.checkListPromoCodes()
                .subscribe(response -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    // As in checkMyParkDevices, a null list counts as empty. true is passed to
                    // openPromoCode here, while ListPromoCodePresenter.scanPromoCode passes false,
                    // so the receiver can tell the two openings apart.
                    if (response.data == null || response.data.isEmpty()) {
                        mBus.post(new UserHomeEvents.openPromoCode(true));
                    } else {
                        mBus.post(new UserHomeEvents.openListPromoCode());
                    }
                }, this::showError));
    }

    public void showSelectMethodStatusRepair() {
        mBus.post(new RequestDialogEvent.ShowSelectMethodStatusRepair());
    }

    public void requestRepair() {
        mBus.post(new RequestDialogEvent.RequestRepair());
    }

    public void requestSetupDevice() {
        mBus.post(new RequestDialogEvent.SetupRequest());
    }

    /**
     * With requests of the user their list opens, else the repair dialog.
     */
    public void checkRequestOrders() {
        addSubscription(mApiManager.checkRequestOrders()
                .subscribe(response -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    // Errors take precedence, and requests_count is read only when the error list
                    // is empty. Then any count above zero opens the list: 3 requests open it,
                    // while 0 hands the whole answer to the repair dialog.
                    if (response.getErrors().size() <= 0) {
                        if (response.data.requests_count > 0) {
                            mBus.post(new RequestDialogEvent.ListRequest());
                        } else {
                            getView().showRequestRepaireDialog(response);
                        }
                    } else {
                        // Only the first error is shown; see showErrors for how code 20 is
                        // treated.
                        showErrors(response);
                    }
                }, this::showError));
    }

    /**
     * A code accepted opens the requests, as checkRequestOrders does.
     */
    public void activateAct(String login, String code) {
        addSubscription(mApiManager.activateAct(login, code)
                .subscribe(response -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (response.getErrors().size() <= 0) {
                        // The accepted code shows no result of its own. It starts a fresh
                        // checkRequestOrders, a second request whose answer decides between the
                        // list and the repair dialog.
                        checkRequestOrders();
                    } else {
                        showErrors(response);
                    }
                }, this::showError));
    }

    public void activateCard(String login, String code) {
        // The third argument is always an empty string here. The success dialog opens for any
        // answer that arrives, because its errors are never looked at; only a failed call reaches
        // showError.
        addSubscription(mApiManager.activateCard(login, code, "")
                .subscribe(response -> {
                    if (isViewAttached()) {
                        getView().showSuccessDialog();
                    }
                }, this::showError));
    }

    /**
     * The gift types on offer; the list dialog opens only when there is one at least.
     */
    public void getGiftsList(String uid) {
        addSubscription(mApiManager.getGiftsList(uid)
                .subscribe(response -> {
                    // A null or empty types list shows nothing at all, not even a message.
                    if (isViewAttached() && response.types != null && !response.types.isEmpty()) {
                        getView().showListGifts(response);
                    }
                }, this::showError));
    }

    /**
     * Takes a code of the gift type; the answer carries its code and PIN.
     */
    public void activateCode(long id) {
        addSubscription(mApiManager.activateCode(id)
                .subscribe(response -> {
                    if (isViewAttached()) {
                        getView().showGiftDialog(response);
                    }
                }, this::showError));
    }

    /**
     * 'Later': the gifts are offered no more.
     */
    public void clearData() {
        addSubscription(mApiManager.clearData()
                .subscribe(response -> {
                    // Nothing is shown on success; only an answer with errors reaches the view.
                    if (isViewAttached() && response.getErrors().size() > 0) {
                        showErrors(response);
                    }
                }, this::showError));
    }

    private void showErrors(Response response) {
        // Reads the first error only, so the list must hold at least one entry; every caller
        // checks this before calling. Code 20 becomes an UnauthorizedException, so the view gets a
        // Throwable; any other code shows the server's message text.
        if (response.getErrors().get(0).getCode() == 20) {
            getView().showError(new UnauthorizedException());
        } else {
            getView().showError(response.getErrors().get(0).getMessage());
        }
    }

    /**
     * This is the error callback of every subscription here. The attachment check sits inside it
     * because a failure can arrive after the view has gone.
     */
    private void showError(Throwable throwable) {
        if (isViewAttached()) {
            getView().showError(throwable);
        }
    }
}
