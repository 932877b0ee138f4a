/*
 * A device in the user's park, made parcelable so ListMyDevicesParselable can carry a list of
 * them. The parcel order is technic_category, then a presence byte for prs_service followed by its
 * name, then id, brand, model, exploitation_time and repaired. Both sides must change together.
 */
package com.dalrivel.master_element5.model.api;

import android.os.Parcel;
import android.os.Parcelable;

public class MyDevice implements Parcelable {
    public long id;
    public ChildrenCategory technic_category;
    public String brand;
    public String model;
    public String exploitation_time;
    public int repaired;
    public PrsService prs_service;

    public MyDevice() {
    }

    protected MyDevice(Parcel in) {
        technic_category = in.readParcelable(ChildrenCategory.class.getClassLoader());
        // A 0 byte means no prs_service was written, so the field stays null. Otherwise a new
        // PrsService is built that holds only the name.
        if (in.readByte() != 0) {
            prs_service = new PrsService();
            prs_service.name = in.readString();
        }
        id = in.readLong();
        brand = in.readString();
        model = in.readString();
        exploitation_time = in.readString();
        repaired = in.readInt();
    }

    public static final Creator<MyDevice> CREATOR = new Creator<MyDevice>() {
        @Override
        public MyDevice createFromParcel(Parcel in) {
            return new MyDevice(in);
        }

        @Override
        public MyDevice[] newArray(int size) {
            return new MyDevice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(technic_category, flags);
        // The flag byte lets a null prs_service round-trip as null instead of failing on
        // prs_service.name.
        dest.writeByte((byte) (prs_service != null ? 1 : 0));
        if (prs_service != null) {
            dest.writeString(prs_service.name);
        }
        dest.writeLong(id);
        dest.writeString(brand);
        dest.writeString(model);
        dest.writeString(exploitation_time);
        dest.writeInt(repaired);
    }

    public static class PrsService {
        public String name;
    }
}
