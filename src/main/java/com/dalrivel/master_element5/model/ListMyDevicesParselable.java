/*
 * Parcelable wrapper that lets a whole list of MyDevice objects travel through a Parcel as one
 * value. writeToParcel and the Parcel constructor mirror each other: the list is written as a
 * typed list and rebuilt through MyDevice.CREATOR, so each device keeps its own parcel format.
 */
package com.dalrivel.master_element5.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrivel.master_element5.model.api.MyDevice;

import java.util.ArrayList;

public class ListMyDevicesParselable implements Parcelable {
    private ArrayList<MyDevice> myDevices;

    public ListMyDevicesParselable() {
    }

    protected ListMyDevicesParselable(Parcel in) {
        // A null list written by writeTypedList comes back as null, not as an empty list.
        myDevices = in.createTypedArrayList(MyDevice.CREATOR);
    }

    public static final Creator<ListMyDevicesParselable> CREATOR = new Creator<ListMyDevicesParselable>() {
        @Override
        public ListMyDevicesParselable createFromParcel(Parcel in) {
            return new ListMyDevicesParselable(in);
        }

        @Override
        public ListMyDevicesParselable[] newArray(int size) {
            return new ListMyDevicesParselable[size];
        }
    };

    public ArrayList<MyDevice> getMyDevices() {
        return myDevices;
    }

    public void setMyDevices(ArrayList<MyDevice> myDevices) {
        this.myDevices = myDevices;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(myDevices);
    }
}
