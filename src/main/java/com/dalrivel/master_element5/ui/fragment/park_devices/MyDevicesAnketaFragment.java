/*
 * Collects a device's brand, model, exploitation time and repair answer for a chosen
 * ChildrenCategory, then passes them to the presenter's saveDevice. In onCreate the category and
 * the exploitation-time options come from the arguments, and setExploitationTime can replace the
 * options later. clickSave handles every clickable view by id: the clear icons, the two list
 * dialogs, save and cancel. Saving requires checkFields, which marks each empty field and also
 * demands a category and an answered repair question. The category, the options, mRepaired and the
 * helpers are protected, so MyDevicesEditFragment can prefill and reuse them.
 */
package com.dalrivel.master_element5.ui.fragment.park_devices;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.model.api.ChildrenCategory;
import com.dalrivel.master_element5.model.api.RequestCategoriesList;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.dialog.DialogForWork;
import com.dalrivel.master_element5.ui.dialog.DialogListParamsRequest;
import com.dalrivel.master_element5.ui.fragment.BaseFragment;
import com.dalrivel.master_element5.ui.presenter.MyDevicesAnketaPresenter;
import com.dalrivel.master_element5.ui.presenter.view.park_devices.MyDevicesAnketaView;
import com.dalrivel.master_element5.utils.ShowHideViews;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The questionnaire of a device of the chosen kind: brand, model, exploitation time (from the
 * server's list) and whether it was repaired before; saving adds it to the park
 * (park_technic/add) and opens the congratulation.
 */
public class MyDevicesAnketaFragment extends BaseFragment<MyDevicesAnketaView, MyDevicesAnketaPresenter> implements MyDevicesAnketaView {

    public enum DialogEnum {
        SELECT_BRAND
    }

    @Inject
    MyDevicesAnketaPresenter mPresenter;

    Toolbar mToolbar;
    TextView mTitleToolbar;
    RelativeLayout create_loading_service;
    TextView tv_title_model_device;
    TextView tv_title_device;
    EditText fragment_type_text_brand;
    EditText fragment_type_text_model;
    EditText fragment_type_text_time_use;
    EditText fragment_type_text_repair_device;
    ImageView iv_remove_type_model;

    /**
     * A null category blocks saving, because checkFields fails without it.
     */
    protected ChildrenCategory mChildrenCategory;
    /**
     * These are the rows of the exploitation-time dialog; while this is null, the dialog opens
     * with an empty list.
     */
    protected ArrayList<String> mExploitationTime;
    /** 1 repaired before, 0 not, -1 not answered yet. */
    protected int mRepaired = -1;

    /**
     * Kept in a field so that the dialog's own listeners can dismiss it.
     */
    private DialogListParamsRequest dialogListParamsRequest;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mChildrenCategory = arguments.getParcelable(ChildrenCategory.class.getCanonicalName());
            // The time options are stored under the canonical name of RequestCategoriesList, not
            // under a key of their own.
            mExploitationTime = arguments.getStringArrayList(RequestCategoriesList.class.getCanonicalName());
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my_devices_anketa;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    public MyDevicesAnketaPresenter createPresenter() {
        return mPresenter;
    }

    @Override
    protected void initViews() {
        initToolbar();
        // The loading overlay stays hidden until showLoading(true) is called.
        create_loading_service.setVisibility(View.GONE);
        ShowHideViews.setEmptyTextEndHideImageView(fragment_type_text_model, iv_remove_type_model);
        // Without a category, the two titles keep their layout text.
        if (mChildrenCategory != null) {
            tv_title_device.setText(mChildrenCategory.name);
            tv_title_model_device.setText(mChildrenCategory.parent_name);
        }
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(R.string.my_device_anketa_title);
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    public void clickSave(View view) {
        switch (view.getId()) {
            case R.id.iv_remove_type_brand:
                fragment_type_text_brand.setText("");
                break;
            case R.id.iv_remove_type_model:
                fragment_type_text_model.setText("");
                break;
            case R.id.iv_remove_type_time_use:
                fragment_type_text_time_use.setText("");
                break;
            case R.id.iv_remove_type_repair_device:
                fragment_type_text_repair_device.setText("");
                // Clearing the repair answer also resets mRepaired to -1. checkFields then fails
                // until a new answer is picked, even if text is typed back into the field.
                mRepaired = -1;
                break;
            case R.id.rl_type_brand:
                // Brand and model are typed, so tapping the brand row only moves focus into its
                // field.
                fragment_type_text_brand.requestFocus();
                break;
            case R.id.rl_type_time_use:
                showListDialog(getString(R.string.my_device_time_use),
                        mExploitationTime != null ? mExploitationTime : new ArrayList<>(), false);
                break;
            case R.id.rl_type_repair_device:
                // The answers must stay in this order, because showListDialog maps position 0 to
                // repaired (1) and position 1 to not repaired (0).
                ArrayList<String> answers = new ArrayList<>();
                answers.add(getString(R.string.yes));
                answers.add(getString(R.string.no));
                showListDialog(getString(R.string.my_device_repaired), answers, true);
                break;
            case R.id.fragment_save_my_device:
                // When checkFields passes, mChildrenCategory is non-null, so reading its id and
                // image here cannot throw.
                if (checkFields()) {
                    mPresenter.saveDevice(mChildrenCategory.id, getText(fragment_type_text_brand),
                            getText(fragment_type_text_model), getText(fragment_type_text_time_use),
                            mRepaired, mChildrenCategory.image);
                }
                break;
            case R.id.fragment_cancel_my_device:
                // Cancel leaves the screen through the activity's back handling.
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Picking from the list fills the exploitation time, or (isRepaired) the answer whether the
     * device was repaired: the first answer is yes.
     */
    private void showListDialog(String title, ArrayList<String> list, boolean isRepaired) {
        // The first listener only closes the dialog; the second handles the row that was picked.
        dialogListParamsRequest = new DialogListParamsRequest(getActivity(), title, list, view -> {
            dialogListParamsRequest.dismiss();
        }, (parent, view, position, id) -> {
            dialogListParamsRequest.dismiss();
            if (isRepaired) {
                // For example, picking the first row (yes) sets mRepaired to 1, and picking the
                // second (no) sets it to 0.
                mRepaired = position == 0 ? 1 : 0;
                fragment_type_text_repair_device.setText(list.get(position));
            } else {
                fragment_type_text_time_use.setText(list.get(position));
            }
        });
        dialogListParamsRequest.show();
    }

    /**
     * Marks every empty field; true when all are filled.
     */
    protected boolean checkFields() {
        boolean isFilled = checkFillText(fragment_type_text_brand);
        // Each field is checked before the && operator, so every empty field gets its error mark,
        // not only the first one. Putting isFilled first would short-circuit the remaining checks.
        isFilled = checkFillText(fragment_type_text_model) && isFilled;
        isFilled = checkFillText(fragment_type_text_time_use) && isFilled;
        isFilled = checkFillText(fragment_type_text_repair_device) && isFilled;
        // Text in the repair field is not enough on its own. mRepaired must hold an answer, either
        // from the dialog or from prefilling.
        if (!isFilled || mChildrenCategory == null || mRepaired < 0) {
            showError(getString(R.string.fill_all_places));
            return false;
        }
        return true;
    }

    private boolean checkFillText(EditText editText) {
        if (getText(editText).isEmpty()) {
            editText.setError(getString(R.string.place_required));
            return false;
        }
        // Removes an earlier error mark once the field is filled.
        editText.setError(null);
        return true;
    }

    protected String getText(EditText editText) {
        // Trimming makes a field of only spaces count as empty and keeps surrounding spaces out of
        // what is sent.
        return editText.getText().toString().trim();
    }

    @Override
    public void showLoading(boolean isShow) {
        create_loading_service.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setExploitationTime(ArrayList<String> exploitationTime) {
        // Only the next exploitation-time dialog uses the new options; a dialog that is already
        // open keeps its own list.
        mExploitationTime = exploitationTime;
    }

    @Override
    public void showError(Throwable throwable) {
        ((HomeActivity) getActivity()).showError(throwable);
    }

    @Override
    public void showError(String message) {
        // Validation messages appear in a one-button error dialog, while thrown errors go to the
        // activity.
        new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE_ERROR, "", message, "").show();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the fragment's own teardown runs.
        mPresenter.destroy();
        super.onDestroy();
    }
}
