/*
 * Shows the text chat that runs beside a video call: the view gets a message list and an input
 * box, and a VideoCallFragment for the same room is added next to it. Loading and sending go
 * through a VideoChatPresenter, which reports back through the VideoChatMvpView callbacks
 * implemented here (addDialogs, addDialogsMore, showRefresh and the retry and error dialogs). The
 * conversation id from the latest response is kept in dialogId, and it decides what a tap on a
 * message does and where a new message is sent. While resumed, an ordered-broadcast receiver
 * reloads the messages and stops the broadcast there. A missing room id or a missing camera or
 * microphone permission closes the activity.
 */
package com.dalrivel.master_element5.web_rtc.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.common.Utils;
import com.dalrivel.master_element5.interfaces.OnClickMessage;
import com.dalrivel.master_element5.model.api.chat.Message;
import com.dalrivel.master_element5.model.api.chat.MessageResponse;
import com.dalrivel.master_element5.service.ChatUpdateService;
import com.dalrivel.master_element5.ui.adapter.ChatAdapter;
import com.dalrivel.master_element5.ui.dialog.DialogForWork;
import com.dalrivel.master_element5.ui.dialog.DialogShowImage;
import com.dalrivel.master_element5.utils.SettingsApp;
import com.dalrivel.master_element5.web_rtc.ui.activity.VideoStreamActivity;
import com.dalrivel.master_element5.web_rtc.ui.fragment.presenter.VideoChatPresenter;
import com.dalrivel.master_element5.web_rtc.ui.fragment.view.VideoChatMvpView;

import java.util.List;

/**
 * Acts as the message-click listener for the adapter, the view for the presenter and the
 * call-event target for the embedded call fragment.
 */
public class VideoHomeFragment extends Fragment implements OnCallEvents, OnClickMessage,VideoChatMvpView {
    private static final String TAG = VideoHomeFragment.class.getSimpleName();
    private static final int CAPTURE_PERMISSION_REQUEST_CODE = 1;
    /**
     * Checked one by one in onCreateView; any permission not granted closes the activity.
     */
    private static final String[] MANDATORY_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };
    /**
     * Only the latest log toast is kept, so a new one cancels the previous one and onDestroy
     * cancels whatever is left.
     */
    private Toast logToast;
    private DialogForWork dialogForWork;
    private ChatAdapter mChatAdapter;
    private Utils utils;
    private String roomId;
    private LinearLayoutManager mLinearLayoutManager_stream;
    private AlertDialog imageDialog;
    EditText mInputText;
    RecyclerView mStreamRecyclerView;
    SwipeRefreshLayout refreshLayout_2;
    /**
     * Latest response from either load path; its current page sets the next page requested on
     * pull-to-refresh.
     */
    private MessageResponse response;
    private BroadcastReceiver mNotificationReceiver;
    private VideoChatPresenter presenter;
    /**
     * Stays 0 until a response arrives, then holds its conversation id, which may be 0 or
     * negative.
     */
    private long dialogId = 0L;


    /**
     * Used when the fragment is recreated; roomId is then read back from the arguments in
     * onCreateView.
     */
    public VideoHomeFragment() {
        this.roomId = "";
        this.utils = new Utils();
    }

    public VideoHomeFragment(String roomId) {
        this.roomId = roomId;
        this.utils = new Utils();
        // kept in the arguments, which a recreated fragment (no-argument constructor) gets back
        Bundle arguments = new Bundle();
        arguments.putString(VideoStreamActivity.EXTRA_ROOM_ID, roomId);
        setArguments(arguments);
    }

    @Override
    public void onClickListener(View view, Message model) {
        // A message with no links opens its attached image if it has one, otherwise its text is
        // copied.
        List<String> allLinks = Utils.extractLinks(model.message);
        if (allLinks.isEmpty()) {
            String pathImage =   model.attached_file;
            if (pathImage != null && !pathImage.isEmpty()) {
                showDialogImage(pathImage);
            } else {
                copyText(model.message);
            }
        } else {
            String text = model.message;

            // For a known conversation (dialogId above 0), a message whose text lacks the stream
            // host gets the link chooser; with dialogId 0 any link tap closes the activity.
            if (dialogId > 0 && !isLinkStreame(text)) {
                showDialogLink(allLinks, text);
            } else if (dialogId == 0) {
                disconnect();
            } else {
                // Reached when dialogId is negative, or when it is positive and the text contains
                // the stream host; the text is just copied.
                copyText(text);
            }
        }
    }

    /**
     * A case-sensitive substring test anywhere in the message text, not only in the extracted
     * links.
     */
    private boolean isLinkStreame(String text) {
    return text.contains("webrtc.videochat.example");
    }

    public void onSendMessageClick() {
        String text = mInputText.getText().toString().trim();
        if (!text.isEmpty()) {
            // The conversation id of the loaded response, 0 (a first message) before one has loaded.
            // Whitespace-only input is never sent.
            presenter.sendMessage(SettingsApp.getInstance().getUserId(),text,dialogId,ChatUpdateService.IS_VIDEO);
            mInputText.setText("");
            utils.hideSoftKeyboard(getActivity());
        }
    }

    private void showDialogLink(List<String> allLinks, String text) {
        // Puts the copy label at index 0, so the list from extractLinks must be modifiable, and a
        // chosen index n of 1 or more opens allLinks.get(n) directly.
        allLinks.add(0, getString(R.string.text_copy));
        final CharSequence[] items = allLinks.toArray(new String[allLinks.size()]);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        builder.setItems(items, (dialog, item) -> {
            // Item 0 copies the message, the rest open the chosen link
            if (item >= 1) {
                String url;
                if (allLinks.get(item).startsWith("http")) {
                    url = allLinks.get(item);
                } else {
                    url = "http://" + allLinks.get(item);
                }
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            } else {
                copyText(text);
            }
        });
        builder.show();
    }

    private void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("message", text);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(getActivity(), getString(R.string.text_copy_to_buffer), Toast.LENGTH_LONG).show();
    }

    private void showDialogImage(String pathImage) {
        // Stops repeated taps from stacking a second image dialog on one that is still showing.
        if (imageDialog != null && imageDialog.isShowing()) {
            return;
        }
        imageDialog = new DialogShowImage(getActivity(), pathImage);
        imageDialog.show();
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Create UI controls.
        View controlView = inflater.inflate(R.layout.fragment_chat_layout_stream, container, false);

        mStreamRecyclerView = controlView.findViewById(R.id.stream_contentView_chat);
        mInputText = controlView.findViewById(R.id.fragment_chat_send_text);
        refreshLayout_2 = controlView.findViewById(R.id.swipeRefreshLayout_2);
        controlView.findViewById(R.id.fragment_chat_send_message_button).setOnClickListener(v -> {
            onSendMessageClick();
        });

        // Arguments take priority over the constructor value, so the room id survives recreation.
        if (getArguments() != null) {
            roomId = getArguments().getString(VideoStreamActivity.EXTRA_ROOM_ID);
        }
        Log.d(TAG, "Room ID: " + roomId);

        // finish() does not return from this method, so the view, presenter and call fragment are
        // still set up while the activity closes.
        if (roomId == null || roomId.length() == 0) {
            logAndToast(getString(R.string.missing_url));
            Log.e(TAG, "Incorrect room ID in intent!");
            finish();
        }
        // Must exist before onStart, which calls presenter.loadMessages().
        presenter = new VideoChatPresenter(this);

        initUi();
        // Check for mandatory permissions.
        for (String permission : MANDATORY_PERMISSIONS) {
            // Uses the activity's own check of camera and microphone permissions; nothing is
            // requested here.
            if (getActivity().checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                logAndToast("Permission " + permission + " is not granted");
                finish();

            }
        }

        // Each call to onCreateView adds a new call fragment for the same room, passing this
        // fragment to it.
        VideoCallFragment mRoomCallFragment1 = new VideoCallFragment(roomId,VideoHomeFragment.this);

        FragmentTransaction ft1 = getActivity().getSupportFragmentManager().beginTransaction();
        ft1.add(R.id.call_fragment_container, mRoomCallFragment1);
        ft1.commit();
        return controlView;
    }

    private void initUi() {
        // Needs the recycler view and refresh layout already bound, which onCreateView does first.
        mLinearLayoutManager_stream = new LinearLayoutManager(getActivity());
        mLinearLayoutManager_stream.setSmoothScrollbarEnabled(true);
        mStreamRecyclerView.setLayoutManager(mLinearLayoutManager_stream);


        mChatAdapter = new ChatAdapter(SettingsApp.getInstance().getUserPhoto());
        mChatAdapter.setClickListener(this);
        mStreamRecyclerView.setAdapter(mChatAdapter);
        Log.d("CHAT_", "ChatFragment: mChatAdapter initADAPTER");
        initRefresh();
    }

    /**
     * Single exit path: hang-up, a link tap with no conversation, and an empty conversation id all
     * clear the cache and close the activity.
     */
    private void finish() {
        Utils.deleteCache(getActivity());
        getActivity().finish();
    }

    private void logAndToast(String msg) {
        Log.d(TAG, msg);
        if (logToast != null) {
            logToast.cancel();
        }
        logToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        logToast.show();
    }

    private void disconnect() {
        finish();
    }

    /**
     * Appends each message rather than replacing the list; with 3 items it scrolls to position 2,
     * but with 2 or fewer it does not scroll.
     */
    public void setData(List<Message> data) {
        Log.d("CHAT_", "ChatFragment: setData " + data.size());
        if (!data.isEmpty()) {
            for (Message item : data) {
                mChatAdapter.addData(item);
            }

            if (mChatAdapter.getItemCount() > 2) {
                mStreamRecyclerView.scrollToPosition(mChatAdapter.getItemCount() - 1);
            }

        }

    }

    // Leave the call by clearing the cache and closing the activity.
    @Override
    public void onCallHangUp() {
        disconnect();
    }

    @Override
    public void onCameraSwitch() {
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard and then sends the ordered update broadcast; the receiver here was
        // already unregistered in onPause.
        utils.hideSoftKeyboard(getActivity());
        updateListMessages();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so a receiver is registered only while the
        // fragment is resumed.
        getActivity().unregisterReceiver(mNotificationReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The broadcast sent next comes before onResume registers this fragment's receiver, so the
        // reload here is the presenter call itself.
        presenter.loadMessages();
        updateListMessages();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is made on every resume; it reloads the messages and calls abortBroadcast
        // so lower-priority receivers of the ordered broadcast do not get it.
        mNotificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                presenter.loadMessages();
                abortBroadcast();
            }
        };

        IntentFilter intentFilter = new IntentFilter("com.smart_online.smart24.ui.fragment.ChatFragment.ABORT_NOTIFICATION");
        intentFilter.setPriority(1);
        // Not exported, so broadcasts from other apps do not reach it.
        ContextCompat.registerReceiver(getActivity(), mNotificationReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        ((View) getView()).setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                getActivity().onBackPressed();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onDestroy() {
        // Clears the process-wide default handler for uncaught exceptions, not just one for this
        // fragment.
        Thread.setDefaultUncaughtExceptionHandler(null);
        if (logToast != null) {
            logToast.cancel();
        }

        super.onDestroy();
    }

    @Override
    public void showCommunicationLoadMessages() {
        // Offers to retry loading the messages; the negative button only dismisses the dialog.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.bad_communication_continue));
        builder.setPositiveButton(getString(R.string.cancel_stream_want_chat_yes), (dialog,
                                                                                    which) -> {
            presenter.loadMessages();
        });
        builder.setNegativeButton(getString(R.string.cancel_stream_want_chat_no), (dialog, which) -> {
        });

        builder.show();
    }

    @Override
    public void showCommunicationLoadMessages(long convId) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.bad_communication_continue));
        // Same retry prompt, but it reloads the given conversation.
        builder.setPositiveButton(getString(R.string.cancel_stream_want_chat_yes), (dialog, which) -> {
            presenter.loadMessages(convId);
        });
        builder.setNegativeButton(getString(R.string.cancel_stream_want_chat_no), (dialog, which) -> {
        });
        builder.show();

    }

    @Override
    public void showCommunicationResultSendMess(String user_id, String message, long convId, int type) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.bad_authorization_communication_message));
        // Repeat resends with the exact arguments of the failed send; cancel asks the presenter to
        // drop the pending request.
        builder.setPositiveButton(getString(R.string.bad_authorization_communication_repeat), (dialog, which) -> {
            presenter.sendMessage(user_id,message,convId,type);
        });
        builder.setNegativeButton(getString(R.string.bad_authorization_communication_cancel), (dialog, which) -> {
            presenter.cancelRequest();
        });
        builder.show();
    }

    @Override
    public void addDialogs(MessageResponse response) {
        // The response and conversation id are stored before the adapter check, so they update
        // even when no adapter exists yet.
        this.response = response;
        dialogId = response.getConv_id();
        if (mChatAdapter != null) {
            List<Message> data = response.getMessages();
            if (data != null && data.size() > 0) {
                // A non-empty message list with a conversation id of 0 or less closes the activity
                // instead of being shown; a list of 5 otherwise scrolls to position 4.
                if(checkDialogExist(response)){
                    disconnect();
                }else {
                    mChatAdapter.setData(data);
                    mLinearLayoutManager_stream.scrollToPosition(data.size() - 1);
                }
            } else {
                // A null or empty message list clears what the adapter shows.
                mChatAdapter.clearData();
            }

        }
    }
    @Override
    public void addDialogsMore(MessageResponse response) {
        int value;
        this.response = response;
        dialogId = response.getConv_id();
        if (mChatAdapter != null) {
            List<Message> data = response.getMessages();
            if(checkDialogExist(response)){
                disconnect();
            }else {
                // For 20 more messages the list scrolls to position 22; with a null or empty list
                // nothing is added and the list does not scroll.
                value = data != null ? data.size() : 0;
                if (data != null && data.size() > 0) {
                    mChatAdapter.setNewDataMore(data);
                    mLinearLayoutManager_stream.scrollToPosition(value+2);
                }
            }
        }
    }

    @Override
    public void showError(String text) {
        dialogForWork = new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE_ERROR, "", text, "");
        dialogForWork.show();
    }

    @Override
    public void showError(Throwable e) {
        // Passes the throwable to the stream activity to show; under any other host it is dropped.
        if (getActivity() instanceof VideoStreamActivity && getActivity() != null) {
            ((VideoStreamActivity) getActivity()).showError(e);
        }
    }

    @Override
    public void showRefresh(boolean isRefresh) {
        // Posted to the layout's message queue so the spinner changes on the UI thread even when
        // this is called from elsewhere.
        refreshLayout_2.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout_2.setRefreshing(isRefresh);
            }
        });
    }

    private  boolean checkDialogExist(MessageResponse dialogs) {
        // Conversation ids of 0 or below count as no conversation; this decides the disconnect
        // branches in both load callbacks.
        if(dialogs.getConv_id() <= 0){
            return  true;
        }
        return false;
    }

    private void updateListMessages() {
        // Ordered broadcast carrying two true flags; the receiver registered in onResume takes
        // this same action.
        Intent intent = new Intent("com.smart_online.smart24.ui.fragment.ChatFragment.ABORT_NOTIFICATION");
        intent.putExtra("notification_show_notification", true);
        intent.putExtra("EXTRA_IS_CHECK_NEW_MESSAGE", true);
        getActivity().sendOrderedBroadcast(intent, null);
    }

    private void initRefresh() {
        // A transparent color scheme hides the spinner drawn during a pull.
        refreshLayout_2.setColorSchemeResources(android.R.color.transparent);
        refreshLayout_2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                long counter;
                if (response != null) {
                    // Requests the page after the one last loaded, such as page 4 after page 3,
                    // and page 1 when nothing has loaded yet.
                    counter = response.getCurrent_page() + 1;
                } else {
                    counter = 1;
                }
                // Runs repeatRequest on the presenter before asking for the next page.
                presenter.repeatRequest();
                presenter.loadMessages(counter);
            }
        });


    }
}
