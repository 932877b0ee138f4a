/*
 * Runs the chat screen, where the user reads a conversation and sends text, photos and a rating
 * for the expert. The fragment asks ChatPresenter for pages of messages, and the presenter answers
 * through the ChatView callbacks: addDialogs, addDialogsMore, showOptions, the retry dialogs and
 * others. Those callbacks put the messages into the ChatAdapter and store the latest
 * MessageResponse and its conversation id in `response` and `dialogId`. Those two fields decide
 * where sends, rating, refresh paging, the multimedia bar and stream links go. The lifecycle order
 * matters: onCreate reads the screen mode, initViews builds the views and the sensor manager,
 * onStart loads messages and sends an ordered broadcast, onResume registers the proximity listener
 * and broadcast receiver, and onPause unregisters both. Bus events for new messages and closed
 * conversations arrive through the @Subscribe methods.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.dalrivel.master_element5.Element5Application;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.common.Utils;
import com.dalrivel.master_element5.events.DialogEvents;
import com.dalrivel.master_element5.exception.NoNetworkException;
import com.dalrivel.master_element5.interfaces.OnClickMessage;
import com.dalrivel.master_element5.interfaces.OnDialogResult;
import com.dalrivel.master_element5.manager.PrefManager;
import com.dalrivel.master_element5.model.api.chat.Message;
import com.dalrivel.master_element5.model.api.chat.MessageFromBot;
import com.dalrivel.master_element5.model.api.chat.MessageResponse;
import com.dalrivel.master_element5.service.ChatUpdateService;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.activity.SipCallActivity;
import com.dalrivel.master_element5.ui.adapter.ChatAdapter;
import com.dalrivel.master_element5.ui.dialog.CloseChatDialog;
import com.dalrivel.master_element5.ui.dialog.DialogCloseChatAndOpenGetCallBack;
import com.dalrivel.master_element5.ui.dialog.DialogForWork;
import com.dalrivel.master_element5.ui.dialog.DialogListParamsRequest;
import com.dalrivel.master_element5.ui.dialog.DialogShowImage;
import com.dalrivel.master_element5.ui.dialog.NoPermissionsAndGoSettingsDialog;
import com.dalrivel.master_element5.ui.dialog.filepicker.PickerPhotoView;
import com.dalrivel.master_element5.ui.fragment.park_devices.MyDevicesAnketaFragment;
import com.dalrivel.master_element5.ui.presenter.ChatPresenter;
import com.dalrivel.master_element5.ui.presenter.view.ChatView;
import com.dalrivel.master_element5.utils.FileUtils;
import com.dalrivel.master_element5.utils.SettingsApp;
import com.dalrivel.master_element5.utils.UtilsCallSipAQctivity;
import com.dalrivel.master_element5.web_rtc.ui.activity.VideoStreamActivity;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Receives presenter results as a ChatView, DialogForWork button results as an OnDialogResult, and
 * taps on message rows from ChatAdapter as an OnClickMessage. As a SensorEventListener it gets
 * proximity readings while resumed.
 */
public class ChatFragment extends BaseFragment<ChatView, ChatPresenter> implements ChatView, OnDialogResult, OnClickMessage, SensorEventListener {

    /**
     * Action of the ordered broadcast that updateListMessages sends. The receiver registered in
     * onResume listens for it, reloads the messages, then aborts the broadcast so receivers of
     * lower priority never get it.
     */
    public static final String ACTION_SHOW_NOTIFICATION_RECEIVER = "com.smart_online.smart24.ui.fragment.ChatFragment.ABORT_NOTIFICATION";
    public static final String ACTION_ABORT_SHOW_NOTIFICATION_RECEIVER = "com.smart_online.smart24.ui.fragment.ChatFragment.ABORT_SECOND_NOTIFICATION";
    public static int MAX_PHOTO_HEIGHT_MESS = 960;
    public static int MAX_PHOTO_WIDTH_MESS = 720;
    /**
     * Preset text for the input field. Set it with setMessage before the views exist, because
     * initViews copies it into the field only when it is non-null.
     */
    public String message;
    @Inject
    PrefManager mPrefManager;
    @Inject
    Utils mUtils;
    @Inject
    ChatPresenter mChatPresenter;
    private ChatAdapter mChatAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private LinearLayoutManager mLinearLayoutManager_stream;
    /**
     * Output URI given to the camera app. It must still hold the same value when onActivityResult
     * receives request code 101, because that branch reads the photo back from it.
     */
    private Uri mPhotoUri;
    private DialogForWork mDialogProgress;
    private CloseChatDialog closeChatDialog;
    private DialogCloseChatAndOpenGetCallBack openGetCallBackDialog;
    RecyclerView mRecyclerView;
    EditText mInputText;
    TextView mNoMessagesText;
    CircularProgressView mLoadingView;
    Toolbar mToolbar;
    TextView mTitleToolbar;
    RelativeLayout mSendLayout;
    ImageView iv_ic_add_file;
    ImageView mBlackCover;
    RelativeLayout mChatLayout;
    SwipeRefreshLayout refreshLayout;
    View error_view;
    View ll_multimedia;
    View rl_menu_main_toolbar_phone;

    /**
     * Latest page of messages from the presenter, replaced by both addDialogs and addDialogsMore.
     * It is null until the first load arrives, so sends fall back to conversation id 0 and a
     * refresh asks for page 1.
     */
    private MessageResponse response;
    private AlertDialog dialog;
    private DialogListParamsRequest dialogListParamsRequest;
    /**
     * Shared by showOptions and the select dialog. It is cleared and refilled before each dialog,
     * and the position of the tapped row is used directly as an index into it.
     */
    private ArrayList<String> options = new ArrayList<>();
    /**
     * Refreshed by changeModeButton in initViews and onResume. onDialogResult reads it to decide
     * whether to launch the remote-support package.
     */
    private boolean mIsTeamViewerInstalled;
    private boolean mIsChatOpened = false;
    /**
     * Read from the fragment arguments in onCreate. A value of 2 makes initViews start a SIP call
     * at once, and any other value starts none.
     */
    private int mState = 0;
    private DialogForWork dialogForWork;
    private AudioManager audioManager;
    private BroadcastReceiver mNotificationReceiver;
    /**
     * Conversation id from the latest response, or 0. A value above zero marks an open
     * conversation. In that state the multimedia bar is shown, a close event may show the rating
     * dialog, and stream links from the expert may open video. Declining the close dialog, or a
     * handled close event, resets it to 0.
     */
    private long dialogId = 0;
    private Sensor mSensor;
    private SensorManager mSensorManager;

    public ChatFragment() {
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Uses the view id to tell apart the buttons wired to this method in initRes. The add-file
     * icon and the sound button match no case that acts, so for them only the permission check has
     * an effect.
     */
    void clickSendPhoto(View view) {
        // Until every permission is granted, the permission request runs instead of any of the
        // actions below.
        if (!checkPermissions(getActivity())) {
            requestPermissionWithRationale();
        } else {
            switch (view.getId()) {
                case R.id.fragment_chat_make_photo:
                    startCameraActivity();
                    break;
                case R.id.fragment_chat_send_photo:
                    // The picker is attached to the chat layout, and its callback passes the
                    // chosen bitmap straight to doSendPhoto. The name argument is ignored.
                    new PickerPhotoView(mChatLayout, new PickerPhotoView.CallBackListener() {
                        @Override
                        public void returnBitmap(Bitmap bitmap, String nameRsul) {
                            doSendPhoto(bitmap);
                        }
                    });
                    break;
                case R.id.fragment_chat_send_sound:
                    break;
            }
        }
    }

    @Override
    public void cancelSipCall() {

    }

    /**
     * Needs two gates to start a call: the application-wide isSIP flag here, and then the
     * checlCallSip check inside callSipMake.
     */
    protected void calSipCall() {
        if (Element5Application.isSIP) {
            callSipMake();
        }
    }

    /**
     * Input that is empty or only whitespace after trimming is ignored, and the keyboard stays
     * open. Otherwise the keyboard is hidden both after a send and after the no-network error.
     */
    protected void onSendMessageClick() {
        String message = mInputText.getText().toString().trim();
        if (!message.isEmpty()) {
            if (mUtils.isNetworkConnected()) {
                mIsChatOpened = true;
                // Any failure from the send call is logged, and the input is still cleared. Before a
                // conversation response has loaded the message goes out as a first one (id 0).
                try {
                    // The message type passed is ChatUpdateService.IS_VIDEO. If this send fails,
                    // showCommunicationResultSendMess gets the same arguments back so it can
                    // retry.
                    mChatPresenter.sendMessage(mPrefManager.getUid(), message, response == null ? 0 : response.getConv_id(), ChatUpdateService.IS_VIDEO);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mInputText.setText("");
            } else {
                showError(new NoNetworkException(getString(R.string.no_network_message)), false);
            }
            mUtils.hideSoftKeyboard(getActivity());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset first so that a recreated fragment without arguments starts in mode 0. getInt also
        // returns 0 when the key is missing.
        mState = 0;
        Bundle args = getArguments();
        if (args != null) {
            mState = args.getInt("STREAM_OR_SIP_SCREEN");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads messages, removes every notification this app has posted, and then sends the
        // ordered broadcast that lets receivers check for new messages.
        loadData();
        ((NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

        updateListMessages();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume dereferences mSensorManager without a null check, so initViews must have run
        // before this point.
        changeModeButton();
        // The proximity listener is registered on every resume and unregistered in onPause.
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);

        // A new receiver is created on every resume, and onPause unregisters it. With priority 1
        // it runs ahead of receivers at the default priority 0. Because it calls abortBroadcast,
        // the action stops here whenever this screen is resumed.
        mNotificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadData();
                this.abortBroadcast();
            }
        };
        IntentFilter filter = new IntentFilter(ChatFragment.ACTION_SHOW_NOTIFICATION_RECEIVER);
        filter.setPriority(1);
        // Registered as not exported, so only broadcasts from this app reach it.
        ContextCompat.registerReceiver(getActivity(), mNotificationReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // The root view must hold focus to receive key events, which is why focus is forced before
        // the key listener is set.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            // Only the key-up of Back is consumed and turned into goToBackPressed. The key-down
            // returns false and passes on.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                goToBackPressed();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guards the case where initViews never created the sensor manager.
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        // Unregistering a receiver that is not registered throws IllegalArgumentException. The
        // catch covers a pause without a matching registration.
        try {
            getActivity().unregisterReceiver(mNotificationReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        mUtils.hideSoftKeyboard(getActivity());
        super.onStop();
    }

    @Override
    protected void initRes(View rootView) {
        // Binds every view field. The four attachment buttons all go to clickSendPhoto, which
        // tells them apart by id. The phone icon goes to calSipCall and the send button to
        // onSendMessageClick.
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.contentView);
        mInputText = (EditText) rootView.findViewById(R.id.fragment_chat_send_text);
        mNoMessagesText = (TextView) rootView.findViewById(R.id.fragment_chat_no_messages_text);
        mLoadingView = (CircularProgressView) rootView.findViewById(R.id.progress_view);
        mToolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        mTitleToolbar = (TextView) rootView.findViewById(R.id.toolbar_title_text_view);
        mSendLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_chat_send_Layout);
        iv_ic_add_file = (ImageView) rootView.findViewById(R.id.iv_ic_add_file);
        mBlackCover = (ImageView) rootView.findViewById(R.id.black_cover);
        mChatLayout = (RelativeLayout) rootView.findViewById(R.id.chatLayout);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        error_view = rootView.findViewById(R.id.error_view);
        ll_multimedia = rootView.findViewById(R.id.ll_multimedia);
        rl_menu_main_toolbar_phone = rootView.findViewById(R.id.rl_menu_main_toolbar_phone);
        rootView.findViewById(R.id.iv_ic_add_file).setOnClickListener(v -> clickSendPhoto(v));
        rootView.findViewById(R.id.fragment_chat_make_photo).setOnClickListener(v -> clickSendPhoto(v));
        rootView.findViewById(R.id.fragment_chat_send_photo).setOnClickListener(v -> clickSendPhoto(v));
        rootView.findViewById(R.id.fragment_chat_send_sound).setOnClickListener(v -> clickSendPhoto(v));
        rootView.findViewById(R.id.rl_menu_main_toolbar_phone).setOnClickListener(v -> calSipCall());
        rootView.findViewById(R.id.fragment_chat_send_message_button).setOnClickListener(v -> onSendMessageClick());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void setBottomToolbar() {
        ((HomeActivity) getActivity()).setDefaultColorBackgraund(Constants.SELECT_BOTTOM_TOOLBAR.CHAT);
    }

    protected void hideBottomToolbar() {
        ((HomeActivity) getActivity()).setDefaultColorBackgraund(Constants.SELECT_BOTTOM_TOOLBAR.HIDE);
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before super.onDestroy. getPresenter may be null if the
        // presenter was never created.
        cancelSipCall();
        if (getPresenter() != null) {
            getPresenter().destroy();
        }
        super.onDestroy();
    }

    @Override
    public void initViews() {
        if (message != null) {
            mInputText.setText(message);
        }
        changeModeButton();

        initToolbar();
        initRecycler();
        initRefresh();
        Log.d("CHAT_", "ChatFragment: initViews");
        setHasOptionsMenu(true);

        // The proximity listener is registered in onResume and unregistered in onPause.
        mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        if (mState == 2) {
            callSipMake();
        }

        audioManager = (AudioManager) Element5Application.getContext().getSystemService(Context.AUDIO_SERVICE);

    }

    private void initRefresh() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(() -> {
            // Pull-to-refresh asks for the page after the current one. For example, with
            // current_page 3 it requests page 4, and with no response yet it requests page 1.
            // repeatRequest is called before the load.
            long new_page = 1;
            if (response != null) {
                new_page = response.getCurrent_page() + 1;
            }
            ((ChatPresenter) getPresenter()).repeatRequest();
            ((ChatPresenter) getPresenter()).loadMessages(new_page);
        });
    }

    private void initRecycler() {
        // Only mLinearLayoutManager is attached to the RecyclerView. The "no messages" text stays
        // hidden until a load result says the list is empty.
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setSmoothScrollbarEnabled(true);
        mLinearLayoutManager_stream = new LinearLayoutManager(getActivity());
        mLinearLayoutManager_stream.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mNoMessagesText.setVisibility(View.GONE);
        initAdapter();
    }

    private void initAdapter() {
        // If reading the user photo fails, it stays an empty string and the adapter is still
        // built. Row taps come back to this fragment through setClickListener.
        String userPhoto = "";
        try {
            userPhoto = mPrefManager.getUserPhoto();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mChatAdapter = new ChatAdapter(userPhoto);
        mChatAdapter.setClickListener(this);
        mRecyclerView.setAdapter(mChatAdapter);
        Log.d("CHAT_", "ChatFragment: mChatAdapter initADAPTER");
    }

    @Override
    protected void initToolbar() {
        // The toolbar's own title is blanked so that only the custom title view shows the chat
        // name. The phone icon is made visible here.
        mToolbar.setTitle("");
        mTitleToolbar.setText(getString(R.string.chat));
        ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, true);
        rl_menu_main_toolbar_phone.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    private void callSipMake() {
        // Starts SipCallActivity only when checlCallSip passes, and otherwise does nothing.
        if (UtilsCallSipAQctivity.checlCallSip(getActivity())) {
            startActivity(new Intent(getActivity(), SipCallActivity.class));
            return;
        }
    }

    private void changeModeButton() {
        // Only records whether the remote-support package is installed. The flag is read later in
        // onDialogResult.
        mIsTeamViewerInstalled = mUtils.isPackageInstalled("com.teamviewer.quicksupport.market");
    }

    public void showDialogCloseChat() {
        showCloseChatDialog(false);
    }

    public void showDialogMessage(String message) {
        // The only dialog that registers this fragment as its result listener, so onDialogResult
        // reacts only to this dialog.
        dialogForWork = new DialogForWork(getActivity(), Constants.DialogEnum.TWO_BUTTON_MODE, "", message, ":");
        dialogForWork.setOnDialogResult(this);
        dialogForWork.show();
    }

    @Override
    public void onDialogResult(Constants.DialogResult result, Object... params) {
        // CANCEL does nothing. Any other result launches the remote-support package, but only if
        // it was found installed.
        switch (result) {
            case CANCEL:
                break;
            default:
                if (mIsTeamViewerInstalled) {
                    mUtils.startLaunchIntentForPackage("com.teamviewer.quicksupport.market");
                }
                break;
        }
    }

    @Override
    public void showCloseChatDialog(boolean isClosedByExpert) {
        // When the expert closed the chat, the rating dialog opens at once. When the user closes
        // it, a confirmation comes first. "No/later" resets dialogId to 0 and leaves the screen if
        // it is visible, and cancelling the confirmation does nothing.
        if (isClosedByExpert) {
            showDialogSetRating(isClosedByExpert);
        } else {
            final androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
            dialog.setMessage(getString(R.string.close_chat_by_user_title));
            dialog.setPositiveButton(getString(R.string.yes), (dialogInterface, i) -> {
                showDialogSetRating(isClosedByExpert);
            });
            dialog.setNegativeButton(getString(R.string.no_later), (dialogInterface, i) -> {
                dialogId = 0;
                if (isVisible()) {
                    goToBackPressed();
                }
            });
            dialog.setCancelable(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                }
            });
            dialog.show();
        }
    }

    public void showDialogCloseChatAndOpenGetCallBack() {
        // Returns early so that a second tap cannot stack a second callback dialog.
        if (openGetCallBackDialog != null && openGetCallBackDialog.isShowing()) {
            return;
        }

        // On accept, asks the presenter to open the callback screen with the current dialogId, the
        // very-good rate and an empty comment. The dialog is dismissed whether or not the user
        // accepts.
        openGetCallBackDialog = new DialogCloseChatAndOpenGetCallBack(getActivity(), isOpen -> {
            if (isOpen) {
                ((ChatPresenter) getPresenter()).openGetCallFragment(dialogId, mPrefManager.getUid(), CloseChatDialog.RateExpert.VERY_GOOD.getRate(CloseChatDialog.RateExpert.VERY_GOOD), "");
            }
            openGetCallBackDialog.dismiss();
        });
        openGetCallBackDialog.show();
    }

    private void showDialogSetRating(final boolean isClosedByExpert) {
        // Returns early when the fragment is detached, so no dialog is built on a missing
        // activity.
        if (isDetached()) {
            return;
        }
        try {
            mIsChatOpened = false;
            // the conversation rated, as it is while the dialog opens
            final long ratedDialogId = dialogId;
            Resources res = getResources();
            String title_expert = res.getString(R.string.close_chat_by_expert_title);
            String title_user = res.getString(R.string.close_chat_by_user_title);
            closeChatDialog = new CloseChatDialog(getActivity(), (isClosedByExpert ? title_expert : title_user),
                    v -> {
                        // Tapping a rate icon only records the rate and returns, so the dialog
                        // stays open. OK sends the rate and comment and then falls through to
                        // dismiss. Any other id dismisses without sending.
                        switch (v.getId()) {
                            // choosing a rate keeps the dialog open
                            case R.id.iv_bad:
                                closeChatDialog.setRate(CloseChatDialog.RateExpert.BAD, CloseChatDialog.RateExpert.BAD.getRate(CloseChatDialog.RateExpert.BAD));
                                return;
                            case R.id.iv_good:
                                closeChatDialog.setRate(CloseChatDialog.RateExpert.GOOD, CloseChatDialog.RateExpert.GOOD.getRate(CloseChatDialog.RateExpert.GOOD));
                                return;
                            case R.id.iv_very_good:
                                closeChatDialog.setRate(CloseChatDialog.RateExpert.VERY_GOOD, CloseChatDialog.RateExpert.VERY_GOOD.getRate(CloseChatDialog.RateExpert.VERY_GOOD));
                                return;
                            case R.id.bt_ok_raten:
                                String rate = closeChatDialog.getRate();
                                String comment = closeChatDialog.getComment();
                                ((ChatPresenter) getPresenter()).sendRating(ratedDialogId, mPrefManager.getUid(), rate, comment);
                                break;
                            default:
                                break;
                        }
                        closeChatDialog.dismiss();
                    });
            closeChatDialog.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        getActivityComponent().inject(this);
    }

    @Override
    public void addMessage(Message mess) {
        // Only logs the message and does not add it to the adapter. New-message bus events
        // therefore change nothing on screen through this path.
        Log.d("CHAT_", "ChatFragment: addMessage " + mess.toString());
    }

    @Override
    public void notifyDataSetChanged() {
        mChatAdapter.notifyDataSetChanged();
    }

    public void setData(List<Message> messages) {
        // A null list shows the "no messages" text. An empty list changes nothing apart from
        // hiding the spinner. Otherwise each message is appended with addData rather than
        // replacing the list, and the view scrolls to the end only when the adapter holds more
        // than two items.
        Log.d("CHAT_", "ChatFragment: setData " + (messages != null ? messages.size() : 0));
        mLoadingView.setVisibility(View.GONE);
        if (messages == null) {
            mNoMessagesText.setVisibility(View.VISIBLE);
            return;
        }
        boolean firstMessage = true;

        if (!messages.isEmpty()) {
            mNoMessagesText.setVisibility(View.GONE);
            for (Message message : messages) {
                if (firstMessage) {
                    Log.d("CHAT_", "ChatFragment: IS_FIRST_MESSAGE ");
                    message.getTime();
                    firstMessage = false;
                }
                mChatAdapter.addData(message);
            }

            if (mChatAdapter.getItemCount() > 2) {
                mRecyclerView.scrollToPosition(mChatAdapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public void showLoading(boolean show) {
        // The reuse check keeps repeated show calls from stacking progress dialogs. Hiding
        // dismisses only a dialog that is currently showing.
        if (show) {
            if (mDialogProgress != null && mDialogProgress.isShowing()) {
                return;
            }
            mDialogProgress = new DialogForWork(getActivity(), Constants.DialogEnum.PROGRESS_MODE, "", getString(R.string.loading), "");
            mDialogProgress.show();
        } else {
            if (mDialogProgress != null && mDialogProgress.isShowing()) {
                mDialogProgress.dismiss();
            }
        }
    }

    public void loadData() {
        // Loads without a page number. It is called from onStart, from the broadcast receiver, and
        // from the "continue" retry dialog.
        getPresenter().loadMessages();
    }

    @Override
    public void showError(String error) {
        // Each call replaces dialogForWork with a new one-button dialog that has no result
        // listener.
        dialogForWork = new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "", error, "");
        dialogForWork.show();
    }

    /**
     * The boolean is ignored. The call goes to showError(Throwable), which passes the error to
     * HomeActivity.
     */
    public void showError(Throwable error, boolean showError) {
        showError(error);
    }

    @Override
    public void showError(Throwable thr) {
        ((HomeActivity) getActivity()).showError(thr);
    }

    @Override
    public void rateSent() {
        ((HomeActivity) getActivity()).getPresenter().setNullCurrentFragment();
        goToBackPressed();
    }

    @Override
    public ChatPresenter createPresenter() {
        // Hands the base fragment the Dagger-injected presenter. The code elsewhere uses both
        // mChatPresenter and getPresenter().
        return mChatPresenter;
    }

    private void copyText(String text) {
        // Puts the text on the clipboard as a plain-text clip labelled "message" and confirms with
        // a long toast.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("message", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getActivity(), getString(R.string.text_copy_to_buffer), Toast.LENGTH_LONG).show();
    }

    private void showDialogImage(String imageUrl) {
        // Opens at most one image viewer at a time. The `dialog` field holds the one that is
        // showing.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new DialogShowImage(getActivity(), imageUrl);
        dialog.show();
    }

    private void showDialogLink(List<String> listLink, List<String> listPhones, String text) {
        listLink.add(0, getString(R.string.text_copy));
        listLink.addAll(listPhones);

        String[] arrayLink = listLink.toArray(new String[listLink.size()]);
        androidx.appcompat.app.AlertDialog.Builder builderSingle = new androidx.appcompat.app.AlertDialog.Builder(
                getActivity());
        builderSingle.setItems(arrayLink, (dialog, which) -> {
            // Row 0 copies the whole message text. Any other row opens a browser when Utils.isLink
            // accepts the entry, and otherwise dials the entry as a phone number.
            if (which >= 1) {
                String url = listLink.get(which);
                if (url != null && !url.isEmpty()) {
                    if (Utils.isLink(url)) {
                        if (!url.startsWith("http")) {
                            url = "http://" + url;
                        }
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                        browserIntent.setData(Uri.parse(url));
                        startActivity(browserIntent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + url));
                        startActivity(intent);
                    }
                }
            } else {
                copyText(text);
            }
        });
        builderSingle.show();
    }


    @Subscribe
    public void onReceivedMessage(DialogEvents.DialogNewMessageEvents event) {
        Log.d("CHAT_", "ChatFragment: onReceivedMessage " + event.toString());
        addMessage(event.getmMessage());
    }

    /**
     * The dialogId > 0 guard makes a repeated close event show the rating dialog only once.
     * dialogId is reset once the rating dialog has taken it.
     */
    @Subscribe
    public void onDialogClosed(DialogEvents.DialogClosedEvents event) {
        if (dialogId > 0) {
            getActivity().invalidateOptionsMenu();
            showCloseChatDialog(true);
            dialogId = 0;
        }
    }

    /**
     * Returns the current conversation id, which is 0 when no conversation is open.
     */
    public long getIdDialog() {
        return dialogId;
    }

    @Override
    public void onDialogCreated() {
        // A newly created conversation changes the options menu, so the menu is rebuilt.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onClickListener(View view, Message message) {
        // Bot-answer rows follow their action. "request_call" opens the callback dialog and
        // "select" asks the presenter for options. The two checks are separate, and neither is
        // case-sensitive. A bot answer with no action is sent back through sendMessageFromBot. Any
        // other row is handled by its text, links, phones or attachment.
        switch (view.getId()) {
            case R.id.tv_text_bot_answer:
                MessageFromBot bot_mess = message.botAnswerMessageFromBot;
                if (bot_mess != null && bot_mess.action != null && !bot_mess.action.isEmpty()) {

                    if (bot_mess.action.equalsIgnoreCase("request_call")) {
                        showDialogCloseChatAndOpenGetCallBack();
                    }
                    if (bot_mess.action.equalsIgnoreCase("select")) {
                        presenter.getOptions(message);
                    }
                } else {
                    mChatPresenter.sendMessageFromBot(message);
                }
                break;
            default:
                // The tap is routed as follows. With no links and no phones, an attachment opens
                // the image viewer, and otherwise the text is copied. With a closed conversation,
                // stream links are copied and other links get the chooser.
                List<String> listPhone = Utils.extractPhones(message.getMessage());
                List<String> listLink = Utils.extractLinks(message.getMessage());
                String text = message.getMessage();
                if (listLink.isEmpty() && listPhone.isEmpty()) {
                    String image = message.getAttached_file();
                    if (image != null && !image.isEmpty()) {
                        showDialogImage(image);
                    } else {
                        copyText(text);
                    }
                } else if (dialogId <= 0) {
// закрытый диалог
                    if (isLinkStreame(text)) {
                        copyText(text);
                    } else {
                        showDialogLink(listLink, listPhone, text);
                    }
                } else if (Constants.MESSAGE_TYPE.getTypeMessage(message.getClass_()) == Message.EXPERT_MESSAGE && isLinkStreame(text) && dialogId == message.convid) {
                    if (checkPermissions(getActivity())) {
                        String roomId = "1111";
                        Log.d("CHAT_LINK", "mess 111 :: " + text);
                        try {
                            // Parses the message text as XML to find the room. The anchor's href
                            // is stripped of the stream server's room-query prefix, and a
                            // data-room-id attribute replaces it when present. With namespace
                            // awareness on, the null namespace matches unprefixed attributes.
                            // Parse errors are caught, and the activity still starts with roomId
                            // as it then stands.
                            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                            factory.setNamespaceAware(true);
                            XmlPullParser xpp = factory.newPullParser();

                            xpp.setInput(new StringReader(text));
                            int eventType = xpp.getEventType();
                            while (eventType != XmlPullParser.END_DOCUMENT) {
                                // Attribute reads are attempted at every parser event, and each
                                // event's exception is caught on its own, so one failure does not
                                // stop the loop.
                                try {
                                    roomId = xpp.getAttributeValue(null, "href");
                                    Log.d("CHAT_LINK", "getAttributeValue " + roomId);
                                    if (roomId != null) roomId = roomId.replace("https://webrtc.chat-service.example:3000/?room=", "");
                                    Log.d("CHAT_LINK", "getAttributeValue ----   " + roomId);
                                    // data-room-id, where the tag has one, names the room
                                    String dataRoomId = xpp.getAttributeValue(null, "data-room-id");
                                    if (dataRoomId != null) roomId = dataRoomId;
                                    Log.d("CHAT_LINK", "getAttributeValue 222 ----   " + roomId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (eventType == XmlPullParser.START_DOCUMENT) {
                                    Log.d("CHAT_LINK", "Start document");
                                } else if (eventType == XmlPullParser.START_TAG) {
                                    Log.d("CHAT_LINK", "Start tag " + xpp.getName());
                                } else if (eventType == XmlPullParser.END_TAG) {
                                    Log.d("CHAT_LINK", "End tag " + xpp.getName());
                                } else if (eventType == XmlPullParser.TEXT) {
                                    Log.d("CHAT_LINK", "End tag " + xpp.getName());
                                } else if (eventType == XmlPullParser.ENTITY_REF) {
                                    String refText = xpp.getText();
                                    Log.d("CHAT_LINK", "REF " + refText);
                                }
                                eventType = xpp.next();

                                // stop parsing as soon as a room id has been found
                                if (roomId != null && !roomId.isEmpty() && !roomId.equalsIgnoreCase("null")) {
                                    eventType = XmlPullParser.END_DOCUMENT;
                                }
                            }
                            Log.d("CHAT_LINK", "End document");
                        } catch (XmlPullParserException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Log.d("CHAT_LINK", "RoomId " + roomId);

                        // The room id travels in EXTRA_ROOM_ID. NO_HISTORY keeps the stream
                        // activity off the back stack once it is left. NEW_TASK and SINGLE_TOP are
                        // set with it.
                        Intent streamActivity = new Intent(getActivity(), VideoStreamActivity.class);
                        streamActivity.putExtra("EXTRA_ROOM_ID", roomId);
                        streamActivity.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(streamActivity);
                    } else {
                        requestPermissionWithRationale();
                    }
                } else if (isLinkStreame(text)) {
                    copyText(text);
                } else {
                    showDialogLink(listLink, listPhone, text);
                }
                break;
        }
    }

    private void openDialogSelected(Message message) {
        // The list shows the options that showOptions stored, under the bot answer's text as
        // title. The button listener only dismisses. Tapping a row dismisses and sends the chosen
        // option text together with the original message.
        dialogListParamsRequest = new DialogListParamsRequest(getActivity(), message.botAnswerMessageFromBot.answer_text, options, MyDevicesAnketaFragment.DialogEnum.SELECT_BRAND, true, false, v -> {
            v.getId();
            dialogListParamsRequest.dismiss();
        }, (parent, view, position, id) -> {
            dialogListParamsRequest.dismiss();
            String text_select = options.get(position);
            mChatPresenter.sendMessageFromBotSelect(message, text_select);
        });
        dialogListParamsRequest.show();
    }

    private boolean isLinkStreame(String text) {
        // A plain substring test for the stream host anywhere in the text. A partial mention in
        // the text therefore counts as a stream link too.
        return text.contains("webrtc.chat-service.example");
    }

    @Override
    public void updateMessage(Message message) {
    }

    @Override
    public void updateStatus(String stateMessage) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Any proximity reading, near or far, clears fullscreen and hides the black cover. The
        // event values are not read.
        if (getActivity() != null) {
            if (getActivity().getWindow() != null) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            mBlackCover.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void showCloseResult(String uid, String rate, String comment) {
        // "Yes" sends the rating again with the current dialogId and the uid, rate and comment
        // given. "No" cancels the pending request.
        final androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        dialog.setMessage(getString(R.string.bad_communication_message_close_chat));
        dialog.setPositiveButton(getString(R.string.cancel_stream_want_chat_yes), (dialogInterface, i) -> {
            ((ChatPresenter) getPresenter()).sendRating(dialogId, uid, rate, comment);
        });
        dialog.setNegativeButton(getString(R.string.cancel_stream_want_chat_no), (dialogInterface, i) -> mChatPresenter.cancelRequest());
        dialog.show();
    }

    @Override
    public void showLoadingProgress(boolean show) {
        // Toggles the inline spinner, unlike showLoading, which shows a modal progress dialog.
        mLoadingView.setVisibility(show ? View.VISIBLE : View.GONE);

    }

    @Override
    public void showCommunicationLoadMessages() {
        final androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        dialog.setMessage(getString(R.string.bad_communication_continue));
        // After a failed load, "yes" reloads without a page number. "No" does nothing.
        dialog.setPositiveButton(getString(R.string.cancel_stream_want_chat_yes), (dialogInterface, i) -> {
            loadData();
        });
        dialog.setNegativeButton(getString(R.string.cancel_stream_want_chat_no), (dialogInterface, i) -> {
        });
        dialog.show();
    }

    @Override
    public void showCommunicationLoadMessages(long next_page) {
        final androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        dialog.setMessage(getString(R.string.bad_communication_continue));
        // "Yes" retries the same page that failed. "No" does nothing.
        dialog.setPositiveButton(getString(R.string.cancel_stream_want_chat_yes), (dialogInterface, i) -> {
            ((ChatPresenter) getPresenter()).loadMessages(next_page);
        });
        dialog.setNegativeButton(getString(R.string.cancel_stream_want_chat_no), (dialogInterface, i) -> {
        });
        dialog.show();
    }

    @Override
    public void showCommunicationResultSendMess(String uid, String message, long dialog_id, int type_message) {
        final androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        dialog.setMessage(getString(R.string.bad_authorization_communication_message));
        // Retries only after repeatRequest, resending the same uid, text, conversation id and
        // type. "Cancel" drops the pending request.
        dialog.setPositiveButton(getString(R.string.bad_authorization_communication_repeat), (dialogInterface, i) -> {
            mChatPresenter.repeatRequest();
            mChatPresenter.sendMessage(uid, message, dialog_id, type_message);
        });
        dialog.setNegativeButton(getString(R.string.bad_authorization_communication_cancel), (dialogInterface, i) -> mChatPresenter.cancelRequest());
        dialog.show();
    }

    @Override
    public void showCommunicationResultSendIcon(String uid, String extension, long id_message) {
        final androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        dialog.setMessage(getString(R.string.bad_authorization_communication_message));
        // Same retry pattern for an image: repeatRequest, then sendImage with the original
        // arguments.
        dialog.setPositiveButton(getString(R.string.bad_authorization_communication_repeat), (dialogInterface, i) -> {
            mChatPresenter.repeatRequest();
            mChatPresenter.sendImage(uid, extension, id_message);
        });
        dialog.setNegativeButton(getString(R.string.bad_authorization_communication_cancel), (dialogInterface, i) -> mChatPresenter.cancelRequest());
        dialog.show();

    }

    @Override
    public void addDialogs(MessageResponse messageResponse) {
        // response and dialogId are updated even when the adapter does not exist yet. A non-empty
        // page replaces the adapter data and scrolls to the last message. An empty page clears the
        // list and shows the "no messages" text.
        response = messageResponse;
        dialogId = messageResponse.getConv_id();
        if (mChatAdapter != null) {
            List<Message> list = messageResponse.getMessages();
            int size = list != null ? list.size() : 0;
            if (list != null && size > 0) {
                mChatAdapter.setData(list);
                mNoMessagesText.setVisibility(View.GONE);
                mLinearLayoutManager.scrollToPosition(list.size() - 1);
                mLinearLayoutManager_stream.scrollToPosition(list.size() - 1);
                if (mChatAdapter.getItemCount() > 2) {
                    mRecyclerView.smoothScrollToPosition(mChatAdapter.getItemCount() - 1);
                }
            } else {
                mChatAdapter.clearData();
                mNoMessagesText.setVisibility(View.VISIBLE);
            }
        }
        // Must run after dialogId is set, because it uses dialogId to decide whether the
        // multimedia bar is shown.
        showHideSendIcon();
    }

    @Override
    public void addDialogsMore(MessageResponse messageResponse) {
        // response is updated even when the page is empty, so the next refresh asks for the page
        // after this one.
        response = messageResponse;
        dialogId = messageResponse.getConv_id();
        if (mChatAdapter != null) {
            List<Message> list = messageResponse.getMessages();
            int size = list != null ? list.size() : 0;
            if (list != null && list.size() > 0) {
                // Older messages are merged through setNewDataMore. The scroll target is size + 2,
                // so for example a page of 20 messages scrolls to position 22.
                mChatAdapter.setNewDataMore(list);
                mLinearLayoutManager.scrollToPosition(size + 2);
                mLinearLayoutManager_stream.scrollToPosition(size + 2);
            }
        }
        showHideSendIcon();

    }

    @Override
    public void showRefresh(boolean show) {
        // Posting to the view queue runs setRefreshing on the UI thread after pending work.
        // Presenter callbacks can therefore call this from any thread.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(show);
            }
        });
    }

    @Override
    public void showOptions(Message message, ArrayList<String> list) {
        // Incoming options replace the previous set before the select dialog opens, because the
        // dialog indexes into this list.
        options.clear();
        options.addAll(list);
        openDialogSelected(message);
    }

    private void updateListMessages() {
        // Sent as an ordered broadcast with two boolean extras and no required permission. When
        // this screen's receiver is registered, it takes the broadcast first at priority 1.
        Intent intentSendDialog = new Intent(ChatFragment.ACTION_SHOW_NOTIFICATION_RECEIVER);
        intentSendDialog.putExtra("notification_show_notification", true);
        intentSendDialog.putExtra("EXTRA_IS_CHECK_NEW_MESSAGE", true);
        getActivity().sendOrderedBroadcast(intentSendDialog, null);
    }

    private void showHideSendIcon() {

        // The input bar follows the last message's disable_input flag. An empty or missing list
        // leaves the bar as it was. The multimedia bar is shown only while a conversation is open,
        // meaning dialogId > 0.
        List<Message> list = mChatAdapter.getData();
        if (list != null && !list.isEmpty()) {
            Message message = list.get(list.size() - 1);
            if (message.disable_input) {
                mSendLayout.setVisibility(View.GONE);
            } else {
                mSendLayout.setVisibility(View.VISIBLE);
            }
        }
        if (dialogId > 0) {
            ll_multimedia.setVisibility(View.VISIBLE);
        } else {
            ll_multimedia.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSnack(String snackString) {
        // Accepting asks for the permissions again, and declining leaves the screen.
        NoPermissionsAndGoSettingsDialog dialog = new NoPermissionsAndGoSettingsDialog(getActivity(), true, isSaveSettings -> {
            if (isSaveSettings) {
                requestPerms();
            } else {
                goToBackPressed();
            }
        });
        dialog.show();
    }

    @Override
    public void showNoStoragePermissionSnackbar() {
        // Accepting opens the app's system settings. Declining leaves the screen, and any
        // exception from that is swallowed.
        NoPermissionsAndGoSettingsDialog dialog = new NoPermissionsAndGoSettingsDialog(getActivity(), false, isSaveSettings -> {
            if (isSaveSettings) {
                openApplicationSettings();
            } else {
                try {
                    goToBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }


    private void goToBackPressed() {
        // Callbacks can arrive after the fragment has left its activity, so a null activity is
        // skipped.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }


    public void startCameraActivity() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= 24) {

                mPhotoUri = FileProvider.getUriForFile(getActivity(), "com.dalrivel.master_element5.provider", FileUtils.getNewFile());
            } else {
                mPhotoUri = FileUtils.getOutputMediaFileUri();
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
            startActivityForResult(intent, 101);

        } catch (ActivityNotFoundException anfe) {
            showError(getActivity().getResources().getString(R.string.camera_error));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. Codes 55 and 100 carry a picked file, and 101
        // carries a camera photo.
        if (resultCode == Activity.RESULT_OK) {
            String imagePath = "";
            switch (requestCode) {
                case 55:
                case 100:
                    String path = getFile(data.getData());
                    // The test checks the display name from getFile and is case-sensitive, so a
                    // name ending in .JPG is rejected with the unknown-format error.
                    if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".doc") || path.endsWith(".docx") || path.endsWith(".rtf") || path.endsWith(".txt")) {
                        if (requestCode == 55) {
                            Uri uri = data.getData();
                            // Keeps only the read and write grant bits, the only flags
                            // takePersistableUriPermission accepts. This keeps access to the
                            // document for code 55.
                            final int takeFlags = data.getFlags()
                                    & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            getActivity().getContentResolver().takePersistableUriPermission(uri, takeFlags);
                        }
                        imagePath = FileUtils.getAbsolutePath(getActivity(), data.getData());
                        // When FileUtils cannot resolve a file path, the URI's raw path is used
                        // instead.
                        if (imagePath == null) {
                            imagePath = data.getData().getPath();
                            Log.d("IMAGE_LOG", "Request code  imagePath " + imagePath);
                        }
                        // A file that decodes is re-saved as a cache file, and that file's path is
                        // sent. A file that does not decode keeps its own path, and is accepted
                        // only if it exists.
                        Bitmap bitmap = FileUtils.getBitmap(getActivity(), imagePath);
                        File file = new File(imagePath);
                        if (bitmap != null) {
                            file = FileUtils.saveFileFromBitmapinCach(getActivity(), bitmap);
                        }
                        if (file != null && file.exists()) {
                            imagePath = file.getPath();
                            Log.d("IMAGE_LOG", "Request code  file.exists " + imagePath);
                        } else {
                            showError(getResources().getString(R.string.unkown_format));
                            return;
                        }
                    } else {
                        showError(getResources().getString(R.string.unkown_format));

                        return;
                    }
                    break;
                case 101:
                    if (mPhotoUri == null) {
                        return;
                    }

                    Log.d("IMAGE_LOG", "111 Request code " + requestCode + " photoUri " + mPhotoUri);
                    // Below API 24, the file path is used directly and a gallery rescan is
                    // triggered. From API 24, the recursive call under code 100 sends the image
                    // itself. This outer call's imagePath stays empty, so it does not send a
                    // second time.
                    if (Build.VERSION.SDK_INT < 24) {
                        String mediaPath = mPhotoUri.getPath();
                        File mediaFile = new File(mediaPath);

                        FileUtils.reloadGallery(getActivity(), mediaFile);
                        imagePath = mPhotoUri.getPath();
                    } else {
                        // hand the captured photo over to the file branch
                        Intent intent = new Intent();
                        intent.setData(mPhotoUri);
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
                        onActivityResult(100, resultCode, intent);
                    }
                    break;
                default:
                    break;
            }
            Log.d("IMAGE_LOG", "Request code " + requestCode + " photoUri " + mPhotoUri);
            // Skips an empty path and the literal text "null".
            if (!TextUtils.isEmpty(imagePath) && !imagePath.equalsIgnoreCase("null")) {
                sendImage(imagePath);
            }
        }
    }

    private String getFile(Uri uri) {
        // For content URIs, returns the provider's display name, and falls back to the last path
        // segment when the query returns no rows. Other schemes return the last path segment.
        String result = "";
        switch (uri.getScheme()) {
            case "file":
                result = uri.getLastPathSegment();
                break;
            case "content":
                result = uri.getLastPathSegment();
                Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                try {
                    if (cursor != null && cursor.getCount() != 0) {
                        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        cursor.moveToFirst();
                        result = cursor.getString(nameIndex);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                return result;
            default:
                result = uri.getLastPathSegment();
                break;
        }
        return result;
    }

    private void sendImage(String imagePath) {
        File imageFile = new File(imagePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        // a file that is no image (a document) decodes to null
        if (bitmap == null) {
            showError(getResources().getString(R.string.unkown_format));
            return;
        }
        // Scaling to the bitmap's own width and height makes a same-size filtered bitmap, which is
        // then sent.
        doSendPhoto(Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true));
    }

    private void doSendPhoto(Bitmap bitmap) {
        // The bitmap is sent as Base64. The conversation id comes from response, and stays 0 when
        // response is null because the resulting exception is caught. The user id comes from
        // SettingsApp, while text sends use mPrefManager.getUid().
        String base64Img = Utils.encodeTobase64(bitmap);
        long dialog_id = 0;
        try {
            dialog_id = response.getConv_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        getPresenter().sendImage(SettingsApp.getInstance().getUserId(), base64Img, dialog_id);
    }

}
