/*
 * Device, UI and text helpers. The instance methods look up system services through
 * Element5Application.getContext(), so they work only after the Application's onCreate;
 * ApplicationModule hands out one shared instance. The static methods take an Activity or plain
 * values, and cover cache clearing, Base64 photos, link and phone extraction, EXIF rotation and
 * phone masking.
 */
package com.dalrivel.master_element5.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.exifinterface.media.ExifInterface;

import com.dalrivel.master_element5.Element5Application;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class Utils {

    public Utils() {
    }

    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) Element5Application.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so that case counts as not
        // connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showNoInternetDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.no_network_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still gives a window token, so the hide call
            // has a window to act on.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public String getPath(Activity activity, Uri uri) {
        return FileUtils.getAbsolutePath(activity, uri);
    }

    public boolean isPackageInstalled(String packageName) {
        try {
            // Flags 0 fetch only the basic package info; the call serves as a presence check, and
            // NameNotFoundException means the package is absent.
            Element5Application.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void startLaunchIntentForPackage(String packageName) {
        Context context = Element5Application.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // The launch intent is null when the package is absent or has no launcher activity; then
        // nothing is started.
        if (intent != null) {
            // The start goes through the application Context rather than an Activity, and starting
            // an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void deleteCache(Activity activity) {
        deleteDir(activity.getCacheDir());
    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete fails on a
     * non-empty directory. The return value reflects only the last delete.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    deleteDir(new File(dir, child));
                }
            }
        }
        // The directory passed in is deleted too, so deleteCache also removes the cache directory
        // itself, not just its contents.
        return dir.delete();
    }

    public static String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 is the JPEG maximum, so the string is as large as the encoder makes it.
        image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        // NO_WRAP yields a single line with no line breaks, so the string can be sent as one field
        // value.
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
    }

    public static boolean isLink(String text) {
        // matches() needs the whole text to be one URL; extractLinks uses find() to pick URLs out
        // of longer text.
        return text != null && Patterns.WEB_URL.matcher(text).matches();
    }

    public static List<String> extractLinks(String text) {
        List<String> links = new ArrayList<>();
        if (text == null) {
            return links;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            links.add(matcher.group());
        }
        return links;
    }

    /**
     * Phone-like runs with at least seven digits, so that years, times and ports are left out.
     */
    public static List<String> extractPhones(String text) {
        List<String> phones = new ArrayList<>();
        if (text == null) {
            return phones;
        }
        Matcher matcher = Patterns.PHONE.matcher(text);
        while (matcher.find()) {
            String phone = matcher.group();
            // Counts only the digits. "2024" (4 digits) is dropped, while "+375 29 123-45-67" (12
            // digits) is kept as matched, with its spacing.
            if (phone.replaceAll("[^0-9]", "").length() >= 7) {
                phones.add(phone);
            }
        }
        return phones;
    }

    /**
     * "" when the device does not give it out (no permission, or Android 10+).
     */
    public static String getDeviceIMEI(Activity activity) {
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // getImei exists from API 26; older versions use getDeviceId.
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? telephonyManager.getImei() : telephonyManager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * The rotation in degrees that the photo's EXIF orientation asks for.
     */
    public static int getImageOrientation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing tag reads as ORIENTATION_NORMAL. Flipped and transposed values also fall
            // to the default and give 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable path also gives 0, so callers draw the image unrotated.
            return 0;
        }
    }

    /**
     * The stored phone ("375291234567") as the masked field shows it without the country code:
     * "(29) 123 45 67". A number of another length is given back as its digits.
     */
    public static String getPhoneNormalShowPhoneNotPrefix(String phone) {
        String digits = IsValidPhone.replace375(phone);
        // Only the nine digits left after replace375 are masked. "375291234567" becomes
        // "291234567", and the cuts 0–2, 2–5, 5–7 and 7–end give "(29) 123 45 67".
        if (digits.length() != 9) {
            return digits;
        }
        return "(" + digits.substring(0, 2) + ") " + digits.substring(2, 5) + " "
                + digits.substring(5, 7) + " " + digits.substring(7);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own dimen by name and returns 0 when the resource is not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
