/*
 * Drives HomeActivity from start to finish against the stub server. Drawer items and the bottom
 * bar are checked for the screen, dialog or browser intent each opens, and start-up for the
 * profile refresh, FCM token and stored version. Every logout path is checked for ending the
 * session on both server and device, and each kind of error for the dialog or toast it produces.
 * Push broadcasts are checked for the notification whose intent reopens HomeActivity on the right
 * screen, and back presses for each screen's rule. Most tests begin with home() and use waitFor or
 * waitForScreen, since the app's requests are answered off the main thread.
 */
package com.dalrivel.master_element5.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dalrivel.master_element5.AppTestCase;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.events.MyDeviceEvent;
import com.dalrivel.master_element5.events.UserHomeEvents;
import com.dalrivel.master_element5.events.UserServicesEvents;
import com.dalrivel.master_element5.exception.UnauthorizedException;
import com.dalrivel.master_element5.manager.PrefManager;
import com.dalrivel.master_element5.model.api.ChildrenCategory;
import com.dalrivel.master_element5.model.api.RequestCategoriesList;
import com.dalrivel.master_element5.ui.dialog.DialogForWork;
import com.dalrivel.master_element5.ui.dialog.DialogRemoveUser;
import com.dalrivel.master_element5.ui.dialog.ListPhoneNumbersCallExpertDialog;
import com.dalrivel.master_element5.ui.dialog.RequestRepairDialog;
import com.dalrivel.master_element5.ui.fragment.AboutProgramFragment;
import com.dalrivel.master_element5.ui.fragment.ChatFragment;
import com.dalrivel.master_element5.ui.fragment.DevelopersFragment;
import com.dalrivel.master_element5.ui.fragment.GetCallBackFragment;
import com.dalrivel.master_element5.ui.fragment.HomeFragment;
import com.dalrivel.master_element5.ui.fragment.ListNotificationFragment;
import com.dalrivel.master_element5.ui.fragment.SentRateFragment;
import com.dalrivel.master_element5.ui.fragment.bonus.BonusFragment;
import com.dalrivel.master_element5.ui.fragment.park_devices.MyDevicesAnketaFragment;
import com.dalrivel.master_element5.ui.fragment.request.CreateRequestRepairFragment;
import com.dalrivel.master_element5.ui.fragment.request.HistoryRepairFragment;
import com.dalrivel.master_element5.ui.fragment.request.ListRequestRepairFragment;
import com.dalrivel.master_element5.ui.fragment.user.SettingsUserFragment;
import com.dalrivel.master_element5.utils.SettingsApp;
import com.dalrivel.master_element5.fcm.AppFirebaseInAppMessagingListener;
import com.dalrivel.master_element5.notification.NotificationApp;
import com.dalrivel.master_element5.service.ChatUpdateService;
import com.dalrivel.master_element5.ui.fragment.rate_master.RateMasterFragment;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import stub.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTestCase {

    /**
     * Signs in, launches and waits for HomeFragment, then drops the intents started during launch
     * so that nextStarted() later returns only what the test itself triggered.
     */
    private HomeActivity home() {
        signedIn("375291234567");
        launch();
        waitForScreen(HomeFragment.class);
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /**
     * Pops the next intent the activity started, or returns null when none is left.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Matches only the latest dialog, which must also be showing, so an older dialog of the same
     * type left open does not satisfy the wait.
     */
    private <T extends Dialog> T waitForDialog(Class<T> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    @Test
    public void drawerShowsHeaderAndOpensItsItems() {
        home();
        // The header joins first name and surname with a line break and formats the phone through
        // the phone_number string.
        assertEquals("Иван\nПетров", activity.mUserNameTextView.getText().toString());
        assertEquals(activity.getString(R.string.phone_number, "375291234567"), activity.mUserPhoneTextView.getText().toString());
        // These four items open screens inside the app; the four items below open a browser.
        activity.mDeveloperLayout.performClick();
        waitForScreen(DevelopersFragment.class);
        activity.mMyBonus.performClick();
        waitForScreen(BonusFragment.class);
        activity.sliding_menu_mailbox_layout.performClick();
        waitForScreen(ListNotificationFragment.class);
        activity.sliding_menu_settings.performClick();
        waitForScreen(SettingsUserFragment.class);
        // Both arrays must stay in the same order: item i is expected to send an ACTION_VIEW
        // intent for URL i.
        View[] links = {activity.sliding_menu_about_layout, activity.mShopsLayout, activity.mSharesLayout, activity.sliding_menu_terms_condition};
        String[] urls = {"https://shop.example/services/997-programma-zaschita", "https://shop.example/shops/",
                "https://shop.example/actions", "https://shop.example/ecommerce/personal-data-policy"};
        for (int i = 0; i < links.length; i++) {
            links[i].performClick();
            Intent intent = nextStarted();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(urls[i], intent.getDataString());
        }
        // The questionnaire item opens nothing and only shows a toast.
        activity.sliding_menu_anketa_layout.performClick();
        assertEquals("В данный момент опрос проводиться на сайте shop.example", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerWithoutNetworkShowsNoInternetDialog() {
        home();
        // With no active network, every drawer item should stop at the no-network dialog.
        shadowOf(context().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        for (View item : new View[]{activity.mDeveloperLayout, activity.sliding_menu_settings, activity.mMyBonus, activity.sliding_menu_mailbox_layout,
                activity.sliding_menu_about_layout, activity.mShopsLayout, activity.mSharesLayout, activity.sliding_menu_terms_condition,
                activity.sliding_menu_anketa_layout, activity.sliding_menu_my_requests_layout, activity.mRemoveUser, activity.mLockOutLayout}) {
            // Reset so each pass reads the dialog its own click raised.
            ShadowDialog.reset();
            item.performClick();
            settle();
            assertEquals(activity.getString(R.string.no_network_message), text(ShadowDialog.getLatestDialog(), android.R.id.message));
            // No browser or other activity may start while offline.
            assertNull(nextStarted());
        }
        // Afterwards the main screen is still home, the user still exists on the server and the
        // token is kept, so the delete and logout items did nothing either.
        assertTrue(screen() instanceof HomeFragment);
        assertTrue(server.store().user("375291234567") != null && !SettingsApp.getInstance().getTokenServer().isEmpty());
    }

    @Test
    public void bottomBarOpensChatCallDialogAndCallBack() {
        home();
        // Highlight color expected on the call button while its dialog is open.
        int accent = ContextCompat.getColor(activity, R.color.color_accent);
        activity.ll_call.performClick();
        ListPhoneNumbersCallExpertDialog dialog = waitForDialog(ListPhoneNumbersCallExpertDialog.class);
        assertEquals(accent, ((ColorDrawable) activity.ll_call.getBackground()).getColor());
        // Picking a number row sends an ACTION_DIAL intent with a tel: number starting with +375,
        // and closing the dialog returns the call button's background to color 0.
        dialog.findViewById(R.id.tv_u_375_29_670_45_52).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getDataString().startsWith("tel:+375"));
        settle();
        assertEquals(0, ((ColorDrawable) activity.ll_call.getBackground()).getColor());

        activity.ll_call.performClick();
        // The two other rows open the call-back screen and the chat screen.
        waitForDialog(ListPhoneNumbersCallExpertDialog.class).findViewById(R.id.rl_call_our).performClick();
        waitForScreen(GetCallBackFragment.class);
        activity.ll_call.performClick();
        waitForDialog(ListPhoneNumbersCallExpertDialog.class).findViewById(R.id.rl_send_our_letter).performClick();
        waitForScreen(ChatFragment.class);
        // The chat button's color is read while chat is open, to show that cancelling the call
        // dialog leaves it unchanged and clears the call button.
        int chatColor = ((ColorDrawable) activity.ll_chat_expert.getBackground()).getColor();
        activity.ll_call.performClick();
        waitForDialog(ListPhoneNumbersCallExpertDialog.class).findViewById(R.id.tv_cancel_call_numbers).performClick();
        settle();
        assertEquals(chatColor, ((ColorDrawable) activity.ll_chat_expert.getBackground()).getColor());
        assertEquals(0, ((ColorDrawable) activity.ll_call.getBackground()).getColor());

        // The bottom bar's own buttons open the same two screens directly.
        activity.ll_get_call.performClick();
        waitForScreen(GetCallBackFragment.class);
        activity.ll_chat_expert.performClick();
        waitForScreen(ChatFragment.class);
    }

    @Test
    public void startRefreshesProfileFromServer() {
        // The server's copy is changed after signing in: a new surname, a bonus card and one
        // unread notification. The phone kept on the device is blanked.
        Store.User user = signedIn("375291234567");
        user.surname = "Сидоров";
        user.cardBonus = "BC-1001";
        JsonObject n = new JsonObject();
        n.addProperty("id", 77);
        n.addProperty("is_read", false);
        user.list("notifications").add(n);
        new PrefManager(context()).setTelephone("");
        launch();
        // Waits until the header shows the server's surname, which proves the start-up refresh has
        // been applied.
        waitFor("header", () -> activity.mUserNameTextView.getText().toString().endsWith("Сидоров"));
        assertEquals("Иван\nСидоров", activity.mUserNameTextView.getText().toString());
        // The header still shows the full phone, though the device's copy was blanked before
        // launch.
        assertEquals(activity.getString(R.string.phone_number, "375291234567"), activity.mUserPhoneTextView.getText().toString());
        // signedIn() never wrote the name to SettingsApp, so this value comes from the refresh, as
        // do the bonus card and the PrefManager surname.
        assertEquals("Иван", SettingsApp.getInstance().getNameUser());
        assertEquals("BC-1001", SettingsApp.getInstance().getUserBonusCard());
        assertEquals("Сидоров", new PrefManager(context()).getSurname());
        // One unread notification gives a visible badge reading 1.
        assertEquals("1", activity.tv_count_notification.getText().toString());
        assertEquals(View.VISIBLE, activity.tv_count_notification.getVisibility());
    }

    /** The session ends on the server and on the device; the relaunched app shows the start screen. */
    private void assertLoggedOut(String token) {
        // Checks that the activity finishes, the token is gone from the server, the device's token
        // and name are empty, and a fresh launch lands on AboutProgramFragment instead of home.
        waitFor("logout", () -> activity.isFinishing());
        assertNull(server.store().userByToken(token));
        assertEquals("", SettingsApp.getInstance().getTokenServer());
        assertEquals("", new PrefManager(context()).getName());
        launch();
        waitForScreen(AboutProgramFragment.class);
    }

    @Test
    public void logoutFromDrawerItem() {
        home();
        String token = SettingsApp.getInstance().getTokenServer();
        // Each of the four tests from here on ends the session by a different route and then runs
        // the same checks.
        activity.mLockOutLayout.performClick();
        assertLoggedOut(token);
    }

    @Test
    public void logoutFromLockoutEvent() {
        home();
        String token = SettingsApp.getInstance().getTokenServer();
        post(new UserHomeEvents.UserCallLockout());
        assertLoggedOut(token);
    }

    @Test
    public void logoutFromUpdateBroadcast() {
        home();
        String token = SettingsApp.getInstance().getTokenServer();
        // setPackage makes the broadcast explicit so it reaches the app's own receiver.
        context().sendBroadcast(new Intent("com.dalrivel.element5.ui.receiver.UpdateReceiver.ACTION_UPDATE_APP").setPackage(context().getPackageName()));
        assertLoggedOut(token);
    }

    @Test
    public void logoutFromTokenErrorDialog() {
        home();
        String token = SettingsApp.getInstance().getTokenServer();
        // An UnauthorizedException only shows the token dialog; the session ends when its OK
        // button is pressed.
        activity.showError(new UnauthorizedException());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.not_found_token_exception_message), text(dialog, R.id.tv_title_work_dialog));
        dialog.findViewById(R.id.bt_ok_work_dialog).performClick();
        assertLoggedOut(token);
    }

    @Test
    public void unknownSessionAtStartLogsOutLocally() {
        signedIn("375291234567");
        String token = SettingsApp.getInstance().getTokenServer();
        // The token is ended on the server before launch, so the start-up requests find no session
        // and the app logs out without any tap.
        server.store().endToken(token);
        launch();
        assertLoggedOut(token);
    }

    @Test
    public void deleteProfileThroughTermsAndConfirmation() {
        home();
        // Deletion takes two dialogs: first the terms text, then a confirmation text, both read
        // from the store's "auth" texts.
        activity.mRemoveUser.performClick();
        DialogRemoveUser terms = waitForDialog(DialogRemoveUser.class);
        assertEquals(server.store().text("auth", "clear_client_info_terms"), text(terms, R.id.tv_remove_user_text));
        terms.findViewById(R.id.i_agree).performClick();
        // The confirmation is a new dialog, so the wait needs a showing dialog other than the
        // terms dialog.
        waitFor("confirmation", () -> ShadowDialog.getLatestDialog() != terms && ShadowDialog.getLatestDialog().isShowing());
        DialogRemoveUser confirm = (DialogRemoveUser) ShadowDialog.getLatestDialog();
        assertEquals(server.store().text("auth", "client_accept_message"), text(confirm, R.id.tv_remove_user_text));
        confirm.findViewById(R.id.i_agree).performClick();
        waitFor("logout", () -> activity.isFinishing());
        // Unlike logout, deletion removes the user record itself from the server.
        assertNull(server.store().user("375291234567"));
        assertEquals("", SettingsApp.getInstance().getTokenServer());
    }

    @Test
    public void myRequestsOffersRepairSetupAndActThenOpensList() {
        home();
        // The first two buttons of the repair dialog both lead to the request creation screen.
        activity.sliding_menu_my_requests_layout.performClick();
        waitForDialog(RequestRepairDialog.class).findViewById(R.id.dialog_button_make_new_photo).performClick();
        waitForScreen(CreateRequestRepairFragment.class);
        activity.sliding_menu_my_requests_layout.performClick();
        RequestRepairDialog dialog = waitForDialog(RequestRepairDialog.class);
        dialog.findViewById(R.id.dialog__button_select_gallery_photo).performClick();
        waitFor("setup screen", () -> screen() instanceof CreateRequestRepairFragment && !dialog.isShowing());
        // The first code has no act and must bring up the not-found dialog; the second is one the
        // store knows.
        for (String code : new String[]{"A-999", "A-100200"}) {
            activity.sliding_menu_my_requests_layout.performClick();
            RequestRepairDialog act = waitForDialog(RequestRepairDialog.class);
            ((EditText) act.findViewById(R.id.tv_check_status)).setText(code);
            act.findViewById(R.id.iv_send_code_check_status).performClick();
            // getShownDialogs keeps earlier dialogs, so for the second code this wait is met by
            // the first pass's dialog. The effect of the second code is checked by the list screen
            // and the request count below.
            waitFor("answer to " + code, () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.tv_title_work_dialog) != null
                    && "Акт с номером A-999 не найден".equals(text(d, R.id.tv_title_work_dialog))));
        }
        waitForScreen(ListRequestRepairFragment.class);
        // The known act added one request to the user's list on the server.
        assertEquals(1, server.store().user("375291234567").list("requests").size());
        activity.callHomeFragment();
        waitForScreen(HomeFragment.class);
        // With a request on record, the drawer item opens the list directly, without the repair
        // dialog.
        activity.sliding_menu_my_requests_layout.performClick();
        waitForScreen(ListRequestRepairFragment.class);
    }

    @Test
    public void errorsShowServerMessageFixedTextsOrToast() {
        home();
        // A 422 with a JSON body shows its message, and a 401 shows a fixed text whatever its body
        // says. An unknown host shows the network text, while a socket timeout shows only a toast
        // and opens no new dialog.
        ResponseBody body = ResponseBody.create(MediaType.parse("application/json"), "{\"message\":\"Акт не найден\"}");
        activity.showError(new HttpException(Response.error(422, body)));
        assertEquals("Акт не найден", text(ShadowDialog.getLatestDialog(), R.id.tv_title_work_dialog));
        activity.showError(new HttpException(Response.error(401, ResponseBody.create(null, "{\"message\":\"x\"}"))));
        assertEquals("Учетные данные пользователя неверны", text(ShadowDialog.getLatestDialog(), R.id.tv_title_work_dialog));
        activity.showError(new UnknownHostException("shop"));
        assertEquals(activity.getString(R.string.network_exception_message), text(ShadowDialog.getLatestDialog(), R.id.tv_title_work_dialog));
        Dialog last = ShadowDialog.getLatestDialog();
        activity.showError(new SocketTimeoutException());
        assertEquals(activity.getString(R.string.server_error_exception_message), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == last);

        String token = SettingsApp.getInstance().getTokenServer();
        // Ending the token on the server makes the next request fail as unauthorized, which brings
        // up the token dialog; OK then logs out.
        server.store().endToken(token);
        activity.sliding_menu_my_requests_layout.performClick();
        waitFor("token dialog", () -> activity.getString(R.string.not_found_token_exception_message).equals(dialogText()));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok_work_dialog).performClick();
        assertLoggedOut(token);
    }

    /** The FCM push as Google Play services delivers it: an ordered broadcast to receiver.UniversalFCM. */
    private void push(String... extras) {
        // Every media source reports a 100 ms duration, so the notification sound finishes
        // quickly. Extras come in key, value pairs, and an odd count would throw.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context().getPackageName());
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        context().sendOrderedBroadcast(intent, null);
        settle();
    }

    /** Taps the latest notification: the activity its intent opens. */
    private HomeActivity tapNotification(String title) {
        // The content intent may carry a back stack. The last intent is the one that opens, and it
        // must target HomeActivity.
        Notification n = shadowOf(context().getSystemService(NotificationManager.class)).getNotification(NotificationApp.taskId);
        assertEquals(title, shadowOf(n).getContentTitle().toString());
        Intent[] intents = shadowOf(n.contentIntent).getSavedIntents();
        Intent open = intents[intents.length - 1];
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        // A new HomeActivity is built from that intent and replaces the activity field.
        activity = Robolectric.buildActivity(HomeActivity.class, open).setup().get();
        settle();
        return activity;
    }

    @Test
    public void pushNotificationsOpenTheirScreens() throws IOException {
        home();
        AudioManager audio = context().getSystemService(AudioManager.class);
        // The alarm and notification volumes differ, so a change to the alarm stream left behind
        // by the sound shows in the assertion below.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 6, 0);
        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 3, 0);
        // The click_action value decides the screen: open_notification leads to the notification
        // list.
        push("body", "{\"title\":\"Новое уведомление\",\"message\":\"Текст\"}", "gcm.notification.click_action", "open_notification");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200)); // the sound plays out
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        tapNotification("Новое уведомление");
        waitForScreen(ListNotificationFragment.class);
        // a device without a notification sound: the alarm volume is set back all the same
        ShadowMediaPlayer.addException(DataSource.toDataSource(context(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new IOException("no sound"));
        // A rating push with a notification id opens the master rating screen.
        push("body", "{\"title\":\"Оцените мастера\",\"message\":\"Текст\"}", "gcm.notification.click_action",
                "open_request_feedback_notification", "notification_id", "5001");
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        tapNotification("Оцените мастера");
        waitForScreen(RateMasterFragment.class);
    }

    @Test
    public void chatPushReachesChatServiceAndOpensChat() {
        home();
        Intent started;
        // Skips the other services the launch started until the chat service's intent turns up.
        do {
            started = shadowOf((android.app.Application) context()).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(ChatUpdateService.class.getName()));
        // Robolectric records started services without running them, so the chat service is
        // created and started by hand before the push arrives.
        Robolectric.buildService(ChatUpdateService.class, started).create().startCommand(0, 1);
        // A body with new_message set goes to the chat service, whose notification carries the
        // message title and opens the chat.
        push("body", "{\"new_message\":true,\"title\":\"Эксперт\",\"message\":\"Здравствуйте\",\"messages_count\":1}");
        tapNotification("Эксперт");
        waitForScreen(ChatFragment.class);
    }

    @Test
    public void startStoresVersionAndFcmTokenAndOffersNoUpdate() throws Exception {
        // Google Play services' part: the token it delivered, as the SDK keeps it (sender "0" of the app id)
        Object store = ReflectionHelpers.getStaticField(FirebaseMessaging.class, "store"); // kept from an earlier start
        if (store == null) store = ReflectionHelpers.callConstructor(Class.forName("com.google.firebase.messaging.Store"),
                ReflectionHelpers.ClassParameter.from(Context.class, context()));
        ReflectionHelpers.callInstanceMethod(store, "saveToken", ReflectionHelpers.ClassParameter.from(String.class, ""),
                ReflectionHelpers.ClassParameter.from(String.class, "0"), ReflectionHelpers.ClassParameter.from(String.class, "fcm-token-1"),
                ReflectionHelpers.ClassParameter.from(String.class, "1"));
        home();
        // Waits until the app has copied the saved token into SettingsApp.
        waitFor("FCM token", () -> "fcm-token-1".equals(SettingsApp.getInstance().getTokenFCM()));
        // A start stores 1 as the app version.
        assertEquals(1, SettingsApp.getInstance().getVersionApp());
        // The app's click listener must be the last one registered with in-app messaging.
        List<?> listeners = ReflectionHelpers.getField(FirebaseInAppMessaging.getInstance(), "mClickListeners");
        assertTrue(listeners.get(listeners.size() - 1) instanceof AppFirebaseInAppMessagingListener);
        // No in-app update flow was launched for a result.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // A cancelled update result (code 0) is reported by a toast.
        activity.onActivityResult(HomeActivity.IN_APP_UPDATE_REQUEST_CODE, Activity.RESULT_CANCELED, null);
        assertEquals("Update flow failed! Result code: 0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFollowsTheScreenRules() {
        home();
        activity.ll_chat_expert.performClick();
        ChatFragment chat = waitForScreen(ChatFragment.class);
        // With a conversation id set, back asks whether to close the chat, and the dialog's
        // negative button then brings the user back home.
        ReflectionHelpers.setField(chat, "dialogId", 7L);
        activity.onBackPressed();
        settle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(screen() == chat && ask.isShowing());
        assertEquals(activity.getString(R.string.close_chat_by_user_title), text(ask, android.R.id.message));
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitForScreen(HomeFragment.class);

        post(new UserHomeEvents.RateFragment());
        SentRateFragment rate = waitForScreen(SentRateFragment.class);
        // Tapping the gratitude card leaves the start view. The first back returns to that view on
        // the same screen, and the second goes home.
        rate.getView().findViewById(R.id.cv_gratitude).performClick();
        activity.onBackPressed();
        settle();
        assertTrue(screen() == rate && rate.getShowEnum() == SentRateFragment.SHOW_FRAGMENT.START_VIEW);
        activity.onBackPressed();
        waitForScreen(HomeFragment.class);

        // A history screen returns to the request list on back, whatever the flag.
        post(new UserServicesEvents.ShowHistoryService("5001", false));
        waitForScreen(HistoryRepairFragment.class);
        activity.onBackPressed();
        waitForScreen(ListRequestRepairFragment.class);
        post(new UserServicesEvents.ShowHistoryService("5001", true));
        waitForScreen(HistoryRepairFragment.class);
        activity.onBackPressed();
        waitForScreen(ListRequestRepairFragment.class);
    }

    @Test
    public void workDialogAnswersEachButtonOnce() {
        home();
        List<Constants.DialogResult> results = new ArrayList<>();
        // A cancel in TWO_BUTTON_MODE reports CANCEL_NEXT, and OK in TWO_BUTTON_MODE_REMOVE_GIFT
        // reports OK. Each click gives exactly one result and closes its dialog.
        DialogForWork ask = new DialogForWork(activity, Constants.DialogEnum.TWO_BUTTON_MODE, "", "Продолжить?", "");
        ask.setOnDialogResult((result, args) -> results.add(result));
        ask.show();
        ask.findViewById(R.id.bt_cancel_work_dialog).performClick();
        DialogForWork gift = new DialogForWork(activity, Constants.DialogEnum.TWO_BUTTON_MODE_REMOVE_GIFT, "", "Удалить подарок?", "");
        gift.setOnDialogResult((result, args) -> results.add(result));
        gift.show();
        gift.findViewById(R.id.bt_ok_work_dialog).performClick();
        assertEquals(Arrays.asList(Constants.DialogResult.CANCEL_NEXT, Constants.DialogResult.OK), results);
        assertTrue(!ask.isShowing() && !gift.isShowing());
    }

    @Test
    public void backOnLoneHomeScreenOnlyWarnsWithinTwoSeconds() {
        home();
        // Home is the only back-stack entry, the case where back only warns.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.press_back_button_for_lockout), ShadowToast.getTextOfLatestToast());
        // 2001 ms of looper time passes the two-second window, so the next back warns again
        // instead of exiting: two toasts in all, with the activity still open.
        ShadowLooper.idleMainLooper(2001, TimeUnit.MILLISECONDS);
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(!activity.isFinishing() && screen() instanceof HomeFragment);

        // the questionnaire alone on the stack: back warns, then stays
        RequestCategoriesList categories = new RequestCategoriesList();
        // A category list with data and an empty exploitation_time list is enough to open the
        // questionnaire.
        categories.data = new RequestCategoriesList.Data();
        categories.data.exploitation_time = new ArrayList<>();
        post(new MyDeviceEvent.AnketaDevice(new ChildrenCategory(), categories));
        waitForScreen(MyDevicesAnketaFragment.class);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        // Two presses in a row, well inside any two-second window, neither finish the activity nor
        // leave the questionnaire.
        activity.onBackPressed();
        activity.onBackPressed();
        settle();
        assertTrue(!activity.isFinishing() && screen() instanceof MyDevicesAnketaFragment);
    }
}
