/*
 * Drives the user-profile screens through the app's own UI under Robolectric. AppTestCase helpers
 * sign a user in, open screens and wait for dialogs, and the outcome is checked on the Store.User
 * record that the backend's handlers change. Each test calls signedIn before launching. It then
 * reaches EditUserFragment through the sliding menu and settings, or by posting an event. Every
 * save click is followed by a wait for the success dialog, because the answer arrives
 * asynchronously, and only after that are the record's fields compared.
 */
package com.dalrivel.master_element5.ui.fragment.user;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrivel.master_element5.AppTestCase;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.events.UserHomeEvents;
import com.dalrivel.master_element5.manager.PrefManager;
import com.dalrivel.master_element5.ui.dialog.filepicker.PickerPhotoView;
import com.dalrivel.master_element5.ui.fragment.HomeFragment;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import stub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestCase {

    /**
     * Order matters. Each waitForScreen returns the fragment once it is on screen, and the next
     * click needs that fragment's view. So the menu click comes after HomeFragment, and the
     * edit-row click after SettingsUserFragment. Expects signedIn to have run first.
     */
    private EditUserFragment toEditUser() {
        launch();
        waitForScreen(HomeFragment.class);
        activity.findViewById(R.id.sliding_menu_settings).performClick();
        waitForScreen(SettingsUserFragment.class).getView().findViewById(R.id.ll_settings_edit_user).performClick();
        return waitForScreen(EditUserFragment.class);
    }

    @Test
    public void editProfileFromSettingsSavesAndRefreshesHeader() {
        Store.User user = signedIn("375291234567");
        EditUserFragment edit = toEditUser();
        // The form starts filled from the signed-in record, so these names show that the screen
        // loaded it.
        assertEquals("Иван", edit.mNameEditText.getText().toString());
        assertEquals("Петров", edit.mSurnameEditText.getText().toString());

        edit.mNameEditText.setText("Пётр");
        // Typing "Гомель" in the city dialog fills the list from a search whose results come
        // later. Hence the wait for a non-empty adapter before pickRow chooses a row. The city
        // assertion below relies on that search.
        edit.getView().findViewById(R.id.iv_fragment_reg_city_text).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_select_city_search)).setText("Гомель");
        ListView cities = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_select_city);
        waitFor("cities", () -> cities.getAdapter().getCount() > 0);
        pickRow(ShadowDialog.getLatestDialog(), R.id.lv_dialog_select_city);
        // The gender is whatever row pickRow takes, so the later check compares the record with
        // the field's text rather than a fixed word.
        edit.getView().findViewById(R.id.iv_fragment_reg_gender).performClick();
        pickRow(ShadowDialog.getLatestDialog(), R.id.lv_dialog_select_gender);
        edit.fragment_reg_birthday_text.setText("05.06.1985");
        edit.mPasswordEditText.setText("newpw1");
        edit.mRepeatPasswordEditText.setText("newpw2");
        // With "newpw1" and "newpw2" the save stops at the mismatch dialog. The next check shows
        // nothing reached the record, which still holds the starting "secret1".
        edit.getView().findViewById(R.id.fragment_edit_save_button).performClick();
        assertEquals("Пароли не совпадают", dialogText());
        assertEquals("secret1", user.password);

        edit.mRepeatPasswordEditText.setText("newpw1");
        edit.getView().findViewById(R.id.fragment_edit_save_button).performClick();
        // Only the matching pair gets through; the wait ends when the dialog text equals the
        // success string.
        waitFor("saved", () -> dialogText().equals(context().getString(R.string.success_edited_user_info)));
        assertEquals("Пётр", user.firstname);
        assertEquals("newpw1", user.password);
        assertEquals("Гомель", Store.str(user.city, "city_name"));
        assertEquals("05.06.1985", user.birthday);
        assertEquals(edit.fragment_reg_gender.getText().toString(), user.gender);
        // The menu header joins first name and surname with a newline, so "Пётр\nПетров" shows it
        // was refreshed from the saved data.
        assertEquals("Пётр\nПетров", ((TextView) activity.findViewById(R.id.sliding_menu_name_text)).getText().toString());
        // Dismissing the success dialog leads back to the settings screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok_work_dialog).performClick();
        waitForScreen(SettingsUserFragment.class);
    }

    @Test
    public void cameraPhotoIsSentWithTheProfileAndReachesTheHeader() throws Exception {
        Store.User user = signedIn("375291234567");
        EditUserFragment edit = toEditUser();
        // Clearing the started-activity queue makes the next getNextStartedActivity the camera
        // intent rather than any earlier one.
        shadowOf(activity).clearNextStartedActivities();
        edit.getView().findViewById(R.id.fragment_edit_account_add_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_make_new_photo).performClick();
        settle();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The test plays the camera app. It writes the shot to a file named by the last segment of
        // the EXTRA_OUTPUT URI, inside the app's external pictures folder, which is where the app
        // has to find it.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(context().getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(file)) {
            // An 8×8 image, so its width later proves that the sent photo came from this file.
            Bitmap shot = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            shot.eraseColor(Color.RED);
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // RESULT_OK with no data intent is what a camera app gives after writing to EXTRA_OUTPUT,
        // so the app must read the file itself.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        settle();

        edit.getView().findViewById(R.id.fragment_edit_save_button).performClick();
        waitFor("saved", () -> dialogText().equals(context().getString(R.string.success_edited_user_info)));
        // The photo is taken as a prefix, a comma, then Base64, and only the text after the first
        // comma is decoded: for "p,QUJD" that is "QUJD". With no comma, indexOf gives -1, the +1
        // makes 0, and the whole string is decoded.
        byte[] sent = Base64.decode(user.photo.substring(user.photo.indexOf(',') + 1), Base64.DEFAULT);
        assertEquals(8, BitmapFactory.decodeByteArray(sent, 0, sent.length).getWidth());
        // The same string is kept in PrefManager, where the header reads it.
        assertEquals(user.photo, new PrefManager(context()).getUserPhoto());
    }

    /** The device's gallery: MediaStore's images table with one picture. */
    private static void galleryWith(String path) {
        // Registering under the "media" authority routes the app's MediaStore queries here. Every
        // query, whatever its URI, selection or sort, gets one row: 1L in the first requested
        // column and the path in the second. So the app must ask for exactly two columns; with any
        // other count MatrixCursor.addRow throws IllegalArgumentException.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
                MatrixCursor cursor = new MatrixCursor(projection);
                cursor.addRow(new Object[]{1L, path});
                return cursor;
            }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
    }

    @Test
    public void galleryPhotoIsSentWithTheProfile() throws Exception {
        Store.User user = signedIn("375291234567");
        // A 6×6 image, a width unlike the camera test's 8, so the width check below identifies
        // this file.
        File file = new File(context().getCacheDir(), "gallery.png");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        galleryWith(file.getPath());
        EditUserFragment edit = toEditUser();
        edit.getView().findViewById(R.id.fragment_edit_account_add_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog__button_select_gallery_photo).performClick();
        settle();
        // The gallery picker is added as the last child of edit_user_view, so it is fetched from
        // there.
        PickerPhotoView picker = (PickerPhotoView) edit.edit_user_view.getChildAt(edit.edit_user_view.getChildCount() - 1);
        ViewGroup photos = picker.findViewById(R.id.rv_list_photo);
        // Nothing lays views out in this test, and the photo list builds its row views only in a
        // layout pass. Measuring and laying it out at 600×600 makes row 0 exist before its image
        // is clicked.
        photos.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 600, 600);
        photos.getChildAt(0).findViewById(R.id.iv_photo).performClick();
        settle();

        edit.getView().findViewById(R.id.fragment_edit_save_button).performClick();
        waitFor("saved", () -> dialogText().equals(context().getString(R.string.success_edited_user_info)));
        byte[] sent = Base64.decode(user.photo.substring(user.photo.indexOf(',') + 1), Base64.DEFAULT);
        // Width 6 shows that this gallery file is what was sent.
        assertEquals(6, BitmapFactory.decodeByteArray(sent, 0, sent.length).getWidth());
    }

    @Test
    public void settingsShowAndSendThePushSwitchesAndLeadToEditing() {
        Store.User user = signedIn("375291234567");
        // Set before launch because the switches are filled from the user's data.
        // enable_push_my_orders is left absent, which the assertions below show reads as on.
        user.extra.addProperty("enable_push_repair_status", false);
        launch();
        waitForScreen(HomeFragment.class);
        // Posting the event opens settings without the menu click.
        post(new UserHomeEvents.goToSettingsEditUser());
        SettingsUserFragment settings = waitForScreen(SettingsUserFragment.class);
        assertTrue(settings.sw_push_my_orders.isChecked());
        assertFalse(settings.sw_push_repair_status.isChecked());

        settings.sw_push_my_orders.performClick();
        // Switching off sends the new state. The wait ends once the record holds
        // enable_push_my_orders as false, and the next check shows the other switch stayed false.
        waitFor("sent", () -> user.extra.has("enable_push_my_orders") && !user.extra.get("enable_push_my_orders").getAsBoolean());
        assertFalse(user.extra.get("enable_push_repair_status").getAsBoolean());
        settings.getView().findViewById(R.id.ll_settings_edit_user).performClick();
        waitForScreen(EditUserFragment.class);
    }

    @Test
    public void newPhoneOfALoyaltyMemberNeedsSmsCodeAndJoinPrompt() {
        Store.User user = signedIn("375291234567");
        EditUserFragment edit = toEditUser();
        // Nine digits without the country code. The record below ends up as "375291112233", so 375
        // is prefixed on the way.
        edit.mPhoneEditText.setText("291112233");
        edit.getView().findViewById(R.id.fragment_edit_save_button).performClick();
        // The SMS dialog must both exist and be showing, since getLatestDialog can still return an
        // earlier dialog.
        waitFor("sms code", () -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_active_card_cod_edit_text) != null
                && ShadowDialog.getLatestDialog().isShowing());
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_active_card_cod_edit_text)).setText("1234");
        // Confirms "1234", which has to match the code the backend checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok_work_dialog).performClick();
        // An accepted code leads to a prompt asking whether the loyalty member is this user;
        // answering yes joins the accounts.
        waitFor("join prompt", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_this_are_you_yes) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_this_are_you_yes).performClick();
        waitFor("saved", () -> dialogText().equals(context().getString(R.string.success_edited_user_info)));
        // After joining, the record holds the new phone, the member's card number and the member's
        // first name "Анна" in place of "Иван".
        assertEquals("375291112233", user.phone);
        assertEquals("2770000000011", user.cardBonus);
        assertEquals("Анна", user.firstname);
    }
}
