/*
 * Drives the chat screen end to end under Robolectric. Each test signs in a stub user, seeds
 * expert messages into the stub store through ChatApi, and opens the chat from the home tile. It
 * then checks both the adapter's rows and what the stub store recorded. The helpers share the user
 * field, which each test must set before messages(), last() or conv() run. openChat() returns only
 * once the adapter holds at least one row, so even tests with no seeded messages start from a
 * populated list. row() forces a fixed layout so that holders exist before a row is clicked.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalrivel.master_element5.AppTestCase;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.events.DialogEvents;
import com.dalrivel.master_element5.model.api.chat.Message;
import com.dalrivel.master_element5.service.ChatUpdateService;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.adapter.ChatAdapter;
import com.dalrivel.master_element5.utils.SettingsApp;
import com.dalrivel.master_element5.web_rtc.ui.activity.VideoStreamActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import stub.ChatApi;
import stub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends AppTestCase {

    /**
     * Stub user of the current test; messages(), last() and conv() read its stored lists and extra
     * data, so each test assigns it before calling them.
     */
    private Store.User user;

    /**
     * Launches the app, taps the chat tile on the home screen, and hands back the chat fragment
     * only after rows have loaded, so callers can read adapter positions right away.
     */
    private ChatFragment openChat() {
        launch();
        waitForScreen(HomeFragment.class);
        activity.findViewById(R.id.ll_chat_expert).performClick();
        ChatFragment chat = waitForScreen(ChatFragment.class);
        waitFor("messages", () -> adapter().getItemCount() > 0);
        return chat;
    }

    private RecyclerView list() {
        return screen().getView().findViewById(R.id.contentView);
    }

    private ChatAdapter adapter() {
        return (ChatAdapter) list().getAdapter();
    }

    /**
     * Compares whole message texts exactly; a partial match or a row without text never counts.
     */
    private boolean shows(String text) {
        for (Message m : adapter().getData()) if (text.equals(m.getMessage())) return true;
        return false;
    }

    /** The row of the adapter position, laid out. */
    private View row(int position) {
        // Scrolling to the position and then measuring and laying the list out at a fixed
        // 1080×1920 makes RecyclerView bind that position's holder; without this pass
        // findViewHolderForAdapterPosition can return null and the call would throw.
        RecyclerView list = list();
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Messages the stub store keeps for this user, in list order; last() takes the final entry and
     * therefore throws on an empty list.
     */
    private List<JsonObject> messages() {
        return user.list("messages");
    }

    private JsonObject last() {
        return messages().get(messages().size() - 1);
    }

    /**
     * Conversation id the stub keeps in the user's extra data, or 0 when the key is absent; the
     * tests expect 0 before a first message and after a conversation is closed.
     */
    private long conv() {
        return user.extra.has("conv_id") ? user.extra.get("conv_id").getAsLong() : 0;
    }

    /**
     * Grants camera, audio, phone-state and media permissions up front, so the photo and link
     * paths do not depend on a runtime permission request.
     */
    private void grantAll() {
        shadowOf((android.app.Application) context()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void openChatShowsConversationAndOlderPagesOnPull() throws Exception {
        // With 25 seeded answers, the first load shows 20 rows including the newest. A pull then
        // loads the older page until 28 rows show.
        user = signedIn("375293000001");
        for (int i = 1; i <= 25; i++) ChatApi.expertSays(server.store(), user, "Ответ " + i);
        ChatFragment chat = openChat();
        assertEquals(20, adapter().getItemCount());
        assertTrue(shows("Ответ 25"));

        SwipeRefreshLayout refresh = chat.getView().findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout keeps its listener in the private mListener field; reading it by
        // reflection lets the test call onRefresh directly instead of simulating the pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor("older page", () -> adapter().getItemCount() == 28);
        assertTrue(shows("Ответ 1"));
        // Index 27 is the last of 28 rows, so the older page is inserted above the first page and
        // the newest answer stays at the bottom.
        assertEquals("Ответ 25", adapter().getData().get(27).getMessage());
    }

    @Test
    public void firstMessageOpensConversationAndIsShown() {
        user = signedIn("375293000002");
        openChat();
        // No conversation exists before the first send; sending must create one.
        assertEquals(0, conv());
        ((EditText) screen().getView().findViewById(R.id.fragment_chat_send_text)).setText("Не включается стиральная машина");
        screen().getView().findViewById(R.id.fragment_chat_send_message_button).performClick();
        waitFor("shown", () -> shows("Не включается стиральная машина"));
        assertTrue(conv() > 0);
        // The typed text lands at index 1 of the stored list, after one earlier entry.
        assertEquals("Не включается стиральная машина", messages().get(1).get("message").getAsString());
        // After the send succeeds, the input field is emptied.
        assertEquals("", ((EditText) screen().getView().findViewById(R.id.fragment_chat_send_text)).getText().toString());
    }

    @Test
    public void cameraPhotoIsSentAndShown() throws Exception {
        user = signedIn("375293000003");
        grantAll();
        ChatApi.expertSays(server.store(), user, "Пришлите фото");
        openChat();
        int n = adapter().getItemCount();
        View multimedia = screen().getView().findViewById(R.id.ll_multimedia);
        assertEquals(View.VISIBLE, multimedia.getVisibility());
        multimedia.findViewById(R.id.fragment_chat_make_photo).performClick();
        // Clicking make-photo starts the camera for a result. Its EXTRA_OUTPUT uri's last path
        // segment names the file the app expects in its external pictures directory.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(context().getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        // The test stands in for the camera app by writing a small 40×30 JPEG to that file before
        // returning RESULT_OK, so the app finds real image bytes to send.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        waitFor("photo sent", () -> last().has("attached_file"));
        // The stub records the photo as a data URI with a base64 JPEG payload.
        assertTrue(last().get("attached_file").getAsString().startsWith("data:image/jpeg;base64,"));
        // The photo adds exactly one row, at position n (the count before sending), which is the
        // row clicked next.
        waitFor("photo shown", () -> adapter().getItemCount() == n + 1);
        // Tapping the user's photo row opens the image viewer dialog.
        row(n).findViewById(R.id.rl_body_user).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.dalrivel.master_element5.ui.dialog.DialogShowImage);
    }

    /**
     * Native graphics mode gives real text measurement, which the line-count and laid-out checks
     * rely on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void botOptionsSelectSendsChoiceAndRequestCallOpensCallBack() {
        user = signedIn("375293000004");
        openChat();
        TextView expert = (TextView) ((ViewGroup) list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_colum_2_container)).getChildAt(1);
        assertTrue(laidOut(expert) && expert.getLineCount() == 1); // as the window lays it out, before row()'s wide layout
        ViewGroup column2 = row(0).findViewById(R.id.ll_colum_2_container);
        column2.getChildAt(0).performClick(); // «Подобрать бренд»: select with its options
        settle();
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        // The options dialog fills its list after it opens, so the test waits for all 8 entries
        // before clicking the first.
        waitFor("options", () -> options.getAdapter().getCount() == 8);
        options.performItemClick(options.getChildAt(0), 0, 0);
        // Picking the first option sends its label as a chat message and opens a conversation.
        waitFor("choice sent", () -> shows("Samsung"));
        assertTrue(conv() > 0);

        ViewGroup column1 = row(0).findViewById(R.id.ll_colum_1_container);
        column1.getChildAt(1).performClick(); // «Заказать звонок»: request_call
        settle();
        // The request-call dialog's button leads to the call-back screen, after which the
        // conversation id is back to 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_open_call_back).performClick();
        waitForScreen(GetCallBackFragment.class);
        assertEquals(0, conv());
    }

    @Test
    public void backWithOpenDialogOffersClosingWithRating() {
        user = signedIn("375293000005");
        ChatApi.expertSays(server.store(), user, "Чем помочь?");
        openChat();
        // Pressing back during an open conversation asks first; the positive button leads to the
        // rating dialog instead of leaving.
        activity.onBackPressed();
        settle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Dialog rate = ShadowDialog.getLatestDialog();
        // The rating is a face choice plus a comment; the comment is stored as opinion in
        // chat_ratings, and the conversation id returns to 0.
        rate.findViewById(R.id.iv_very_good).performClick();
        ((EditText) rate.findViewById(R.id.dialog_close_chat_comment_text)).setText("Спасибо");
        rate.findViewById(R.id.bt_ok_raten).performClick();
        waitFor("rated", () -> !user.list("chat_ratings").isEmpty());
        assertEquals("Спасибо", user.list("chat_ratings").get(0).get("opinion").getAsString());
        assertEquals(0, conv());
        waitForScreen(HomeFragment.class);

        // the expert closes the next conversation: the rating names that conversation
        ChatApi.expertSays(server.store(), user, "Ещё вопросы?");
        // The new expert message opens another conversation; its id is read before the chat opens
        // so the second rating can be matched against it.
        long closed = conv();
        openChat();
        post(new DialogEvents.DialogClosedEvents()); // as ChatUpdateService.chatCloseByExpert posts it
        settle();
        rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.iv_good).performClick();
        rate.findViewById(R.id.bt_ok_raten).performClick();
        waitFor("rated", () -> user.list("chat_ratings").size() == 2);
        // The second rating carries the id read before the close event, not 0.
        assertEquals(closed, user.list("chat_ratings").get(1).get("dialog_id").getAsLong());
    }

    @Test
    public void tapOnMessageCopiesShowsImageAndStreamLinkOpensVideoStream() {
        user = signedIn("375293000006");
        grantAll();
        // Four expert messages are seeded: plain text, a phone number, a ChatApi stream link and a
        // bare anchor with a room query. With n rows they sit at n-4 through n-1.
        ChatApi.expertSays(server.store(), user, "Код заказа 5521");
        ChatApi.expertSays(server.store(), user, "Звоните +375 29 123-45-67");
        ChatApi.expertSays(server.store(), user, ChatApi.streamLink("room42"));
        ChatApi.expertSays(server.store(), user, "<a href=\"https://webrtc.chat-service.example:3000/?room=room7\">Видеосвязь</a>");
        openChat();
        int n = adapter().getItemCount();
        row(n - 1).findViewById(R.id.rl_body_expert).performClick(); // a link with the href alone
        // The room id comes from the anchor href's room query parameter.
        assertEquals("room7", shadowOf(activity).getNextStartedActivity().getStringExtra("EXTRA_ROOM_ID"));
        row(n - 4).findViewById(R.id.rl_body_expert).performClick();
        // A plain message is copied to the clipboard, and a toast confirms it.
        assertEquals(context().getString(R.string.text_copy_to_buffer), ShadowToast.getTextOfLatestToast());
        row(n - 3).findViewById(R.id.rl_body_expert).performClick();
        settle();
        ListView chooser = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 of the chooser dials; the tel: uri keeps the number's spaces and dashes as
        // written.
        chooser.performItemClick(null, 1, 1);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+375 29 123-45-67", dial.getData().toString());

        row(n - 2).findViewById(R.id.rl_body_expert).performClick();
        Intent stream = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoStreamActivity.class.getName(), stream.getComponent().getClassName());
        assertEquals("room42", stream.getStringExtra("EXTRA_ROOM_ID"));

        // The stream intent is built into a real VideoStreamActivity, whose side chat loads the
        // same n messages as the chat screen.
        VideoStreamActivity video = Robolectric.buildActivity(VideoStreamActivity.class, stream).setup().get();
        RecyclerView side = video.findViewById(R.id.stream_contentView_chat);
        waitFor("side chat", () -> side.getAdapter().getItemCount() == n);
        ((EditText) video.findViewById(R.id.fragment_chat_send_text)).setText("Вижу вас");
        video.findViewById(R.id.fragment_chat_send_message_button).performClick();
        waitFor("side message", () -> side.getAdapter().getItemCount() == n + 1);
        // A side-chat send is stored in the same stub conversation the chat screen uses.
        assertEquals("Вижу вас", last().get("message").getAsString());
        video.findViewById(R.id.video_call_hang_up).performClick();
        assertTrue(video.isFinishing());

        // One instance saves its state, and a third is set up from that bundle; it must stay open.
        Bundle saved = new Bundle();
        Robolectric.buildActivity(VideoStreamActivity.class, stream).setup().saveInstanceState(saved);
        VideoStreamActivity restored = Robolectric.buildActivity(VideoStreamActivity.class, stream).setup(saved).get();
        assertFalse(restored.isFinishing()); // the restored screen keeps its room

        // messages that could not load (the session ended): sending still gets its answer
        server.store().endToken(SettingsApp.getInstance().getTokenServer());
        VideoStreamActivity unloaded = Robolectric.buildActivity(VideoStreamActivity.class, stream).setup().get();
        settle();
        // Counting the dialogs shown before the send lets the wait detect a new one, whatever
        // earlier dialogs exist.
        int shown = ShadowDialog.getShownDialogs().size();
        ((EditText) unloaded.findViewById(R.id.fragment_chat_send_text)).setText("Алло");
        unloaded.findViewById(R.id.fragment_chat_send_message_button).performClick();
        waitFor("send answered", () -> ShadowDialog.getShownDialogs().size() > shown);
    }

    @Test
    public void expertMessageWhileChatClosedNotifiesAndOpensChat() {
        user = signedIn("375293000007");
        // HomeActivity is built from the launcher intent and kept as a controller, so newIntent
        // can later deliver the notification's intent.
        org.robolectric.android.controller.ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                context().getPackageManager().getLaunchIntentForPackage(context().getPackageName())).setup();
        activity = home.get();
        waitForScreen(HomeFragment.class);
        // Every media source reports 500 ms with no preparation delay, so any sound played while
        // the push is handled has media info to use.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(500, 0));
        // The update service is created before the ordered broadcast is sent, while the home
        // screen rather than the chat is showing.
        Robolectric.buildService(ChatUpdateService.class).create();
        Intent push = new Intent(ChatFragment.ACTION_SHOW_NOTIFICATION_RECEIVER).setPackage(context().getPackageName())
                .putExtra("notification_title", "Эксперт Ольга").putExtra("notification_message", "Ваш заказ готов")
                .putExtra("EXTRA_IS_CHECK_NEW_MESSAGE", true);
        context().sendOrderedBroadcast(push, null);
        settle();
        NotificationManager nm = (NotificationManager) context().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        // Exactly one notification is shown; its content intent carries key_chat, and delivering
        // it to the running activity opens the chat.
        assertEquals(1, shown.size());
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertTrue(open.hasExtra("key_chat"));
        home.newIntent(open);
        waitForScreen(ChatFragment.class);
    }
}
