/*
 * Shows one compliment through an injected presenter, which createPresenter returns. initViews
 * reads the Parcelable from the arguments and fills the views. If the compliment is unread,
 * initViews asks the presenter to mark it read and sets the flag locally. The trash icon asks for
 * confirmation before removing; the copy actions put the code or PIN on the clipboard; the store
 * link goes through HomeActivity.openUrl. The presenter is destroyed with the fragment, not with
 * its view.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.model.api.ComplimentParcelable;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.dialog.DialogForWork;
import com.dalrivel.master_element5.ui.presenter.ComplimentDataPresenter;
import com.dalrivel.master_element5.ui.presenter.view.compliment.ComplimentDataView;

import javax.inject.Inject;

/**
 * One compliment (from the arguments, key EXTRA_COMPLIMENT_PARCELABLE): the gift, its code and
 * PIN with copy buttons, the link to its app; the trash icon removes it. Opening it marks it
 * viewed.
 */
public class ComplimentDataFragment extends BaseFragment<ComplimentDataView, ComplimentDataPresenter> implements ComplimentDataView {

    /**
     * Callers must put the compliment into the fragment's arguments under this key.
     */
    public static final String EXTRA_COMPLIMENT_PARCELABLE = "EXTRA_COMPLIMENT_PARCELABLE";

    /**
     * This is the same object that createPresenter returns, so mPresenter and getPresenter() are
     * one instance.
     */
    @Inject
    ComplimentDataPresenter mPresenter;

    Toolbar mToolbar;
    View rl_ic_trash_bin_tool_bar;
    TextView mTitleToolbar;
    TextView tv_description_compliment;
    TextView tv_title_compliment;
    ImageView iv_logo_compliment;
    TextView tv_code_compliment_data;
    TextView tv_code_pin_data;
    View ll_pin_line;

    private ComplimentParcelable mCompliment;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_compliment_data;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    public ComplimentDataPresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public void initViews() {
        initToolbar();
        // With no arguments or no value under the key, only the toolbar is set up, and clickRemove
        // and clickGooglePlay then do nothing.
        mCompliment = getArguments() != null ? getArguments().getParcelable(EXTRA_COMPLIMENT_PARCELABLE) : null;
        if (mCompliment == null) {
            return;
        }
        // type is optional. Without it, the title, the description and the logo stay empty.
        if (mCompliment.type != null) {
            tv_title_compliment.setText(mCompliment.type.title);
            tv_description_compliment.setText(mCompliment.type.description);
            // A load is started only for a non-empty image link.
            if (!TextUtils.isEmpty(mCompliment.type.image_link)) {
                Glide.with(this).load(mCompliment.type.image_link).into(iv_logo_compliment);
            }
        }
        tv_code_compliment_data.setText(mCompliment.code);
        // The PIN row is shown only when there is a PIN; otherwise it is hidden.
        if (!TextUtils.isEmpty(mCompliment.pin)) {
            ll_pin_line.setVisibility(View.VISIBLE);
            tv_code_pin_data.setText(mCompliment.pin);
        } else {
            ll_pin_line.setVisibility(View.GONE);
        }
        if (!mCompliment.read) {
            getPresenter().readCompliment(mCompliment.id);
            // The local flag is set right after the request is made, not when it succeeds.
            mCompliment.read = true;
        }
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(R.string.compliment_title);
        rl_ic_trash_bin_tool_bar.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    @Override
    protected void setBottomToolbar() {
        ((HomeActivity) getActivity()).setDefaultColorBackgraund(Constants.SELECT_BOTTOM_TOOLBAR.DEFAULT);
    }

    void clickRemove() {
        if (mCompliment == null) {
            return;
        }
        // Only an OK result in the confirmation dialog removes the compliment. Any other result
        // leaves it as it is.
        DialogForWork dialog = new DialogForWork(getActivity(), Constants.DialogEnum.ARE_YOU_SURE, "",
                getString(R.string.compliment_remove_question), "");
        dialog.setOnDialogResult((result, values) -> {
            if (result == Constants.DialogResult.OK) {
                getPresenter().removeCompliment(mCompliment.id);
            }
        });
        dialog.show();
    }

    void clickCopy() {
        // Copies the text the view shows, which is the code set in initViews.
        copyText(tv_code_compliment_data.getText().toString());
    }

    void onClickCopyPin() {
        copyText(tv_code_pin_data.getText().toString());
    }

    void clickGooglePlay() {
        // The tap is ignored when there is no compliment, no type or a blank app link.
        if (mCompliment != null && mCompliment.type != null && !TextUtils.isEmpty(mCompliment.type.app_link)) {
            ((HomeActivity) getActivity()).openUrl(mCompliment.type.app_link);
        }
    }

    private void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // "code" is the label of the clip's description, not its content.
        clipboard.setPrimaryClip(ClipData.newPlainText("code", text));
        Toast.makeText(getActivity(), R.string.text_copy_to_buffer, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(Throwable throwable) {
        ((HomeActivity) getActivity()).showError(throwable);
    }

    @Override
    public void showError(String error) {
        ((HomeActivity) getActivity()).showError(error);
    }

    @Override
    public void onDestroy() {
        // onDestroyView in BaseFragment only detaches the presenter. Releasing it here ties its
        // end to the fragment instance.
        mPresenter.destroy();
        super.onDestroy();
    }
}
