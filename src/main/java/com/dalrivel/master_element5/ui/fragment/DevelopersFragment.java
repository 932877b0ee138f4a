/*
 * An information screen without a presenter, where initViews only sets up the toolbar. clickCall
 * and onClickDev are the click handlers: one hands the tapped number to the dialer, and the other
 * passes the developers' link from resources to HomeActivity.openUrl.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpView;

/**
 * About the developers: a tap on a phone number opens the dialer with it, the link opens the
 * developers' page in the browser.
 */
public class DevelopersFragment extends BaseFragment<MvpView, MvpBasePresenter<MvpView>> {

    Toolbar mToolbar;
    TextView mTitleToolbar;
    TextView tv_u_375_33_670_45_52;
    TextView tv_u_375_29_670_45_52;
    TextView tv_u_375_25_670_45_52;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_developers;
    }

    @Override
    public void initViews() {
        initToolbar();
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(R.string.drawer_developers);
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    @Override
    protected void setBottomToolbar() {
        ((HomeActivity) getActivity()).setDefaultColorBackgraund(Constants.SELECT_BOTTOM_TOOLBAR.DEFAULT);
    }

    /**
     * The number dialled is the one the tapped view shows, digits and a leading plus kept.
     */
    void clickCall(View view) {
        // Every character other than digits and plus is dropped, so "+375 (29) 123-45-67" becomes
        // "+375291234567".
        String number = ((TextView) view).getText().toString().replaceAll("[^+0-9]", "");
        // ACTION_DIAL only fills in the number in the dialer and does not place the call, so no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // If no app can handle the intent, the exception is caught and the tap has no visible
        // effect.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The link comes from a string resource, and HomeActivity opens it.
     */
    void onClickDev() {
        ((HomeActivity) getActivity()).openUrl(getString(R.string.developers_link));
    }
}
