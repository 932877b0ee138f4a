/*
 * Loads the user's bonus cards and runs bonus-card button actions, sending results to
 * BonusFragmentView and navigation requests to the Otto bus. Both network paths hide the loading
 * indicator and then show either the response or the error, and they skip the view if it has gone.
 * sendAction decides from the button type whether to call the server at all. After an answer it
 * decides whether a card was attached or the card list just needs redrawing.
 */
package com.dalrivel.master_element5.ui.presenter.bonus;

import com.dalrivel.master_element5.events.ComplimentEvent;
import com.dalrivel.master_element5.events.UserHomeEvents;
import com.dalrivel.master_element5.model.api.bonus.BonusResponse;
import com.dalrivel.master_element5.model.api.bonus.ButtonBonusCard;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.bonus.BonusFragmentView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Loads the bonus cards and sends the buttons' actions. "not_my_card" opens the screen where the
 * user picks another card (NoMyBonusCardFragment); an action that attaches a card answers with
 * the success dialog.
 */
public class BonusFragmentPresenter extends MvpBasePresenter<BonusFragmentView> {

    private final ApiManager mApiManager;
    private final Bus mBus;

    @Inject
    public BonusFragmentPresenter(ApiManager apiManager, Bus bus) {
        mApiManager = apiManager;
        mBus = bus;
    }

    /**
     * It only hides the loading indicator and never shows it; showing it is left to whoever calls
     * this.
     */
    public void getBonus() {
        addSubscription(mApiManager.getBonuses().subscribe(response -> {
            if (isViewAttached()) {
                getView().showLoading(false);
                getView().showBonus(response);
            }
        }, throwable -> {
            if (isViewAttached()) {
                getView().showLoading(false);
                getView().showError(throwable);
            }
        }));
    }

    public void sendAction(ButtonBonusCard button, String value) {
        // The comparison ignores case, so "NOT_MY_CARD" also takes this path. No request is made;
        // only the event carrying value is posted.
        if ("not_my_card".equalsIgnoreCase(button.type)) {
            mBus.post(new UserHomeEvents.showNoMyCard(value));
            return;
        }
        if (isViewAttached()) {
            getView().showLoading(true);
        }
        addSubscription(mApiManager.makeButtonAction(button.type, value).subscribe(response -> {
            if (isViewAttached()) {
                getView().showLoading(false);
                // Example: type "attach_by_phone" answered with two cards and an empty message
                // opens the success dialog. The same answer with a message, or any other type,
                // redraws the card list.
                if (isCardAdded(button.type, response)) {
                    getView().showSuccessDialog(response);
                } else {
                    getView().showBonus(response);
                }
            }
        }, throwable -> {
            if (isViewAttached()) {
                getView().showLoading(false);
                getView().showError(throwable);
            }
        }));
    }

    /**
     * A card was attached (by number or by phone) when the answer shows a card and no message.
     */
    private boolean isCardAdded(String type, BonusResponse response) {
        // Each null check comes before the dereference it guards, so a missing data or cards field
        // yields false instead of throwing.
        return ("activate_vygodnaya_card".equalsIgnoreCase(type) || "attach_by_phone".equalsIgnoreCase(type))
                && response.data != null
                && response.data.cards != null && !response.data.cards.isEmpty()
                && (response.data.message == null || response.data.message.isEmpty());
    }

    /**
     * This and returnToHome only post bus events; the presenter does no navigation itself.
     */
    public void showContractZashita(String url) {
        mBus.post(new ComplimentEvent.OpenContractZachita(url));
    }

    public void returnToHome() {
        mBus.post(new UserHomeEvents.returnToHome());
    }
}
