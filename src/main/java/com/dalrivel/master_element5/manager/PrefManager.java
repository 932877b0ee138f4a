/*
 * Typed getters and setters over one SharedPreferences file, each a thin wrapper around a string,
 * long or boolean key. String reads never return null: a missing key yields an empty string. Every
 * setter builds its own editor and calls commit, so each write is finished before the setter
 * returns. Calling several setters in a row makes separate writes, not one joint update.
 */
package com.dalrivel.master_element5.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrivel.master_element5.utils.SettingsApp;

/**
 * The user's profile in the session preferences. It uses SettingsApp's file and, for the values
 * both classes handle, SettingsApp's keys: the uid set by SettingsApp.setUserId is read here by
 * getUid, and the name, surname, phone and photo set here are read there.
 */
public class PrefManager {

    /**
     * Keys used only by this class, next to the SettingsApp keys it shares with SettingsApp.
     */
    private static final String KEY_PASSWD = "user_passwd";
    private static final String KEY_LAST_BACKUP_TIME = "last_backup_time";
    private static final String KEY_IS_IN_WORKING = "is_in_working";

    private final SharedPreferences mPreferences;

    public PrefManager(Context context) {
        mPreferences = context.getSharedPreferences(SettingsApp.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The empty-string default lets callers test isEmpty without a null check.
     */
    private String getString(String key) {
        return mPreferences.getString(key, "");
    }

    private void putString(String key, String value) {
        // commit blocks until the write is done, and its success flag is dropped. Passing null as
        // the value removes the key, so the matching getter then returns the empty default.
        mPreferences.edit().putString(key, value).commit();
    }

    public String getUid() {
        return getString(SettingsApp.KEY_USER_ID);
    }

    public String getName() {
        return getString(SettingsApp.KEY_NAME);
    }

    public void setName(String name) {
        putString(SettingsApp.KEY_NAME, name);
    }

    public String getSurname() {
        return getString(SettingsApp.KEY_SURNAME);
    }

    public void setSurname(String surname) {
        putString(SettingsApp.KEY_SURNAME, surname);
    }

    public String getTelephone() {
        return getString(SettingsApp.KEY_PHONE);
    }

    public void setTelephone(String telephone) {
        putString(SettingsApp.KEY_PHONE, telephone);
    }

    public String getUserPhoto() {
        return getString(SettingsApp.KEY_USER_PHOTO);
    }

    public void setUserPhoto(String userPhoto) {
        putString(SettingsApp.KEY_USER_PHOTO, userPhoto);
    }

    public String getPasswd() {
        return getString(KEY_PASSWD);
    }

    public void setPasswd(String passwd) {
        putString(KEY_PASSWD, passwd);
    }

    public long getLastBackupTime() {
        // Returns 0 until setLastBackupTime has stored a value.
        return mPreferences.getLong(KEY_LAST_BACKUP_TIME, 0);
    }

    public void setLastBackupTime(long time) {
        mPreferences.edit().putLong(KEY_LAST_BACKUP_TIME, time).commit();
    }

    public void setIsInWorking(boolean isInWorking) {
        mPreferences.edit().putBoolean(KEY_IS_IN_WORKING, isInWorking).commit();
    }
}
