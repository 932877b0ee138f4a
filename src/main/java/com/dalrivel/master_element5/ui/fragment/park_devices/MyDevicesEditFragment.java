/*
 * Reuses the questionnaire for a device that is already in the park. onCreate runs after the
 * parent has read its arguments, then takes the device and makes its technic_category the
 * category, so the parent's titles and checks use it. initViews fills the fields after the
 * parent's setup and asks the presenter for exploitation times only when the arguments carried
 * none. Saving passes checkFields and then calls editDevice with the device's id.
 */
package com.dalrivel.master_element5.ui.fragment.park_devices;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.model.api.MyDevice;
import com.dalrivel.master_element5.ui.activity.HomeActivity;

/**
 * The questionnaire filled with a device of the park; saving sends it to park_technic/edit and
 * returns to the park.
 */
public class MyDevicesEditFragment extends MyDevicesAnketaFragment {

    private MyDevice mMyDevice;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mMyDevice = arguments.getParcelable(MyDevice.class.getCanonicalName());
        }
        if (mMyDevice != null) {
            // This replaces whatever category the parent read from the arguments.
            mChildrenCategory = mMyDevice.technic_category;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (mMyDevice != null) {
            fragment_type_text_brand.setText(mMyDevice.brand);
            fragment_type_text_model.setText(mMyDevice.model);
            fragment_type_text_time_use.setText(mMyDevice.exploitation_time);
            mRepaired = mMyDevice.repaired;
            // The repair field shows yes only for a value of 1 and no for any other value, while
            // mRepaired keeps the device's value unchanged.
            fragment_type_text_repair_device.setText(mRepaired == 1 ? R.string.yes : R.string.no);
        }
        if (mExploitationTime == null) {
            mPresenter.loadExploitationTime();
        }
    }

    @Override
    protected void initToolbar() {
        mToolbar.setTitle("");
        mTitleToolbar.setText(R.string.my_device_edit_title);
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
    }

    public void clickSave() {
        // mMyDevice is tested first, so without a device the fields are not checked or marked. If
        // checkFields passes, mChildrenCategory is non-null.
        if (mMyDevice != null && checkFields()) {
            mPresenter.editDevice(mMyDevice.id, mChildrenCategory.id, getText(fragment_type_text_brand),
                    getText(fragment_type_text_model), getText(fragment_type_text_time_use), mRepaired);
        }
    }
}
