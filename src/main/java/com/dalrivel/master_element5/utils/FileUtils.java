/*
 * Creates timestamped JPEG files for new photos, turns them into uris for the camera, maps picked
 * or captured uris back to file paths, decodes and re-saves bitmaps, and asks the media scanner to
 * index a file. getNewFile is the base of both uri builders. getAbsolutePath handles file uris,
 * this app's own FileProvider uris and MediaStore content uris.
 */
package com.dalrivel.master_element5.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.dalrivel.master_element5.Element5Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photo files of the chat and the profile. New photos go to the app's external Pictures folder,
 * shared with the camera through the FileProvider "com.dalrivel.master_element5.provider".
 */
public class FileUtils {

    private static final String AUTHORITY = "com.dalrivel.master_element5.provider";

    public static File getNewFile() {
        File dir = Element5Application.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The folder may not exist yet, and a file inside it cannot be written until it does.
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    public static Uri getOutputMediaFileUri() {
        return Uri.fromFile(getNewFile());
    }

    public static Uri getPhotoUri(Fragment fragment) {
        File file = getNewFile();
        // From Android N on, passing a file uri to another app throws FileUriExposedException, so
        // the camera gets a content uri from the FileProvider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(fragment.requireContext(), AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * The file path behind a picked or captured uri, or null when it has none.
     */
    public static String getAbsolutePath(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri already holds the path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (AUTHORITY.equals(uri.getAuthority()) && uri.getPath().startsWith("/external_files/")) {
            // our FileProvider has no DATA column: its root "external_files" is the app's external files folder
            return new File(activity.getExternalFilesDir(null), uri.getPath().substring("/external_files/".length())).getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // Other content uris are queried for their DATA column; try-with-resources closes the
        // cursor, and any failure falls through to null.
        try (Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap getBitmap(Activity activity, String path) {
        // Decodes the file at full size; BitmapFactory returns null when the file cannot be
        // decoded.
        return BitmapFactory.decodeFile(path);
    }

    public static File saveFileFromBitmapinCach(Activity activity, Bitmap bitmap) {
        File file = new File(activity.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the most detail; an IOException returns null, so callers must
            // check the result.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void reloadGallery(Activity activity, File file) {
        // Makes the media scanner index the file, so gallery apps list it.
        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
    }
}
