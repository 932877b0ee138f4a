/*
 * Carries one compliment record between Android components as a Parcelable. The public constructor
 * builds it from values, writeToParcel flattens it, and CREATOR rebuilds it through the Parcel
 * constructor. Writing and reading must walk the fields in the same order, a long then six
 * strings, or every later field lands in the wrong slot.
 */
package com.dalrivel.master_element5.model.api;

import android.os.Parcel;
import android.os.Parcelable;

public class TypeComplimentParcelable implements Parcelable {
    public long id;
    public String title;
    public String description;
    public String image_link;
    public String app_link;
    public String created_at;
    public String updated_at;

    public TypeComplimentParcelable(long id, String title, String description, String image_link,
                                    String app_link, String created_at, String updated_at) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.image_link = image_link;
        this.app_link = app_link;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    /**
     * Reads in exactly the order writeToParcel wrote, so a field added to one must be added to the
     * other at the same position.
     */
    protected TypeComplimentParcelable(Parcel in) {
        id = in.readLong();
        title = in.readString();
        description = in.readString();
        image_link = in.readString();
        app_link = in.readString();
        created_at = in.readString();
        updated_at = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild the object from a Parcel, for example
     * from an Intent extra.
     */
    public static final Creator<TypeComplimentParcelable> CREATOR = new Creator<TypeComplimentParcelable>() {
        @Override
        public TypeComplimentParcelable createFromParcel(Parcel in) {
            return new TypeComplimentParcelable(in);
        }

        @Override
        public TypeComplimentParcelable[] newArray(int size) {
            return new TypeComplimentParcelable[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(image_link);
        dest.writeString(app_link);
        dest.writeString(created_at);
        dest.writeString(updated_at);
    }
}
