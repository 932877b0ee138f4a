/*
 * The start screen for a user who is not logged in, with no presenter. Its only action posts a
 * UserLoginEvent on the Otto bus asking for the phone login, so navigation is left to whichever
 * subscriber handles that event. setBottomToolbar hides HomeActivity's bottom bar for this screen.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.view.View;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.events.UserAuthEvents;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * The start screen of a user who is not logged in: the app's name and a button on to the login.
 */
public class AboutProgramFragment extends BaseFragment<MvpView, MvpBasePresenter<MvpView>> {

    /**
     * Set by injectDependencies, which BaseFragment runs in onCreate, before initViews attaches
     * the listener that uses it.
     */
    @Inject
    Bus mBus;

    private View mLoginButton;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_about_program;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    protected void initRes(View view) {
        mLoginButton = view.findViewById(R.id.fragment_about_program_login_button);
    }

    @Override
    protected void initViews() {
        // The fragment does not navigate by itself. It only posts the event carrying
        // SHOW_LOGIN_PHONE_ENUM.
        mLoginButton.setOnClickListener(v ->
                mBus.post(new UserAuthEvents.UserLoginEvent(Constants.ActionEnum.SHOW_LOGIN_PHONE_ENUM)));
    }

    /**
     * HIDE keeps the bottom bar off this screen.
     */
    @Override
    protected void setBottomToolbar() {
        ((HomeActivity) getActivity()).setDefaultColorBackgraund(Constants.SELECT_BOTTOM_TOOLBAR.HIDE);
    }
}
