/*
 * User profile and session data of the auth and account answers: identity, token, contact details,
 * city, bonus card, counters, ads, links and flags. Only a few fields have accessors; the rest,
 * including access_token, are read and written through the public fields. PrefManager keeps its
 * own stored name, surname, telephone and photo, so changing this object does not change what
 * PrefManager returns.
 */
package com.dalrivel.master_element5.model.api;

import java.util.ArrayList;

public class PersonResponse {
    public String uid;
    public String access_token;
    public String name;
    public String surname;
    public String telephone;
    public String user_photo;
    public String password;
    public String otp;
    public String gender;
    public String birthday;
    public City currentCity;
    public String cardBonus;
    public String backupLink;
    /**
     * codes_not_viewed and gift are flags, while count_notifications and count_gifts are counts;
     * when unset they read false and 0.
     */
    public boolean codes_not_viewed;
    public int count_notifications;
    public int count_gifts;
    public boolean gift;
    public ArrayList<AdModel> ads;
    public String bpm_terms;
    public String bpm_mpl;
    public String do_join_account;
    public String do_join_bpm;
    public String do_gluing_bpm;
    public boolean isSignIn;
    public boolean enable_push_my_orders;
    public boolean enable_push_repair_status;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    public String getBackupLink() {
        return backupLink;
    }
}
