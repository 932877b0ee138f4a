/*
 * Parcelable copy of a Compliment, built through the full constructor and passed as one Parcel
 * value. writeToParcel and the Parcel constructor keep one field order: id, user_id, code,
 * created_at, updated_at, pin, read, type. Reordering either side alone misreads every later
 * field.
 */
package com.dalrivel.master_element5.model.api;

import android.os.Parcel;
import android.os.Parcelable;

public class ComplimentParcelable implements Parcelable {
    public long id;
    public long user_id;
    public String code;
    public String created_at;
    public String updated_at;
    public String pin;
    public boolean read;
    public TypeComplimentParcelable type;

    public ComplimentParcelable(long id, long user_id, String code, String created_at, String updated_at,
                                String pin, boolean read, TypeComplimentParcelable type) {
        this.id = id;
        this.user_id = user_id;
        this.code = code;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.pin = pin;
        this.read = read;
        this.type = type;
    }

    protected ComplimentParcelable(Parcel in) {
        id = in.readLong();
        user_id = in.readLong();
        code = in.readString();
        created_at = in.readString();
        updated_at = in.readString();
        pin = in.readString();
        // read travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        read = in.readByte() != 0;
        // type is nested as its own Parcelable. The class loader of TypeComplimentParcelable is
        // passed so the reader can find its CREATOR. A null type written by writeParcelable reads
        // back as null.
        type = in.readParcelable(TypeComplimentParcelable.class.getClassLoader());
    }

    public static final Creator<ComplimentParcelable> CREATOR = new Creator<ComplimentParcelable>() {
        @Override
        public ComplimentParcelable createFromParcel(Parcel in) {
            return new ComplimentParcelable(in);
        }

        @Override
        public ComplimentParcelable[] newArray(int size) {
            return new ComplimentParcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(user_id);
        dest.writeString(code);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeString(pin);
        dest.writeByte((byte) (read ? 1 : 0));
        dest.writeParcelable(type, flags);
    }
}
