/*
 * What BonusFragmentPresenter drives: loading state, the card list, the success dialog after a
 * card is attached, and errors.
 */
package com.dalrivel.master_element5.ui.presenter.view.bonus;

import com.dalrivel.master_element5.model.api.bonus.BonusResponse;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

public interface BonusFragmentView extends MvpView {

    void showLoading(boolean show);

    void showBonus(BonusResponse resp);

    /**
     * Receives the same BonusResponse that would otherwise go to showBonus.
     */
    void showSuccessDialog(BonusResponse response);

    void showError(Throwable e);

    void showError(String e);
}
