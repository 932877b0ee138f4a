/*
 * Keeps the app's settings and the signed-in user's data in one private SharedPreferences file,
 * reached through a lazily created singleton. Each getter reads the file afresh, and each setter
 * writes a single key and commits it before returning, so the object caches nothing but the ad
 * list. Missing strings read as "", missing counters and the version read as 0, and the base URL
 * falls back to a string resource. The ad list lives only in the instance field, so it starts
 * empty on every process start.
 */
package com.dalrivel.master_element5.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrivel.master_element5.Element5Application;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.model.api.AdModel;

import java.util.ArrayList;

/**
 * The app's settings and user session. PrefManager works on the same preferences file, and a
 * value both classes handle (user id, name, surname, phone, photo) has one key, so what one of
 * them writes the other reads.
 */
public class SettingsApp {

    /**
     * Renaming this file would leave every stored value behind in the old file, so existing
     * sessions and settings would read as their defaults.
     */
    public static final String PREFS_NAME = "element5_settings";

    /**
     * These five keys are public; the others are private and reached only through this class's
     * accessors.
     */
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_NAME = "user_name";
    public static final String KEY_SURNAME = "user_surname";
    public static final String KEY_PHONE = "user_phone";
    public static final String KEY_USER_PHOTO = "user_photo";

    private static final String KEY_BASE_URL = "base_url";
    private static final String KEY_TOKEN_SERVER = "token_server";
    private static final String KEY_TOKEN_FCM = "token_fcm";
    private static final String KEY_TOKEN_HUAWEI = "token_huawei";
    private static final String KEY_BONUS_CARD = "user_bonus_card";
    private static final String KEY_GENDER = "user_gender";
    private static final String KEY_CITY = "user_city";
    private static final String KEY_CITY_ID = "user_city_id";
    private static final String KEY_BIRTHDAY = "user_birthday";
    private static final String KEY_COUNT_GIFT = "count_gift";
    private static final String KEY_COUNT_NOTIFICATION = "count_notification";
    private static final String KEY_FIRST_START = "first_start";
    private static final String KEY_HAVE_COMPLIMENTS = "have_compliments";
    private static final String KEY_VERSION_APP = "version_app";

    /**
     * Created on the first getInstance call and never cleared. It holds only the ad list, since
     * every other value lives in the preferences file.
     */
    private static SettingsApp sInstance;

    // kept in memory only: HomeFragment hands them to its ad slider (AdSliderAdapter reads getAds)
    private ArrayList<AdModel> mAds = new ArrayList<>();

    private SettingsApp() {
    }

    /**
     * Synchronized so that two threads racing on the first call cannot create two instances, each
     * with its own ad list.
     */
    public static synchronized SettingsApp getInstance() {
        if (sInstance == null) {
            sInstance = new SettingsApp();
        }
        return sInstance;
    }

    /**
     * Looked up on every call instead of kept in a field, so a value another class writes to the
     * same file is seen at the next read.
     */
    private SharedPreferences getPreferences() {
        return Element5Application.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives "" instead of null, so callers check isEmpty(); after logout the tests
     * expect the token to read as "".
     */
    private String getString(String key) {
        return getPreferences().getString(key, "");
    }

    // commit, not apply: logout ends the process 100 ms after clearing the session
    private void putString(String key, String value) {
        getPreferences().edit().putString(key, value).commit();
    }

    private void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).commit();
    }

    private void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).commit();
    }

    /**
     * The resource value applies only while the key has never been written. Once setBaseUrl stores
     * a URL, as the tests do with the stub server's address, every later read returns it.
     */
    public String getBaseUrl() {
        return getPreferences().getString(KEY_BASE_URL,
                Element5Application.getContext().getString(R.string.base_url));
    }

    public void setBaseUrl(String baseUrl) {
        putString(KEY_BASE_URL, baseUrl);
    }

    public String getTokenServer() {
        return getString(KEY_TOKEN_SERVER);
    }

    public void setTokenServer(String token) {
        putString(KEY_TOKEN_SERVER, token);
    }

    public String getTokenFCM() {
        return getString(KEY_TOKEN_FCM);
    }

    public void setTokenFCM(String token) {
        putString(KEY_TOKEN_FCM, token);
    }

    public void setTokenHuaweiCM(String token) {
        putString(KEY_TOKEN_HUAWEI, token);
    }

    public String getUserId() {
        return getString(KEY_USER_ID);
    }

    public void setUserId(String userId) {
        putString(KEY_USER_ID, userId);
    }

    public String getNameUser() {
        return getString(KEY_NAME);
    }

    public void setNameUser(String name) {
        putString(KEY_NAME, name);
    }

    public String getSurnameUser() {
        return getString(KEY_SURNAME);
    }

    public String getUserPhone() {
        return getString(KEY_PHONE);
    }

    public String getUserPhoto() {
        return getString(KEY_USER_PHOTO);
    }

    public String getUserBonusCard() {
        return getString(KEY_BONUS_CARD);
    }

    public void setUserBonusCard(String bonusCard) {
        putString(KEY_BONUS_CARD, bonusCard);
    }

    public String getUserGender() {
        return getString(KEY_GENDER);
    }

    public void setUserGender(String gender) {
        putString(KEY_GENDER, gender);
    }

    public String getUserCity() {
        return getString(KEY_CITY);
    }

    public void setUserCity(String city) {
        putString(KEY_CITY, city);
    }

    public String getUserCityId() {
        return getString(KEY_CITY_ID);
    }

    public void setUserCityId(String cityId) {
        putString(KEY_CITY_ID, cityId);
    }

    public String getUserBirthday() {
        return getString(KEY_BIRTHDAY);
    }

    public void setUserBirthday(String birthday) {
        putString(KEY_BIRTHDAY, birthday);
    }

    /**
     * Counters default to 0 when never set.
     */
    public int getCountGift() {
        return getPreferences().getInt(KEY_COUNT_GIFT, 0);
    }

    public void setCountGift(int count) {
        putInt(KEY_COUNT_GIFT, count);
    }

    public int getCountNotification() {
        return getPreferences().getInt(KEY_COUNT_NOTIFICATION, 0);
    }

    public void setCountNotification(int count) {
        putInt(KEY_COUNT_NOTIFICATION, count);
    }

    public void setFirstStart(boolean firstStart) {
        putBoolean(KEY_FIRST_START, firstStart);
    }

    public void setHaveCompliments(boolean haveCompliments) {
        putBoolean(KEY_HAVE_COMPLIMENTS, haveCompliments);
    }

    /**
     * 0 means no version has been stored yet; after a start the tests expect 1.
     */
    public int getVersionApp() {
        return getPreferences().getInt(KEY_VERSION_APP, 0);
    }

    public void setVersionApp(int version) {
        putInt(KEY_VERSION_APP, version);
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it changes what every other
     * caller sees.
     */
    public ArrayList<AdModel> getAds() {
        return mAds;
    }

    /**
     * Replaces the reference. A null argument is kept as it is, and getAds then returns null.
     */
    public void setAds(ArrayList<AdModel> ads) {
        mAds = ads;
    }
}
