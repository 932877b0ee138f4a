/*
 * Gift entry of the user's gift list: its code, pin, read flag, timestamps and a nested
 * TypeCompliment that describes the kind of gift. Timestamps stay as strings, and nothing here
 * parses them. pin has no getter, so it is read through the public field. ComplimentParcelable
 * mirrors the same fields in Parcelable form.
 */
package com.dalrivel.master_element5.model.api;

public class Compliment {
    public long id;
    public long user_id;
    public String code;
    public String pin;
    public boolean read;
    public String created_at;
    public String updated_at;
    public TypeCompliment type;

    public long getId() {
        return id;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getCode() {
        return code;
    }

    public boolean isRead() {
        return read;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public TypeCompliment getType() {
        return type;
    }

    /**
     * Describes one kind of gift: its id, title, description, image link, app link and timestamps,
     * exposed only through getters.
     */
    public static class TypeCompliment {
        public long id;
        public String title;
        public String description;
        public String image_link;
        public String app_link;
        public String created_at;
        public String updated_at;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImage_link() {
            return image_link;
        }

        public String getApp_link() {
            return app_link;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }
    }
}
