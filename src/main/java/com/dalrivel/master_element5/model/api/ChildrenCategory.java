/*
 * Child device category that can be put into a Parcel, so MyDevice can carry it. writeToParcel and
 * the Parcel constructor must keep one field order: name, id, parent_name, image. Changing one
 * side without the other shifts every later read.
 */
package com.dalrivel.master_element5.model.api;

import android.os.Parcel;
import android.os.Parcelable;

public class ChildrenCategory implements Parcelable {
    public long id;
    public String name;
    public String parent_name;
    public String image;

    public ChildrenCategory() {
    }

    /**
     * Reads follow the write order exactly; id is read second because it was written second.
     */
    protected ChildrenCategory(Parcel in) {
        name = in.readString();
        id = in.readLong();
        parent_name = in.readString();
        image = in.readString();
    }

    public static final Creator<ChildrenCategory> CREATOR = new Creator<ChildrenCategory>() {
        @Override
        public ChildrenCategory createFromParcel(Parcel in) {
            return new ChildrenCategory(in);
        }

        @Override
        public ChildrenCategory[] newArray(int size) {
            return new ChildrenCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(id);
        dest.writeString(parent_name);
        dest.writeString(image);
    }
}
