/*
 * Hosts the app's main screen: a navigation drawer, a bottom bar for chat and calls, and a content
 * area whose fragments the presenter swaps in response to drawer taps, bottom-bar taps,
 * push-notification extras and Otto bus events. On create it binds views, restores the saved
 * fragment, and shows either the start screen or the home flow depending on whether a user id is
 * stored; it also asks for notification permission. Each resume re-checks Play in-app updates.
 * User data from login or a profile refresh is written to SettingsApp and PrefManager, then
 * redrawn in the drawer header and notification badge. Errors from the presenter become dialogs or
 * toasts chosen by exception type, and logout clears the stored session before relaunching the
 * activity and ending the process.
 */
package com.dalrivel.master_element5.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dalrivel.master_element5.Element5Application;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.common.IsValidPhone;
import com.dalrivel.master_element5.common.Utils;
import com.dalrivel.master_element5.events.ComplimentEvent;
import com.dalrivel.master_element5.events.GuardEvent;
import com.dalrivel.master_element5.events.MyDeviceEvent;
import com.dalrivel.master_element5.events.RequestDialogEvent;
import com.dalrivel.master_element5.events.UserAuthEvents;
import com.dalrivel.master_element5.events.UserHomeEvents;
import com.dalrivel.master_element5.events.UserServicesEvents;
import com.dalrivel.master_element5.exception.NoNetworkException;
import com.dalrivel.master_element5.exception.UnauthorizedException;
import com.dalrivel.master_element5.fcm.AppFirebaseInAppMessagingListener;
import com.dalrivel.master_element5.interfaces.OnDialogResult;
import com.dalrivel.master_element5.manager.PrefManager;
import com.dalrivel.master_element5.model.api.Catalog;
import com.dalrivel.master_element5.model.api.GetAnswerResponse;
import com.dalrivel.master_element5.model.api.ListLibraryRequestOrders;
import com.dalrivel.master_element5.model.api.PersonResponse;
import com.dalrivel.master_element5.model.api.client.RemoveUserData;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.ui.activity.mosby.HomeActivityViewState;
import com.dalrivel.master_element5.ui.activity.mosby.RestoreableViewState;
import com.dalrivel.master_element5.ui.dialog.DialogForWork;
import com.dalrivel.master_element5.ui.dialog.DialogRemoveUser;
import com.dalrivel.master_element5.ui.dialog.ListPhoneNumbersCallExpertDialog;
import com.dalrivel.master_element5.ui.dialog.RequestRepairDialog;
import com.dalrivel.master_element5.ui.fragment.ChatFragment;
import com.dalrivel.master_element5.ui.fragment.GetCallBackFragment;
import com.dalrivel.master_element5.ui.fragment.MyListServicesFragment;
import com.dalrivel.master_element5.ui.fragment.SentRateFragment;
import com.dalrivel.master_element5.ui.fragment.park_devices.MyDevicesFragment;
import com.dalrivel.master_element5.ui.fragment.request.HistoryRepairFragment;
import com.dalrivel.master_element5.ui.fragment.request.ListRequestRepairFragment;
import com.dalrivel.master_element5.ui.presenter.HomeActivityPresenter;
import com.dalrivel.master_element5.ui.presenter.view.HomeActivityView;
import com.dalrivel.master_element5.utils.CloseDialog;
import com.dalrivel.master_element5.utils.SettingsApp;
import com.squareup.otto.Subscribe;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

import rx.functions.Action1;

/**
 * Serves both as the MVP view that the presenter drives through HomeActivityView and as the single
 * click listener for every drawer row wired in initSlidingPanel, so onClick must tell them apart
 * by view id.
 */
public class HomeActivity extends BaseActivity<HomeActivityView, HomeActivityPresenter> implements
        HomeActivityView, View.OnClickListener {

    public static final int REQUEST_CODE_OPEN_DIALOG = 100;
    /**
     * Passed as the request code to both the immediate and the flexible update flows;
     * onActivityResult matches on it to start the update check again whenever the flow does not
     * end with RESULT_OK.
     */
    public static final int IN_APP_UPDATE_REQUEST_CODE = 2211;
    /**
     * Compared in onActivityResult, where a RESULT_OK for this code shows the device-admin success
     * toast; the value only has to differ from the other request codes this activity receives.
     */
    private static final int ACTIVATION_DEVICE_ADMIN_REQUEST = 202;
    DrawerLayout drawer;
    /**
     * Localized message and title strings, loaded once in onCreate from resources;
     * setupErrorDialog picks among them by exception type, so they are null until onCreate has run
     * past their assignments.
     */
    String mExceptionTitle;
    String mPhoneNumberAlreadyRegistered;
    String mExceptionRegistrationTitle;
    String mExceptionAuthorizationTitle;
    String mApiExceptionMessage;
    String mNetworkExceptionMessage;
    String mNoNetworkMessageTitle;
    String mUnknownExceptionMessage;
    String mServerErrorExceptionMessage;
    String mUnauthorizedExceptionMessage;
    String mNotFoundTokenExceptionMessage;
    String mDoNotHaveSuchUser;
    /**
     * Filled by getActivityComponent().inject in injectDependencies; createPresenter returns this
     * same instance, so it stays null until that injection has run.
     */
    @Inject
    HomeActivityPresenter mHomeActivityPresenter;
    @Inject
    PrefManager mPrefManager;
    @Inject
    Utils mUtils;
    LinearLayout sliding_menu_about_layout;
    LinearLayout sliding_menu_anketa_layout;
    LinearLayout sliding_menu_mailbox_layout;
    LinearLayout sliding_menu_my_requests_layout;
    LinearLayout mMyBonus;
    LinearLayout sliding_menu_terms_condition;
    LinearLayout mShopsLayout;
    LinearLayout mSharesLayout;
    LinearLayout mDeveloperLayout;
    LinearLayout mRemoveUser;
    RelativeLayout mLockOutLayout;
    View sliding_menu_settings;
    ImageView mSettingImage;
    View bg_main_activity;
    TextView mUserNameTextView;
    TextView mUserPhoneTextView;
    ImageView mUserImage;
    /**
     * getClass() is resolved at runtime, so a subclass of this activity would log under its own
     * class name rather than HomeActivity.
     */
    private final String TAG = getClass().getName().toString();
    LinearLayout ll_chat_expert;
    LinearLayout ll_call;
    LinearLayout ll_get_call;
    LinearLayout ll_bottom_tool_bar;
    RelativeLayout rl_main_activity_body;
    TextView tv_info_app;
    TextView tv_count_notification;
    /**
     * Holds a color resource id, not a color value; ContextCompat.getColor turns it into a color
     * each time a bottom-bar item is highlighted.
     */
    private int colorAccent = R.color.color_accent;
    /**
     * Set by the first back press on the home screen and cleared by a delayed runnable 2000 ms
     * later; a second press while it is true lets the back action through.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Bottom-bar item currently highlighted; the tap handlers compare against it so that tapping
     * the item already selected does nothing.
     */
    private Constants.SELECT_BOTTOM_TOOLBAR toolbarNow = Constants.SELECT_BOTTOM_TOOLBAR.DEFAULT;
    /**
     * Previous bottom-bar selection, kept so cancelling the call-expert dialog can restore the
     * highlight it replaced.
     */
    private Constants.SELECT_BOTTOM_TOOLBAR toolbarLAST = Constants.SELECT_BOTTOM_TOOLBAR.DEFAULT;
    /**
     * Mirrors the gift flag of the last PersonResponse passed to refreshUserData; false until the
     * first refresh.
     */
    private boolean gifts = false;
    /**
     * Top padding of bg_main_activity as the layout set it, captured in onCreate; setTopPadding
     * switches between zero and this value.
     */
    private int mainToolbarPadding = 0;
    private RequestRepairDialog requestRepairDialog;
    private AppUpdateReceiver updateReceiver;
    /**
     * Shared by showError(String), the remove-user dialogs and the repair dialog's network error,
     * so showing one of them replaces the reference to whichever was shown before.
     */
    private AlertDialog dialogForWork;
    private ApiManager mApiManager;
    private AppUpdateManager appUpdateManager;
    private InstallStateUpdatedListener installStateUpdatedListener;
    /**
     * Fixed at IMMEDIATE here, so checkAppUpdate always takes the immediate branch unless this
     * field is changed.
     */
    private int updateType = AppUpdateType.IMMEDIATE;
    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED; calling registerForActivityResult later, for example
     * from a click, would throw.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                // A grant needs no follow-up; a denial shows the explanatory dialog, whose OK
                // button runs askNotificationPermission again.
                if (isGranted) {
                    // FCM SDK (and your app) can post notifications.
                } else {
                    openDialogRepeatNotificationPermission();
                }
            });
    /**
     * Separate from dialogForWork so the notification-permission dialog does not overwrite the
     * reference held by the error and remove-user dialogs.
     */
    private DialogForWork dialogWork;
    private AppFirebaseInAppMessagingListener listenerInApp;
    /**
     * Kept so callToExpert can see whether its dialog is already on screen and avoid stacking a
     * second copy.
     */
    private ListPhoneNumbersCallExpertDialog callExpertDialog;

    /**
     * Asks the presenter to start its service; initViews calls this before choosing which fragment
     * to show.
     */
    private void onAfterSplashScreen() {
        getPresenter().startService();
    }

    @Override
    public void showStockData(Catalog response) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter restores its remembered fragment from the bundle written by
        // onSaveInstanceState before the layout is inflated, so initViews can rely on that state.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            getPresenter().restoreCurrentFragment(savedInstanceState);
        }
        // Every findViewById below depends on this layout; getLayoutActivity supplies the drawer
        // layout.
        setContentView(getLayoutActivity());

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        bg_main_activity = findViewById(R.id.bg_main_activity);

        ll_chat_expert = (LinearLayout) findViewById(R.id.ll_chat_expert);
        ll_call = (LinearLayout) findViewById(R.id.ll_call);
        ll_get_call = (LinearLayout) findViewById(R.id.ll_get_call);
        ll_bottom_tool_bar = (LinearLayout) findViewById(R.id.ll_bottom_tool_bar);
        rl_main_activity_body = (RelativeLayout) findViewById(R.id.rl_main_activity_body);
        tv_info_app = (TextView) findViewById(R.id.tv_info_app);
        tv_count_notification = (TextView) findViewById(R.id.tv_count_notification);

        mUserNameTextView = (TextView) findViewById(R.id.sliding_menu_name_text);
        mUserPhoneTextView = (TextView) findViewById(R.id.sliding_menu_phone_text);
        sliding_menu_about_layout = (LinearLayout) findViewById(R.id.sliding_menu_about_layout);
        sliding_menu_anketa_layout = (LinearLayout) findViewById(R.id.sliding_menu_anketa_layout);
        sliding_menu_mailbox_layout = (LinearLayout) findViewById(R.id.sliding_menu_mailbox_layout);
        sliding_menu_my_requests_layout = (LinearLayout) findViewById(R.id.sliding_menu_my_requests_layout);
        mMyBonus = (LinearLayout) findViewById(R.id.sliding_menu_bonus_layout);
        mShopsLayout = (LinearLayout) findViewById(R.id.sliding_menu_shopes_layout);
        mSharesLayout = (LinearLayout) findViewById(R.id.sliding_menu_shares_layout);
        mDeveloperLayout = (LinearLayout) findViewById(R.id.sliding_menu_dev_layout);
        mRemoveUser = (LinearLayout) findViewById(R.id.sliding_menu_remove_profile);
        sliding_menu_terms_condition = (LinearLayout) findViewById(R.id.sliding_menu_terms_condition);
        mLockOutLayout = (RelativeLayout) findViewById(R.id.sliding_menu_lockout_layout);
        mSettingImage = (ImageView) findViewById(R.id.sliding_menu_setting_image);
        sliding_menu_settings = (View) findViewById(R.id.sliding_menu_settings);
        mUserImage = (ImageView) findViewById(R.id.sliding_menu_user_image);

        // initSlidingPanel later sets the activity as this view's click listener, replacing this
        // one, so a tap ends in onClick's logout branch; only the long press below shows the
        // version.
        mLockOutLayout.setOnClickListener(v -> {
            showVersionApp();
        });

        // All three bottom-bar items share callBottomToolBar, which tells them apart by view id.
        ll_chat_expert.setOnClickListener(v -> {
            callBottomToolBar(v);
        });
        ll_call.setOnClickListener(v -> {
            callBottomToolBar(v);
        });
        ll_get_call.setOnClickListener(v -> {
            callBottomToolBar(v);
        });

        // Returns true from showVersionApp, so the long press is consumed and no click follows it.
        mLockOutLayout.setOnLongClickListener(v -> {
            return showVersionApp();
        });


        mExceptionTitle = getResources().getString(R.string.information_dialog_exception_title);
        mNoNetworkMessageTitle = getResources().getString(R.string.no_network_message_title);
        mExceptionAuthorizationTitle = getResources().getString(R.string.information_dialog_exception_title_authorization);
        mExceptionRegistrationTitle = getResources().getString(R.string.information_dialog_exception_title_registration);
        mPhoneNumberAlreadyRegistered = getResources().getString(R.string.phone_number_already_registered);
        mNetworkExceptionMessage = getResources().getString(R.string.network_exception_message);
        mApiExceptionMessage = getResources().getString(R.string.api_exception_message);
        mUnknownExceptionMessage = getResources().getString(R.string.unknown_exception_message);
        mServerErrorExceptionMessage = getResources().getString(R.string.server_error_exception_message);
        mUnauthorizedExceptionMessage = getResources().getString(R.string.unauthorized_exception_message);
        mNotFoundTokenExceptionMessage = getResources().getString(R.string.not_found_token_exception_message);
        mDoNotHaveSuchUser = getResources().getString(R.string.do_not_have_such_user);

        // Created here so that the checkAppUpdate call in onResume, which runs after onCreate,
        // always has a manager to query.
        appUpdateManager = AppUpdateManagerFactory.create(this);

        // Read before anything calls setTopPadding, so the value is the padding the layout
        // defined.
        mainToolbarPadding = bg_main_activity.getPaddingTop();

        // initViews needs the views bound above and the strings loaded, and it may immediately
        // switch fragments or open chat from the launching intent.
        initViews();
        printKeyHash();

        // The listener is kept in a field so onDestroy can remove this exact instance from the
        // shared FirebaseInAppMessaging singleton.
        listenerInApp = new AppFirebaseInAppMessagingListener();
        FirebaseInAppMessaging.getInstance().addClickListener(listenerInApp);
        FirebaseInAppMessaging.getInstance().setAutomaticDataCollectionEnabled(true);

        // Runs on every onCreate; on devices below API 33 it does nothing.
        askNotificationPermission();
    }

    /**
     * For each signing certificate, computes a SHA-1 digest of its bytes and logs it
     * Base64-encoded under the tag SHA_FB; lookup or algorithm failures are only printed, so
     * startup continues.
     */
    private void printKeyHash() {
        // Print out the key hash of the signing certificates
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (info.signatures == null) return; // a host without signing data (Robolectric)
            for (Signature signature : info.signatures) {
                // The JCA name SHA maps to SHA-1; a fresh digest per signature keeps each logged
                // hash limited to one certificate.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("SHA_FB", "KeyHash: " + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the toolbar as action bar, links the drawer toggle, registers the update receiver,
     * wires and locks the drawer, makes the status bar translucent, starts the presenter service,
     * and then chooses the first screen.
     */
    void initViews() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The toggle draws the hamburger icon on the toolbar and opens or closes the drawer;
        // syncState matches the icon to the drawer's current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        initUpdateReciever();
        // Wires every drawer row and locks the drawer closed; screens that want the drawer unlock
        // it through setNavigationToolbar.
        initSlidingPanel();
        setTransparentStatusBar();
        onAfterSplashScreen();
        // A stored uid plus a user id other than "0" counts as a signed-in user and goes through
        // openNewIntentByAction, which shows home and handles push extras; otherwise the
        // start-screen variant of the about fragment is shown.
        if (!TextUtils.isEmpty(mPrefManager.getUid()) && !SettingsApp.getInstance().getUserId().equalsIgnoreCase("0")) {
            openNewIntentByAction(getIntent());
        } else getPresenter().switchFragment(Constants.FragmentsEnum.ABOUT_PROGRAM_FRAGMENT, true, Constants.AboutProgramTypeEnum.START_SCREEN_TYPE);
    }

    /**
     * Обрабатываем нажатие на ToolBar
     */
    public void callBottomToolBar(View v) {
        // The call item opens the call dialog unless it is already the selected item; the other
        // two items defer that check to their press methods.
        switch (v.getId()) {
            case R.id.ll_call: {
                if (toolbarNow != Constants.SELECT_BOTTOM_TOOLBAR.CALL_375) {
                    callToExpert();
                }
                break;
            }
            case R.id.ll_get_call:
                pressCallOur();
                break;
            case R.id.ll_chat_expert:
                pressCallChat();
                break;
        }
    }

    /**
     * Without a network it only shows the no-internet dialog; with one it opens the callback
     * fragment unless that item is already selected.
     */
    private void pressCallOur() {
        if (!mUtils.isNetworkConnected()) {
            Utils.showNoInternetDialog(this);
            return;
        } else {
            if (toolbarNow != Constants.SELECT_BOTTOM_TOOLBAR.GET_CALL) {
                onOpenGetCallBack(null);
            }
        }
    }

    /**
     * Same network guard as pressCallOur; opens the chat fragment unless chat is already the
     * selected bottom-bar item.
     */
    private void pressCallChat() {
        if (!mUtils.isNetworkConnected()) {
            Utils.showNoInternetDialog(this);
            return;
        } else {
            if (toolbarNow != Constants.SELECT_BOTTOM_TOOLBAR.CHAT) {
                getPresenter().switchFragment(Constants.FragmentsEnum.CHAT_FRAGMENT, true, "");
            }
        }
    }

    /**
     * Records the old selection in toolbarLAST, resets all three items to transparent and shows
     * the bar, then highlights the new item; for example CHAT colours only ll_chat_expert with the
     * accent, while HIDE leaves all transparent and hides the bar.
     */
    public void setDefaultColorBackgraund(Constants.SELECT_BOTTOM_TOOLBAR bottomToolbar) {
        toolbarLAST = toolbarNow;
        toolbarNow = bottomToolbar;
        ll_chat_expert.setBackgroundColor(Color.TRANSPARENT);
        ll_call.setBackgroundColor(Color.TRANSPARENT);
        ll_get_call.setBackgroundColor(Color.TRANSPARENT);
        // The bar is made visible first so that every value other than HIDE leaves it shown, even
        // if an earlier call hid it.
        ll_bottom_tool_bar.setVisibility(View.VISIBLE);

        // Values with no case here, such as DEFAULT, leave all three items transparent and the bar
        // visible.
        switch (toolbarNow) {
            case CHAT:
                ll_chat_expert.setBackgroundColor(ContextCompat.getColor(this, colorAccent));
                break;
            case CALL_375:
                ll_call.setBackgroundColor(ContextCompat.getColor(this, colorAccent));
                break;
            case GET_CALL:
                ll_get_call.setBackgroundColor(ContextCompat.getColor(this, colorAccent));
                break;
            case HIDE:
                ll_bottom_tool_bar.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Настройка ресиверов
     */
    private void initUpdateReciever() {
        // Any broadcast with this action reaches AppUpdateReceiver, which logs the user out;
        // onDestroy unregisters it.
        updateReceiver = new AppUpdateReceiver();
        IntentFilter updateIntent = new IntentFilter("com.dalrivel.element5.ui.receiver.UpdateReceiver.ACTION_UPDATE_APP");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from this receiver, so only
        // this app's own broadcasts of the action trigger the logout.
        ContextCompat.registerReceiver(this, updateReceiver, updateIntent, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Every row routes to onClick; the drawer header is filled from stored user data and the
     * drawer starts locked closed.
     */
    private void initSlidingPanel() {
        sliding_menu_about_layout.setOnClickListener(this);
        sliding_menu_anketa_layout.setOnClickListener(this);
        sliding_menu_mailbox_layout.setOnClickListener(this);
        sliding_menu_my_requests_layout.setOnClickListener(this);
        mMyBonus.setOnClickListener(this);
        mShopsLayout.setOnClickListener(this);
        mSharesLayout.setOnClickListener(this);
        mDeveloperLayout.setOnClickListener(this);
        mRemoveUser.setOnClickListener(this);
        sliding_menu_terms_condition.setOnClickListener(this);
        // This replaces the lambda set on the same view in onCreate, so a tap on this row now goes
        // through onClick and logs out.
        mLockOutLayout.setOnClickListener(this);
        mSettingImage.setOnClickListener(this);
        sliding_menu_settings.setOnClickListener(this);

        refreshSlidingMenu();
        // Passing false locks the drawer closed until a screen calls setNavigationToolbar, which
        // unlocks it.
        enabledSlidingMenu(false);
    }

    /**
     * Rebuilds the drawer header from PrefManager: the name with the surname on a second line when
     * one is stored, the photo through Glide or the placeholder drawable, and the phone formatted
     * through a string resource.
     */
    private void refreshSlidingMenu() {

        // For a stored name Ivan and surname Petrov the header text becomes Ivan, a newline, then
        // Petrov; with an empty surname it stays Ivan alone.
        final StringBuilder fullUsername = new StringBuilder((mPrefManager.getName()));

        final String unencryptedSurname = mPrefManager.getSurname();

        if (unencryptedSurname != null && !unencryptedSurname.isEmpty()) {
            fullUsername.append("\n");
            fullUsername.append(unencryptedSurname);
        }

        mUserNameTextView.setText(fullUsername.toString());

        // An empty photo value skips Glide and sets the placeholder directly; otherwise Glide
        // shows the same placeholder while loading and again if loading fails.
        if (!mPrefManager.getUserPhoto().isEmpty()) {
            Glide.with(this)
                    .load(mPrefManager.getUserPhoto())
                    .placeholder(R.drawable.ic_action_add_photo)
                    .error(R.drawable.ic_action_add_photo)
                    .into(mUserImage);
        } else {
            mUserImage.setImageDrawable(getResources()
                    .getDrawable(R.drawable.ic_action_add_photo));
        }

        // With no stored phone the field is set to an empty string rather than to the formatted
        // template with a blank number.
        mUserPhoneTextView.setText(
                (!TextUtils.isEmpty(mPrefManager.getTelephone()) ?
                        getString(R.string.phone_number, mPrefManager.getTelephone()) :
                        "")
        );

    }

    /**
     * Despite the parameter name, true unlocks the drawer so it can be swiped open, and false
     * locks it closed.
     */
    public void enabledSlidingMenu(boolean lockMenu) {
        if (lockMenu) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            drawer.setDrawerLockMode(
                    DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * Checks the network before anything else, so with no connection none of the drawer rows act,
     * logout included; otherwise it closes the drawer and dispatches on the tapped view's id.
     */
    @Override
    public void onClick(View v) {
        if (!mUtils.isNetworkConnected()) {
            Utils.showNoInternetDialog(this);
            return;
        }
        // The drawer is closed before any fragment switch or browser launch, so it does not cover
        // the screen that opens.
        closeDrawerLayout();
        Constants.FragmentsEnum fragmentsEnum = null;
        switch (v.getId()) {
            case R.id.rl_title_drawerLayout:
                break;
            case R.id.sliding_menu_dev_layout:
                fragmentsEnum = Constants.FragmentsEnum.DEVELOPERS_FRAGMENT;
                // Popping to the main entry first means each drawer screen opens directly above
                // home instead of piling onto whatever screen was open.
                popBackStackMain();
                getPresenter().switchFragment(fragmentsEnum, true);
                break;

            // Shares the path used by onCallLockout: a server logout request followed by local
            // session clearing.
            case R.id.sliding_menu_lockout_layout:
                logout();
                break;
            case R.id.sliding_menu_setting_image:
            case R.id.sliding_menu_settings:
                fragmentsEnum = Constants.FragmentsEnum.SETTINGS_USER_FRAGMENT;
                popBackStackMain();
                getPresenter().switchFragment(fragmentsEnum, true);
                break;
            // Opens a web page through openUrl, whose try/catch keeps the app running if no app
            // can handle the link.
            case R.id.sliding_menu_about_layout:
                openUrl("https://shop.example/services/997-programma-zaschita");
                break;
            case R.id.sliding_menu_bonus_layout:
                fragmentsEnum = Constants.FragmentsEnum.MY_BONUS_FRAGMENT;
                popBackStackMain();
                getPresenter().switchFragment(fragmentsEnum, true);
                break;
            case R.id.sliding_menu_shopes_layout:
                openUrl("https://shop.example/shops/");
                break;
            case R.id.sliding_menu_shares_layout:
                openUrl("https://shop.example/actions");
                break;
            // Shows a long toast instead of opening a screen.
            case R.id.sliding_menu_anketa_layout:
                showMessage("В данный момент опрос проводиться на сайте shop.example");
                break;
            case R.id.sliding_menu_my_requests_layout:
                // The presenter decides what to show next; showRequestRepaireDialog is one of the
                // view methods it can call with the result.
                getPresenter().checkRequestOrders();
                break;
            case R.id.sliding_menu_remove_profile: {
                // First step of account removal: the presenter fetches terms and calls
                // showDialogRemoveUserTerms, whose agree button calls removeUser(false).
                getPresenter().removeUserGetTerms();
                break;
            }
            case R.id.sliding_menu_mailbox_layout:
                fragmentsEnum = Constants.FragmentsEnum.LIST_NOTIFICATION_FRAGMENT;
                popBackStackMain();
                getPresenter().switchFragment(fragmentsEnum, true);
                break;
            case R.id.sliding_menu_terms_condition:
                // Starts the browser directly with startActivity, without the try/catch that
                // openUrl adds.
                Intent intentTerms = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://shop.example/ecommerce/personal-data-policy"));
                startActivity(intentTerms);

                break;
            default:
                popBackStackMain();
                getPresenter().switchFragment(fragmentsEnum, true);
        }
    }

    /**
     * Shows the installed versionName as a short toast; the lookup is for this app's own package.
     */
    public boolean showVersionApp() {
        try {
            String versionName = this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0).versionName;
            Toast.makeText(this, versionName, Toast.LENGTH_SHORT).show();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Always true so it can serve as a long-click result and consume the gesture.
        return true;
    }

    /**
     * Only calls closeDrawer when the start drawer is open, so it can run on every resume and menu
     * action without side effects on a closed drawer.
     */
    private void closeDrawerLayout() {
        if (isDrawerOpen()) {
            drawer.closeDrawer(Gravity.START);
        }
    }

    private void openDrawerLayout() {
        drawer.openDrawer(Gravity.START);
    }

    /**
     * Delegates to the presenter with the support fragment manager, which holds the fragments this
     * activity shows.
     */
    public void popBackStackMain() {
        getPresenter().popBackStack(getSupportFragmentManager());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the fragment state that onCreate hands back to restoreCurrentFragment when the
        // activity is recreated.
        getPresenter().storeCurrentFragment(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queried on every resume so an immediate update that was dismissed or interrupted is
        // offered again when the user comes back.
        checkAppUpdate();
        // Only warns; the screen stays usable, and actions that need the network check again
        // themselves.
        if (!mUtils.isNetworkConnected()) {
            Utils.showNoInternetDialog(this);
        }
        // Makes sure the activity never resumes with the drawer left open.
        closeDrawerLayout();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The version code is stored on every start so other code reading SettingsApp sees the
        // running build.
        saveVersionApp();
        // Fetches the current FCM registration token asynchronously and stores it in SettingsApp
        // when the task succeeds; on failure it only logs a warning and keeps the previous value.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        // Get new FCM registration token
                        String token = task.getResult();
                        SettingsApp.getInstance().setTokenFCM(token);
                    }
                });
    }

    /**
     * Храним версию приложения
     */
    private void saveVersionApp() {
        // Stays 0 if the package lookup throws, so SettingsApp receives 0 rather than keeping an
        // older value.
        int version = 0;
        try {
            version = Element5Application.getContext().getPackageManager().getPackageInfo(Element5Application.getContext().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Log.i("TAG_FCM", "Exception  version = info.versionCode: " + e.getMessage());
        }
        SettingsApp.getInstance().setVersionApp(version);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With an existing instance, a new launch intent, for example from a tapped push, goes
        // through the same handling as the first launch.
        openNewIntentByAction(intent);
    }

    /**
     * Открываем интент с пуша
     */
    protected void openNewIntentByAction(Intent intent) {
        // Order matters: user info is requested and the back stack is reset to home before any
        // push-specific screen is opened on top of it.
        getUserInfo();
        callHomeFragment();
        //Для push
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // FCM puts the notification's click_action into this extra, which is how a tapped
            // system notification selects the screen.
            if (extras.containsKey("gcm.notification.click_action")) {
                String click_action = extras.getString("gcm.notification.click_action");

                // A missing id reads as 0L and is passed on to the target fragment unchanged.
                long notiffication_id = extras.getLong("com.dalrivel.master_elementEXTRA_NOTIFICATION_ID", 0L);
                if (click_action != null && !click_action.isEmpty()) {
                    // Matching ignores case: open_notification goes to the notification list and
                    // open_request_feedback_notification to the master-rating screen, both with
                    // the id above; any other action only leaves home showing.
                    if (click_action.equalsIgnoreCase("open_notification")) {
                        onOpenNotification(new UserHomeEvents.openNotification(notiffication_id));
                    } else if (click_action.equalsIgnoreCase("open_request_feedback_notification")) {
                        onOpenDataNotification(new UserHomeEvents.OpenRateMaster(notiffication_id));
                    }
                }
            }
            // Locks the drawer and opens chat through pressCallChat, which still checks the
            // network and whether chat is already selected.
            if (extras.containsKey("key_chat")) {
                enabledSlidingMenu(false);
                pressCallChat();
                // Removes the flag from the activity's own intent, which restartActivity
                // relaunches, so a restart does not reopen chat.
                getIntent().removeExtra("key_chat");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK result from the update flow shows a toast and asks for the update again, so
        // with the immediate type the prompt comes back.
        if (requestCode == IN_APP_UPDATE_REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                Toast.makeText(this, "Update flow failed! Result code: " + resultCode, Toast.LENGTH_SHORT).show();
                // If the update is cancelled or fails,
                // you can request to start the update again.
                checkAppUpdate();
            }
        } else {
            // Non-update results go to the base class and then to the presenter's social network
            // manager, in that order.
            super.onActivityResult(requestCode, resultCode, data);
            ((HomeActivityPresenter) getPresenter()).mSocialNetworkManager.onActivityResult(requestCode, resultCode, data);

            if (requestCode == ACTIVATION_DEVICE_ADMIN_REQUEST) {
                // Only a successful result is acknowledged; any other result code is ignored.
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(this, R.string.congrats_device_admin_active,
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    private void setTransparentStatusBar() {
        // The status bar becomes translucent and content draws under it, which is why
        // setNavigationToolbar pads toolbars by the status bar height.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Uses the given toolbar with an empty title and a back arrow that calls onBackPressed, so it
     * gets the same fragment-aware back handling as the hardware key.
     */
    public void setToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Hides every toolbar item each time the menu is prepared; the edit item still gets a listener
     * that opens the edit-user fragment if it is made visible.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.menu_main_toolbar_edit)
                .setVisible(false)
                .setOnMenuItemClickListener(menuItem -> {
                    onGoToEditUser(null);
                    return true;
                });
        menu.findItem(R.id.menu_main_toolbar_save_account).setVisible(false);
        menu.findItem(R.id.menu_main_toolbar_share).setVisible(false);
        menu.findItem(R.id.menu_main_toolbar_info).setVisible(false);
        menu.findItem(R.id.menu_main_toolbar_up).setVisible(false);
        menu.findItem(R.id.menu_main_toolbar_down).setVisible(false);
        menu.findItem(R.id.menu_main_toolbar_close).setVisible(false);
        menu.findItem(R.id.menu_main_toolbar_phone).setVisible(false);
        menu.findItem(R.id.menu_main_toolbar_videocam).setVisible(false);
        // The base implementation runs after the items are hidden, so its return value decides
        // whether the menu is shown.
        return super.onPrepareOptionsMenu(menu);

    }

    @Override
    public HomeActivityPresenter createPresenter() {
        // Returns the injected presenter instead of building one, so this must not be called
        // before injectDependencies has run.
        return mHomeActivityPresenter;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        // The base injection runs first; then this activity's fields marked @Inject, the presenter
        // included, are filled from the activity component.
        getActivityComponent().inject(this);
    }

    /**
     * Shorter overloads pass false for each flag they leave out, so this call equals
     * setNavigationToolbar(toolbar, isBackNavigation, false, false, false).
     */
    public void setNavigationToolbar(Toolbar toolbar, boolean isBackNavigation) {
        setNavigationToolbar(toolbar, isBackNavigation, false);
    }

    public void setNavigationToolbar(Toolbar toolbar, boolean isBackNavigation, boolean isLight) {
        setNavigationToolbar(toolbar, isBackNavigation, isLight, false);
    }

    public void setNavigationToolbar(Toolbar toolbar, boolean isBackNavigation, boolean isLight, boolean isGray) {
        setNavigationToolbar(toolbar, isBackNavigation, isLight, isGray, false);
    }

    /**
     * Installs the toolbar as action bar, unlocks the drawer and pads the toolbar by the status
     * bar height; the flags then pick the navigation icon, its action and the background.
     */
    public void setNavigationToolbar(Toolbar toolbar, boolean isBackNavigation, boolean isLight, boolean isGray, boolean isCloseSlidingMenu) {
        setSupportActionBar(toolbar);
        // Unlocked on every call; only isCloseSlidingMenu locks it again at the end.
        enabledSlidingMenu(true);
        // Needed because setTransparentStatusBar lets content draw under the status bar; without
        // it the toolbar would sit under the status icons.
        toolbar.setPadding(0, Utils.getStatusBarHeight(this), 0, 0);
        if (isBackNavigation) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(v -> {
                onBackPressed();
            });

            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            // The light variant swaps in the dark arrow and a light gray background, since the
            // default arrow is drawn for a dark background.
            if (isLight) {
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
                toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_menu_gray_light));
            }
        } else {
            // Without back navigation the navigation button opens the drawer, and the drawer is
            // closed first so the screen starts with it shut.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDrawerLayout();
                }
            });
            closeDrawerLayout();
            toolbar.setNavigationIcon(R.drawable.ic_menu_white);
        }
        // Applied after either branch, so its background and icon replace whatever the back or
        // menu branch set, while the click action chosen above stays.
        if (isGray) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_menu_gray_light));
            closeDrawerLayout();
            toolbar.setNavigationIcon(R.drawable.ic_menu_white_black);
        }
        // Undoes the unlock at the top of the method for screens that must not offer the drawer.
        if (isCloseSlidingMenu) {
            enabledSlidingMenu(false);
            closeDrawerLayout();
        }
    }

    public void getUserInfo() {
        // Asks the presenter to reload the profile for the stored uid; edit_form is passed as
        // given.
        getPresenter().refreshInformation(null, mPrefManager.getUid(), "edit_form");
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showError(String details) {
        // Uses a one-button dialog with an empty title and stores it in the shared dialogForWork
        // field.
        dialogForWork = new DialogForWork(this,
                Constants.DialogEnum.ONE_BUTTON_MODE, "", details, "");
        dialogForWork.show();
    }

    @Override
    public void showError(Throwable throwable) {
        // A null dialog means setupErrorDialog already reported the error as a toast, so nothing
        // more is shown.
        DialogForWork dialog = setupErrorDialog(throwable);
        if (dialog == null) {
            return;
        }

        // show() is wrapped so that a failure to display, for example while the activity is
        // finishing, is printed instead of crashing.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps an exception to a dialog title, message, mode and result handler, or returns null after
     * showing a toast for timeouts and messageless errors. Checks run in order and the first
     * matching type wins; the message falls back to the throwable's own text and then to the
     * generic unknown-error text.
     */
    private DialogForWork setupErrorDialog(Throwable throwable) {
        String errorTitle = mExceptionTitle;
        String errorMessage = "";
        Constants.DialogEnum dialogMode = Constants.DialogEnum.ONE_BUTTON_MODE;
        OnDialogResult dialogResultHandler = null;

        // Tested before RuntimeException because Retrofit's HttpException extends RuntimeException
        // and would otherwise be caught by that branch.
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            ResponseBody error = httpException.response().errorBody();
            // Starts with a text form of the body's source and is replaced by the JSON message
            // field when the body parses; if parsing fails the source text remains.
            errorMessage = error.source().toString();
            try {
                // error.string() reads the whole body and can be read only once; a body such as
                // {"message":"Invalid code"} yields Invalid code.
                JSONObject jsonObject = new JSONObject(error.string());
                errorMessage = jsonObject.getString("message");
            } catch (Exception ex) {
                Log.d("ERROR", ex.getMessage());
            }

            dialogMode = Constants.DialogEnum.ONE_BUTTON_MODE;

            dialogResultHandler = createUnknownExceptionHandler();

            // A 401 replaces any server message with a fixed text, whatever the body said.
            if (httpException.response().code() == 401) {
                errorMessage = "Учетные данные пользователя неверны";
            }
            Log.d("ERROR_READ", error.toString());
            Log.d("ERROR_READ", "errorMessage " + errorMessage);
        } else if (throwable instanceof RuntimeException) {
            String message = throwable.getMessage();
            // Uses the exception's message when present, otherwise the generic API-error text.
            errorMessage = TextUtils.isEmpty(message) ? mApiExceptionMessage : message;
        } else if (throwable instanceof SocketTimeoutException) {
            Toast.makeText(this, mServerErrorExceptionMessage, Toast.LENGTH_SHORT).show();
            return null;
        } else if (throwable instanceof UnauthorizedException) {
            errorTitle = mExceptionAuthorizationTitle;
            errorMessage = mNotFoundTokenExceptionMessage;
            // The authorization-title dialog's OK leads to createNotFoundTokenExceptionHandler,
            // which logs the user out.
            dialogMode = Constants.DialogEnum.ONE_BUTTON_REQUEST; // the mode whose OK reaches the handler
            dialogResultHandler = this.createNotFoundTokenExceptionHandler();
        } else if (throwable instanceof UnknownHostException) {
            errorMessage = mNetworkExceptionMessage;
            dialogMode = Constants.DialogEnum.ONE_BUTTON_MODE;
            dialogResultHandler = createUnknownExceptionHandler();
        } else if (throwable instanceof NoNetworkException) {
            errorTitle = mNoNetworkMessageTitle;
        } else {

            // Other exception types get a dialog only when they carry a message; without one they
            // end as a toast, like a timeout.
            if (throwable.getMessage() != null && !throwable.getMessage().isEmpty()) {
                dialogMode = Constants.DialogEnum.ONE_BUTTON_MODE;
                dialogResultHandler = createUnknownExceptionHandler();
                errorMessage = throwable.getMessage();
            } else {
                Toast.makeText(this, mServerErrorExceptionMessage, Toast.LENGTH_SHORT).show();
                return null;
            }
        }

        // Three-step fallback: for example a NoNetworkException with a null message gets
        // mUnknownExceptionMessage, while one with the message offline shows offline.
        errorMessage = !TextUtils.isEmpty(errorMessage) ? errorMessage : (!TextUtils.isEmpty(throwable.getMessage()) ? throwable.getMessage() : mUnknownExceptionMessage);

        DialogForWork dialog = new DialogForWork(this,
                dialogMode, errorTitle, errorMessage, "");
        // May set a null handler, which happens for RuntimeException and NoNetworkException
        // because those branches leave it unset.
        dialog.setOnDialogResult(dialogResultHandler);

        return dialog;
    }

    private OnDialogResult createNetworkExceptionHandler() {
        return (result, object) -> {
        };
    }

    /**
     * Only an OK result triggers logout; other results leave the session in place.
     */
    private OnDialogResult createNotFoundTokenExceptionHandler() {
        return (result, object) -> {
            if (result == Constants.DialogResult.OK) {
                logout();
            }
        };
    }

    /**
     * Returns a handler that ignores every result it receives.
     */
    private OnDialogResult createUnknownExceptionHandler() {
        return (result, object) -> {
        };
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initUpdateReciever, which runs once per onCreate, and the
        // click listener added in onCreate.
        unregisterReceiver(updateReceiver);
        FirebaseInAppMessaging.getInstance().removeClickListener(listenerInApp);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back stack depth and the current fragment's class name decide the behaviour; names are
        // compared lowercased by substring.
        int current = getPresenter().getCountBackStack();
        String fmCurentFragment = getPresenter().getCurrentFragment().toLowerCase();
        Log.d("LAST_FRAGMENT", "LAST_FRAGMENT fmCurentFragment " + fmCurentFragment);
        // In chat, a positive dialog id means a conversation is open, so the presenter asks
        // whether to close it instead of leaving at once.
        if (fmCurentFragment.contains(ChatFragment.class.getName().toLowerCase())) {
            long id_dialog = getPresenter().getIdDialog();
            if (id_dialog > 0) {
                getPresenter().showDialogCloseChat();
            } else {
                getPresenter().handleBackButtonPress();
                popBackStackMain();
            }
        } else if (fmCurentFragment.contains(SentRateFragment.class.getName().toLowerCase())) {
            // The rate screen has internal views: back from any view other than the start view
            // returns to the start view, and only from the start view does it leave the screen.
            SentRateFragment sentRateFragment = (SentRateFragment) getPresenter().getNewCurrentFragment();
            if (sentRateFragment.getShowEnum() == SentRateFragment.SHOW_FRAGMENT.START_VIEW) {
                getPresenter().handleBackButtonPress();
            } else {
                sentRateFragment.showStartView();
            }
        } else if (current > 1 && fmCurentFragment.contains(GetCallBackFragment.class.getName().toLowerCase())) {
            getPresenter().handleBackButtonPress();
            popBackStackMain();
        } else if (current > 1 && fmCurentFragment.contains(ListRequestRepairFragment.class.getName().toLowerCase())) {
            getPresenter().handleBackButtonPress();
            popBackStackMain();
        } else if (current > 1 && fmCurentFragment.contains(MyListServicesFragment.class.getName().toLowerCase())) {
            getPresenter().handleBackButtonPress();
            popBackStackMain();
        } else if (current > 1 && fmCurentFragment.contains(MyDevicesFragment.class.getName().toLowerCase())) {
            getPresenter().handleBackButtonPress();
            popBackStackMain();
        } else if (current > 1 && fmCurentFragment.contains(HistoryRepairFragment.class.getName().toLowerCase())) {
            HistoryRepairFragment fmHis = (HistoryRepairFragment) getPresenter().getNewCurrentFragment();
            if (!fmHis.isFromList()) {
                getPresenter().handleBackButtonPress();
                popBackStackMain();
                onSetupRequest(new RequestDialogEvent.ListRequest());
            } else super.onBackPressed();
        } else {
            // Outside the special screens, an open drawer absorbs the back press by closing.
            if (isDrawerOpen()) {
                drawer.closeDrawer(Gravity.START);
                return;
            }

            // Back is passed on directly when there is more than one entry or when home is not in
            // the back stack; only on home alone does the double-press rule apply.
            if (current > 1 || !getPresenter().isHomeFragmentInBackStack()) {
                getPresenter().handleBackButtonPress();
            } else {
                // First press shows the hint toast and arms the flag; a second press within 2000
                // ms goes through, after that the flag is cleared and the cycle restarts.
                if (doubleBackToExitPressedOnce) {
                    getPresenter().handleBackButtonPress();
                } else {
                    doubleBackToExitPressedOnce = true;
                    Toast.makeText(this, getString(R.string.press_back_button_for_lockout), Toast.LENGTH_SHORT).show();
                    // A Handler created with no Looper on the main thread uses the main looper, so
                    // the reset runs on the UI thread.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doubleBackToExitPressedOnce = false;
                        }
                    }, 2000);
                }
            }
        }
    }

    public boolean isDrawerOpen() {
        return drawer.isDrawerOpen(Gravity.START);
    }


    /**
     * Clears the whole back stack before showing home, so back from home follows the rules in
     * onBackPressed rather than returning to older screens; failures are only logged.
     */
    public void callHomeFragment() {
        try {
            getPresenter().popAllBackStack();
            getPresenter().switchFragment(Constants.FragmentsEnum.HOME_FRAGMENT, false);
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
    }

    /**
     * Launches the URL with ACTION_VIEW; if no app can handle it the exception is printed and the
     * user stays here.
     */
    public void openUrl(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            startActivity(browserIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the server logout request and runs doLogout on both success and error, so the local
     * session is cleared even when the server call fails.
     */
    @Override
    public void logout() {
        Action1<GetAnswerResponse> requestResponse = new Action1<GetAnswerResponse>() {
            @Override
            public void call(GetAnswerResponse requestResponse) {
                Log.i("TAG_FCM", "requestNewMessagesFCM: OK REQUEST " + requestResponse.toString());
                doLogout();
            }
        };

        Action1<Throwable> throwable = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                doLogout();
            }
        };
        // The API manager comes from the injected presenter, so logout needs injection to have run
        // first.
        mApiManager = mHomeActivityPresenter.getApiManager();
        mApiManager.logout().subscribe(requestResponse, throwable);
    }

    /**
     * Replaces any open shared dialog with the removal terms; agree calls removeUser(false), and
     * any button dismisses the dialog first.
     */
    @Override
    public void showDialogRemoveUserTerms(RemoveUserData removeUserData) {
        if (dialogForWork != null && dialogForWork.isShowing()) {
            dialogForWork.dismiss();
        }
        dialogForWork = new DialogRemoveUser(this, removeUserData.clear_client_info_terms, view -> {
            if (dialogForWork != null && dialogForWork.isShowing()) {
                dialogForWork.dismiss();
            }
            // Only the agree button acts; every other button just closes the dialog.
            if (view.getId() == R.id.i_agree) {
                ((HomeActivityPresenter) getPresenter()).removeUser(false);
            }
        });
        dialogForWork.show();
    }

    /**
     * Second confirmation step; same layout as the terms dialog, but agree calls removeUser(true).
     */
    @Override
    public void showDialogRemoveUserConfirm(RemoveUserData removeUserData) {
        if (dialogForWork != null && dialogForWork.isShowing()) {
            dialogForWork.dismiss();
        }
        dialogForWork = new DialogRemoveUser(this, removeUserData.client_accept_message, view -> {
            if (dialogForWork != null && dialogForWork.isShowing()) {
                dialogForWork.dismiss();
            }
            if (view.getId() == R.id.i_agree) {
                ((HomeActivityPresenter) getPresenter()).removeUser(true);
            }
        });
        dialogForWork.show();
    }

    @Override
    public void setTopPadding(int bottomPadding) {
        // Zero removes the top padding; any other value restores the layout padding from onCreate,
        // so setTopPadding(5) and setTopPadding(200) give the same result. Left, right and bottom
        // padding stay unchanged.
        bg_main_activity.setPadding(bg_main_activity.getPaddingLeft(), bottomPadding == 0 ? 0 : mainToolbarPadding, bg_main_activity.getPaddingRight(), bg_main_activity.getPaddingBottom());
    }

    /**
     * Clears notifications and every stored session value, finishes the activity, and 100 ms later
     * starts a fresh HomeActivity and ends the process.
     */
    @Override
    public void doLogout() {
        // Done first so no notification from the signed-out account stays in the shade.
        cancelAllNotifications();
        // Restores the first-start flag, so the next launch behaves like a new install for any
        // code that reads it.
        SettingsApp.getInstance().setFirstStart(true);
        SettingsApp.getInstance().setNameUser("");
        SettingsApp.getInstance().setUserId("");
        SettingsApp.getInstance().setUserBonusCard("");
        SettingsApp.getInstance().setTokenServer("");
        // Gender is reset to "-" rather than empty, unlike the other fields.
        SettingsApp.getInstance().setUserGender("-");
        SettingsApp.getInstance().setUserCity("");
        SettingsApp.getInstance().setUserCityId("");
        SettingsApp.getInstance().setUserBirthday("");
        SettingsApp.getInstance().setTokenFCM("");
        SettingsApp.getInstance().setTokenHuaweiCM("");
        // With an empty uid and cleared name, the new instance's initViews takes the start-screen
        // branch.
        mPrefManager.setName("");
        mPrefManager.setSurname("");

        // The runnable is posted before finish() and runs on the main looper about 100 ms later,
        // where System.exit ends the process after the relaunch request.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        // After a short delay, start this activity again and kill the current process.
                        startActivity(new Intent(HomeActivity.this, HomeActivity.class));
                        System.exit(0);
                    }
                },
                100);

        finish(); // Finish the current activity
    }

    @Override
    public void cancelAllNotifications() {
        // cancelAll removes every notification this app has posted.
        NotificationManager nMgr =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancelAll();
    }

    /**
     * Copies a PersonResponse into SettingsApp and PrefManager, stores the password and uid only
     * when they hold real values, redraws the drawer and badge, and forwards the ads to the home
     * toolbar through the presenter.
     */
    private void refreshUserData(String uid, String password, PersonResponse person) {

        String lastBakupTimeStr = person.getBackupLink();

        Log.d("BACKUP_", "refreshUserData backupLink " + lastBakupTimeStr);

        if (lastBakupTimeStr != null && !lastBakupTimeStr.isEmpty()) {
            // The backup value must be decimal digits; a non-numeric string makes Long.parseLong
            // throw a NumberFormatException out of this method.
            long lastBakupTime = Long.parseLong(lastBakupTimeStr);
            if (lastBakupTime > 0) {
                // A new time is saved only when none is stored yet or it equals the stored one;
                // with 1500 stored, a server value of 1700 is ignored, while with 0 stored it
                // becomes 1700.
                if (mPrefManager.getLastBackupTime() == 0 ||
                        mPrefManager.getLastBackupTime() == lastBakupTime) {

                    mPrefManager.setLastBackupTime(lastBakupTime);
                }
            }
        }

        // A null bonus card is stored as an empty string.
        String cardBonus = person.cardBonus == null ? "" : person.cardBonus;
        SettingsApp.getInstance().setUserBonusCard(cardBonus);
        SettingsApp.getInstance().setTokenServer(person.access_token);
        SettingsApp.getInstance().setNameUser(person.getName());
        SettingsApp.getInstance().setHaveCompliments(person.codes_not_viewed);
        // The raw gender value is converted by IsValidPhone.parseGenderFromBPM before storage.
        SettingsApp.getInstance().setUserGender(IsValidPhone.parseGenderFromBPM(person.gender));
        SettingsApp.getInstance().setUserCity(person.currentCity == null ? "" : person.currentCity.city_name);
        SettingsApp.getInstance().setUserCityId(person.currentCity == null ? "" : person.currentCity.city_external_id);
        SettingsApp.getInstance().setUserBirthday(person.birthday == null ? "" : person.birthday);
        mPrefManager.setName(person.getName());
        mPrefManager.setSurname(person.getSurname());
        mPrefManager.setTelephone(person.getTelephone());
        mPrefManager.setUserPhoto(person.getUser_photo());
        // A null password, or any text containing null, is stored as an empty string.
        if (password == null || password.contains("null")) {
            password = "";
        }
        mPrefManager.setPasswd(password);
        // The uid is saved only when it is non-null and contains no null text; otherwise the
        // previous user id stays.
        if (uid != null && !uid.contains("null")) {
            SettingsApp.getInstance().setUserId(uid);
        }
        // Runs after the name, surname, phone and photo are saved, so the header shows the new
        // values.
        refreshSlidingMenu();
        SettingsApp.getInstance().setUserBonusCard(cardBonus);

        // The badge shows the raw count and is hidden for zero or negative values; for example 3
        // shows 3, while 0 hides it.
        int count_notifications = person.count_notifications;
        int count_gifts = person.count_gifts;
        SettingsApp.getInstance().setCountNotification(count_notifications);
        SettingsApp.getInstance().setCountGift(count_gifts);
        tv_count_notification.setText(String.valueOf(count_notifications));
        if (count_notifications <= 0) {
            tv_count_notification.setVisibility(View.GONE);
        } else tv_count_notification.setVisibility(View.VISIBLE);
        // gift is read here into the activity field that getGifts returns.
        try {
            gifts = person.gift;
        } catch (Exception e) {
            e.printStackTrace();
            gifts = false;
        }
        ((HomeActivityPresenter) getPresenter()).updateToolBarHomeFragment(person.ads);
    }


    @Override
    public void restartActivity() {
        // finish() runs before startActivity, and the same intent is relaunched, including extras
        // still on it.
        Intent intent = getIntent();
        finish(); // finishing activity
        startActivity(intent);
    }

    @Override
    public void showRequestRepaireDialog(ListLibraryRequestOrders listLibraryRequestOrders) {
        // The dialog's three buttons start a setup request, start a repair request, or check a
        // code; every click then closes the dialog through CloseDialog.
        requestRepairDialog = new RequestRepairDialog(this, v -> {
            switch (v.getId()) {
                case R.id.dialog__button_select_gallery_photo: {
                    ((HomeActivityPresenter) getPresenter()).requestSetupDevice();
                    break;
                }
                case R.id.dialog_button_make_new_photo: {
                    ((HomeActivityPresenter) getPresenter()).requestRepair();
                    break;
                }
                case R.id.iv_send_code_check_status: {

                    // The code is read before the dialog closes below.
                    final String codePassword = requestRepairDialog.getCode();

                    // Without a network the code is not sent and a one-button network-error dialog
                    // is shown in the shared dialogForWork slot.
                    if (mUtils.isNetworkConnected()) {

                        ((HomeActivityPresenter) getPresenter()).activateAct(mPrefManager.getUid(), codePassword);

                    } else {
                        dialogForWork = new DialogForWork(this,
                                Constants.DialogEnum.ONE_BUTTON_MODE, "", getString(R.string.network_error), "");
                        dialogForWork.show();
                    }
                    break;
                }

            }
            CloseDialog.closeDialog(requestRepairDialog);
        });
        requestRepairDialog.show();
    }

    @Override
    public void refreshUserData(PersonResponse person) {
        // The response's token is replaced by the stored server token before saving, so a profile
        // refresh keeps the current session token instead of the one in the response.
        person.access_token = SettingsApp.getInstance().getTokenServer();
        refreshUserData(person.getUid(), person.password, person);
    }

    /**
     * Otto calls this when a UserSelectedRegistration is posted; the person passed to the register
     * fragment is read from the event class itself, not from the instance.
     */
    @Subscribe
    public void onSelectedRegistration(UserAuthEvents.UserSelectedRegistration userSelectedRegistration) {
        getPresenter().switchFragment(Constants.FragmentsEnum.REGISTER_FRAGMENT, true,
                UserAuthEvents.UserSelectedRegistration.getPerson());
    }

    /**
     * After a login: stores the bonus card, token and uid, saves the profile with the password
     * from the event, resets to home, and fetches gifts when the person has any.
     */
    @Subscribe
    public void onUserLoggedIn(UserAuthEvents.UserLoggedInEvent event) {
        PersonResponse person = event.personResponse;

        String cardBonus = person.cardBonus == null ? "" : person.cardBonus;
        SettingsApp.getInstance().setUserBonusCard(cardBonus);
        SettingsApp.getInstance().setTokenServer(person.access_token);
        SettingsApp.getInstance().setUserId(person.uid);
        // The password comes from the event, since the private overload stores it in PrefManager.
        refreshUserData(person.getUid(), event.passwd, person);
        callHomeFragment();
        // Runs again after callHomeFragment; refreshUserData has already redrawn the header once.
        refreshSlidingMenu();

        Log.d("TAG_GIFT", "user id = " + person.getUid());
        Log.d("TAG_GIFT", "user gift = " + person.gift);
        // The gift list is requested only when the login response flags gifts.
        if (person.gift) getPresenter().getGiftsList(person.getUid());
    }

    @Subscribe
    public void onUserForgetPassword(UserAuthEvents.UserForgetPasswordEvent event) {
        getPresenter().switchFragment(Constants.FragmentsEnum.FORGET_PASSWORD_FRAGMENT, true);
    }

    @Subscribe
    public void mOpenOpenDataCompliment(ComplimentEvent.OpenOpenDataCompliment event) {
        getPresenter().switchFragment(Constants.FragmentsEnum.COMPLIMENT_DATA_FRAGMENT, true, event.getmCompliment());
    }

    @Subscribe
    public void mOpenContractZachita(ComplimentEvent.OpenContractZachita event) {
        getPresenter().switchFragment(Constants.FragmentsEnum.CONTRACT_ZASHITA_FRAGMENT, true, event.getmContract());
    }

    /**
     * Handlers below that only call handleBackButtonPress let a fragment close itself by posting
     * an event.
     */
    @Subscribe
    public void onUserRememberedPassword(UserAuthEvents.UserRememberedPassword event) {
        getPresenter().handleBackButtonPress();
    }

    /**
     * Closes the drawer before showing login; the login mode and extra objects are read from the
     * event class, not from the posted instance.
     */
    @Subscribe
    public void callLoginFragment(UserAuthEvents.UserLoginEvent event) {
        closeDrawerLayout();
        getPresenter().switchFragment(Constants.FragmentsEnum.LOGIN_FRAGMENT, true,
                UserAuthEvents.UserLoginEvent.getAnEnum(), UserAuthEvents.UserLoginEvent.getObjects());
    }

    @Subscribe
    public void onUserEditedAccount(UserHomeEvents.UserEditedAccount event) {
        getPresenter().handleBackButtonPress();
    }

    @Subscribe
    public void onUserServiceModel(UserServicesEvents.UserServiceModel serviceModel) {
        getPresenter().switchFragment(Constants.FragmentsEnum.SERVICE_MODEL_DETAILED_FRAGMENT, true, serviceModel.getmServiceModel());
    }

    @Subscribe
    public void onShowHistoryService(UserServicesEvents.ShowHistoryService showHistoryService) {
        getPresenter().switchFragment(Constants.FragmentsEnum.LIST_SELECT_METHOD_CHECK_REPAIR,
                true, showHistoryService.getId(), showHistoryService.isFromList());
    }

    @Subscribe
    public void onCallBack(UserHomeEvents.UserCallSwitchBack callSwitchBack) {
        getPresenter().handleBackButtonPress();
    }

    @Subscribe
    public void onCallLockout(UserHomeEvents.UserCallLockout logout) {
        logout();
    }

    @Subscribe
    public void onOpenCompliment(UserHomeEvents.openCompliment openCompliment) {
        getPresenter().switchFragment(Constants.FragmentsEnum.COMPLIMENT_FRAGMENT, true);
    }

    @Subscribe
    public void onOpenBonus(UserHomeEvents.openBonus openBonus) {
        getPresenter().switchFragment(Constants.FragmentsEnum.MY_BONUS_FRAGMENT, true);
    }

    @Subscribe
    public void onOpenPromoCode(UserHomeEvents.openPromoCode openPromoCode) {
        getPresenter().switchFragment(Constants.FragmentsEnum.PROMO_CODE_FRAGMENT, true, openPromoCode.isCallFromHomeFragment());
    }

    @Subscribe
    public void onOpenListPromoCode(UserHomeEvents.openListPromoCode openListPromoCode) {
        getPresenter().switchFragment(Constants.FragmentsEnum.LIST_PROMO_CODE_FRAGMENT, true);
    }

    @Subscribe
    public void onOpenBonus(UserHomeEvents.RateFragment openBonus) {
        getPresenter().switchFragment(Constants.FragmentsEnum.SENT_RATE_FRAGMENT, true);
    }

    @Subscribe
    public void onOpenGetCallBack(UserHomeEvents.GetCallBackFragment getCallBackFragment) {
        getPresenter().switchFragment(Constants.FragmentsEnum.GET_CALL_BACK_FRAGMENT, true,
                0, "");
    }

    @Subscribe
    public void onOpenMyListOrders(UserHomeEvents.OpenMyListOrders listOrders) {
        getPresenter().switchFragment(Constants.FragmentsEnum.MY_LIST_ORDERS_FRAGMENT, true, listOrders.getOrder_id());
    }

    @Subscribe
    public void onOpenMyOrder(UserHomeEvents.OpenMyOrder myOrder) {
        // Unlike most handlers here, passes false as the second switchFragment argument.
        getPresenter().switchFragment(Constants.FragmentsEnum.MY_ORDERS_FRAGMENT, false, myOrder.getIdOrder());
    }

    @Subscribe
    public void onReturnToHome(UserHomeEvents.returnToHome home) {
        getPresenter().switchFragment(Constants.FragmentsEnum.HOME_FRAGMENT, true);
    }

    @Subscribe
    public void onGoToEditUser(UserHomeEvents.goToEditUser editUser) {
        getPresenter().switchFragment(Constants.FragmentsEnum.EDIT_USER_FRAGMENT, true);
    }

    @Subscribe
    public void onGoToSettingsEditUser(UserHomeEvents.goToSettingsEditUser settingsEditUser) {
        getPresenter().switchFragment(Constants.FragmentsEnum.SETTINGS_USER_FRAGMENT, true);
    }

    @Subscribe
    public void onGoToMyCard(UserHomeEvents.showNoMyCard showNoMyCard) {
        getPresenter().switchFragment(Constants.FragmentsEnum.NO_MY_BONUS_FRAGMENT, true, showNoMyCard.getCurrent_card_number());
    }

    @Subscribe
    public void onCategoryDevice(MyDeviceEvent.AddNewDevice addNewDevice) {
        getPresenter().switchFragment(Constants.FragmentsEnum.MY_PARK_DEVICES_CATEGORY_FRAGMENT, true);
    }

    /**
     * Differs from the AddNewDevice handler only in passing false instead of true as the second
     * switchFragment argument.
     */
    @Subscribe
    public void onCategoryDevice(MyDeviceEvent.AddNewDeviceNoBack addNewDeviceNoBack) {
        getPresenter().switchFragment(Constants.FragmentsEnum.MY_PARK_DEVICES_CATEGORY_FRAGMENT, false);
    }

    @Subscribe
    public void onListMyDevices(MyDeviceEvent.ConcgratuationMyDevice concgratuationMyDevice) {
        getPresenter().switchFragment(Constants.FragmentsEnum.MY_PARK_DEVICES_CONCRATUATION, false, concgratuationMyDevice.getImage_big());
    }

    @Subscribe
    public void onListMyDevices(MyDeviceEvent.ListMyDevices addNewDevice) {
        getPresenter().switchFragment(Constants.FragmentsEnum.MY_PARK_DEVICES_FRAGMENT, true);
    }

    @Subscribe
    public void onCategoryDevice(MyDeviceEvent.AnketaDevice anketaDevice) {
        getPresenter().switchFragment(Constants.FragmentsEnum.MY_PARK_DEVICES_ANKETA_FRAGMENT, false,
                anketaDevice.getChildrenCategory(), anketaDevice.getResponse());
    }

    @Subscribe
    public void onCategoryDevice(MyDeviceEvent.DataDevice event) {
        getPresenter().switchFragment(Constants.FragmentsEnum.MY_PARK_DEVICES_DATA_DEVICE_FRAGMENT,
                true, event.getmMyParkDevicesOne(), event.getListDevices());
    }

    @Subscribe
    public void onCategoryDevice(MyDeviceEvent.EditdDeviceEvent event) {
        getPresenter().switchFragment(Constants.FragmentsEnum.MY_PARK_DEVICES_EDIT_FRAGMENT, true, event.getmMyParkDevicesOne());
    }

    @Subscribe
    public void onShowSelectMethodStatusRepair(RequestDialogEvent.ShowSelectMethodStatusRepair showSelectMethodStatusRepair) {
        getPresenter().switchFragment(Constants.FragmentsEnum.SELECT_METHOD_CHECK_REPAIR, true);
    }

    /**
     * Both part of HomeActivityView and a bus subscriber, so the presenter can call it directly or
     * an event can trigger it.
     */
    @Override
    @Subscribe
    public void onRequestRepair(RequestDialogEvent.RequestRepair requestRepair) {
        getPresenter().switchFragment(Constants.FragmentsEnum.CREATE_NEW_REPAIR_FRAGMENT, true,
                Constants.RepairEnum.ONLY_REPAIR);
    }

    @Override
    @Subscribe
    public void onSetupRequest(RequestDialogEvent.SetupRequest setupRequest) {
        getPresenter().switchFragment(Constants.FragmentsEnum.CREATE_NEW_REPAIR_FRAGMENT, true,
                Constants.RepairEnum.REQUEST_SETUP);
    }

    @Subscribe
    public void onRequestRepairMyDevice(RequestDialogEvent.RequestRepairMyDevice requestRepairMyDevice) {
        getPresenter().switchFragment(Constants.FragmentsEnum.CREATE_NEW_REPAIR_FRAGMENT, true,
                Constants.RepairEnum.ONLY_REPAIR, requestRepairMyDevice.getMyDevice());
    }

    @Subscribe
    public void onSetupRequestMyDevice(RequestDialogEvent.SetupRequestMyDevice setupRequestMyDevice) {
        getPresenter().switchFragment(Constants.FragmentsEnum.CREATE_NEW_REPAIR_FRAGMENT, true,
                Constants.RepairEnum.REQUEST_SETUP, setupRequestMyDevice.getMyDevice());
    }

    /**
     * Also called directly from onBackPressed when leaving a history screen not reached from the
     * list.
     */
    @Override
    @Subscribe
    public void onSetupRequest(RequestDialogEvent.ListRequest listRequest) {
        getPresenter().switchFragment(Constants.FragmentsEnum.LIST_REPAIR_FRAGMENT, true,
                Constants.RepairEnum.REQUEST_SETUP);
    }

    @Subscribe
    public void onSetupRequest(RequestDialogEvent.ShowListServices showListServices) {
        getPresenter().switchFragment(Constants.FragmentsEnum.MY_SERVICE_FRAGMENT, true, true);
    }

    @Subscribe
    public void onSetupRequest(RequestDialogEvent.ShowAddServicesDialog showAddServicesDialog) {
        getPresenter().switchFragment(Constants.FragmentsEnum.ADD_MY_SERVICE_FRAGMENT, true, false);
    }

    @Subscribe
    public void onSetupRequest(RequestDialogEvent.ListRequestOne listRequestOne) {
        getPresenter().switchFragment(Constants.FragmentsEnum.ONE_REPAIR_FRAGMENT, true, listRequestOne.getmRequestOrdersModel());
    }


    /**
     * Also called from openNewIntentByAction with the id carried in a tapped push.
     */
    @Subscribe
    public void onOpenNotification(UserHomeEvents.openNotification openNotification) {
        getPresenter().switchFragment(Constants.FragmentsEnum.LIST_NOTIFICATION_FRAGMENT, true, openNotification.getNotification_id());
    }

    @Subscribe
    public void onOpenDataNotification(UserHomeEvents.openDataNotification openDataNotification) {
        getPresenter().switchFragment(Constants.FragmentsEnum.NOTIFICATION_FRAGMENT, true, openDataNotification.getmId(),
                openDataNotification.getmTitle(), openDataNotification.getmDescription(), openDataNotification.getmPublish_date(),
                openDataNotification.ismIsNewNotifications(), openDataNotification.ismIsDeleted(), openDataNotification.ismIsRead(), openDataNotification.getType());
    }

    /**
     * Reached from a push whose click_action is open_request_feedback_notification, with the
     * notification id as the target id.
     */
    @Subscribe
    public void onOpenDataNotification(UserHomeEvents.OpenRateMaster openRateMaster) {
        getPresenter().switchFragment(Constants.FragmentsEnum.RATE_MASTER_FRAGMENT, true, openRateMaster.getId());
    }

    /**
     * Opens the same kind of detail as onOpenDataNotification but from a guard event, with the
     * type fixed to insurance.
     */
    @Subscribe
    public void onShowNotificationGuardFragment(GuardEvent.ShowNotificationGuardFragment showNotificationGuardFragment) {
        getPresenter().switchFragment(Constants.FragmentsEnum.NOTIFICATION_GUARD_FRAGMENT, true, showNotificationGuardFragment.getmId(),
                showNotificationGuardFragment.getmTitle(), showNotificationGuardFragment.getmDescription(), showNotificationGuardFragment.getmPublish_date(),
                showNotificationGuardFragment.ismIsNewNotifications(), showNotificationGuardFragment.ismIsDeleted(), showNotificationGuardFragment.ismIsRead(), "insurance");
    }

    @Subscribe
    public void onShowShowQuestionaryGuardFragment(GuardEvent.ShowQuestionnaireGuardFragment showQuestionaryGuardFragment) {
        getPresenter().switchFragment(Constants.FragmentsEnum.QUESTONARY_GUARD_FRAGMENT, true, showQuestionaryGuardFragment.getInsuranceExrtaData());
    }

    /**
     * Optionally returns to the main screen first; the fragment switch is posted 200 ms later, so
     * it runs after this handler has returned.
     */
    @Subscribe
    public void onShowDataGuardFragment(GuardEvent.ShowDataGuardFragment showDataGuardFragment) {
        if (showDataGuardFragment.isShowMain()) {
            popBackStackMain();
        }
        new Handler().postDelayed(() -> {
            getPresenter().switchFragment(Constants.FragmentsEnum.DATA_GUARD_FRAGMENT, true, showDataGuardFragment);
        }, 200);
    }

    /**
     * Highlights the call item and shows the phone-number dialog; its chat and callback choices
     * run the same press methods as the bottom bar, and cancelling restores the earlier highlight.
     */
    private void callToExpert() {
        toolbarLAST = toolbarNow;
        setDefaultColorBackgraund(Constants.SELECT_BOTTOM_TOOLBAR.CALL_375);
        // When the dialog is already on screen, the highlight still moves to the call item but no
        // second dialog is created.
        if (callExpertDialog != null && callExpertDialog.isShowing()) {
            return;
        }
        callExpertDialog = new ListPhoneNumbersCallExpertDialog(this,
                new ListPhoneNumbersCallExpertDialog.CallFragment() {
                    @Override
                    public void pressCallChat() {
                        HomeActivity.this.pressCallChat();
                    }

                    @Override
                    public void pressCallOur() {
                        HomeActivity.this.pressCallOur();
                    }
                });
        // Example: with chat selected, opening this sets the selection to CALL_375; cancelling
        // puts it back to CHAT and re-highlights the chat item.
        callExpertDialog.setOnCancelListener(dialog -> {
            if (toolbarNow == Constants.SELECT_BOTTOM_TOOLBAR.CALL_375) {
                toolbarNow = toolbarLAST;
            }
            setDefaultColorBackgraund(toolbarLAST);
        });

        callExpertDialog.show();
    }

    @Override
    public RestoreableViewState createViewState() {
        // Gives the base class a fresh HomeActivityViewState when it needs a new view-state
        // object.
        return new HomeActivityViewState();
    }

    /**
     * Returns the gift flag saved by the last refreshUserData, false before any profile has been
     * loaded.
     */
    public boolean getGifts() {
        try {
            return gifts;
        } catch (Exception e) {
            gifts = false;
            e.printStackTrace();
            return gifts;
        }
    }

    /**
     * Requests the update info from Play asynchronously; on success the branch is chosen by
     * updateType, and a failed request only leaves the log line.
     */
    public void checkAppUpdate() {
        com.google.android.play.core.tasks.Task<AppUpdateInfo> appUpdateInfo = appUpdateManager.getAppUpdateInfo();
        Log.d(TAG, "Checking for updates");
        appUpdateInfo.addOnSuccessListener((AppUpdateInfo info) -> {

            Log.d(TAG, "Checking for updates  checkAppUpdate " + info.toString());
            // With updateType fixed to IMMEDIATE, only the immediate branch runs in practice.
            switch (updateType) {
                case AppUpdateType.FLEXIBLE:
                    Log.d(TAG, "AppUpdateType.FLEXIBLE");
                    handleFlexibleUpdate(appUpdateManager, appUpdateInfo);
                    break;
                case AppUpdateType.IMMEDIATE:
                    Log.d(TAG, "AppUpdateType.IMMEDIAT");
                    handleImmediateUpdate(appUpdateManager, appUpdateInfo);
                    break;
                default:
                    Toast.makeText(this, "Unexpected error", Toast.LENGTH_SHORT)
                            .show();
                    break;
            }
        });
    }

    /**
     * Starts the full-screen immediate flow when an update is available, or one already started in
     * immediate mode is in progress, and the immediate type is allowed; otherwise it only logs the
     * availability.
     */
    private void handleImmediateUpdate(AppUpdateManager appUpdateManager, com.google.android.play.core.tasks.Task<AppUpdateInfo> appUpdateInfo) {
        // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS covers an immediate update left unfinished, so
        // calling this from onResume resumes it.
        if ((appUpdateInfo.getResult().updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                || appUpdateInfo.getResult().updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
                && appUpdateInfo.getResult().isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {

            Log.d(TAG, "handleImmediateUpdate info.getResult  "
                    + appUpdateInfo.getResult().updateAvailability() + "   "
                    + appUpdateInfo.getResult().isUpdateTypeAllowed(AppUpdateType.IMMEDIATE));
            // Request the update.
            try {
                // The outcome comes back to onActivityResult under IN_APP_UPDATE_REQUEST_CODE.
                appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo.getResult(),
                        AppUpdateType.IMMEDIATE,
                        // The current activity making the update request.
                        this,
                        // Include a request code to later monitor this update request.
                        IN_APP_UPDATE_REQUEST_CODE);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
                Log.d(TAG, "handleImmediateUpdate ntentSender.SendIntentException  " + e.getMessage());
            }
        }else {
            Log.d(TAG, "handleImmediateUpdate NO NO NO   "
                    + appUpdateInfo.getResult().updateAvailability() + "  "
                    + appUpdateInfo.getResult().isUpdateTypeAllowed(AppUpdateType.IMMEDIATE));
        }
    }

    /**
     * Same availability test as the immediate path, but checks that the flexible type is allowed
     * before starting it.
     */
    private void handleFlexibleUpdate(AppUpdateManager appUpdateManager, com.google.android.play.core.tasks.Task<AppUpdateInfo> appUpdateInfo) {
        if ((appUpdateInfo.getResult().updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                || appUpdateInfo.getResult().updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
                && appUpdateInfo.getResult().isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            setUpdateAction(appUpdateManager, appUpdateInfo);
        }
    }

    /**
     * Registers a listener for download progress and then starts the flexible flow; the listener
     * must be registered before the download can report DOWNLOADED.
     */
    private void setUpdateAction(AppUpdateManager appUpdateManager, com.google.android.play.core.tasks.Task<AppUpdateInfo> appUpdateInfo) {
        Log.d(TAG, "setUpdateAction");
        installStateUpdatedListener = new InstallStateUpdatedListener() {
            @Override
            public void onStateUpdate(InstallState installState) {
                Log.d(TAG, "InstallState  " + installState.installStatus());
                // Only DOWNLOADED and INSTALLED act; the other states are just logged.
                switch (installState.installStatus()) {
                    case InstallStatus.DOWNLOADED: {
                        Log.d(TAG, "setUpdateAction InstallStatus.DOWNLOADED");
                        // A finished download does not install by itself; the snackbar's action
                        // calls completeUpdate.
                        popupSnackbarForCompleteUpdate(appUpdateManager);
                        break;
                    }
                    case InstallStatus.DOWNLOADING: {
                        Log.d(TAG, "setUpdateAction InstallStatus.DOWNLOADING");
                        break;
                    }
                    case InstallStatus.INSTALLING: {
                        Log.d(TAG, "setUpdateAction InstallStatus.INSTALLING");
                        break;
                    }
                    case InstallStatus.INSTALLED: {
                        Log.d(TAG, "setUpdateAction InstallStatus.INSTALLED");
                        // Unregistered once installed so the listener no longer receives states
                        // from the manager.
                        appUpdateManager.unregisterListener(installStateUpdatedListener);
                        break;
                    }
                    case InstallStatus.FAILED: {
                        Log.d(TAG, "setUpdateAction InstallStatus.FAILED");
                        break;
                    }
                    case InstallStatus.UNKNOWN: {
                        Log.d(TAG, "setUpdateAction InstallStatus.FAILED");
                        break;
                    }
                    case InstallStatus.PENDING: {
                        Log.d(TAG, "setUpdateAction InstallStatus.FAILED");
                        break;
                    }
                    case InstallStatus.CANCELED: {
                        Log.d(TAG, "setUpdateAction InstallStatus.CANCELED");
                        break;
                    }
                }
            }
        };

        appUpdateManager.registerListener(installStateUpdatedListener);
        try {
            Log.d(TAG, "startUpdateFlowForResult Start");
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo.getResult(),
                    AppUpdateType.FLEXIBLE,
                    // The current activity making the update request.
                    this,
                    // Include a request code to later monitor this update request.
                    IN_APP_UPDATE_REQUEST_CODE);
        } catch (IntentSender.SendIntentException e) {
            Log.d(TAG, "startUpdateFlowForResult ERROR " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Displays the snackbar notification and call to action.
     * Needed only for Flexible app update
     */
    private void popupSnackbarForCompleteUpdate(AppUpdateManager appUpdateManager) {
        // Anchored to the drawer and indefinite, so it stays until the user taps restart or it is
        // replaced.
        Snackbar snackbar =
                Snackbar.make(
                        drawer,
                        "Ready to INSTALL.",
                        Snackbar.LENGTH_INDEFINITE);
        // completeUpdate installs the downloaded update and restarts the app.
        snackbar.setAction("RESTART", view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(
                ContextCompat.getColor(this, R.color.colorAccent));
        snackbar.show();
    }

    @Override
    protected int getLayoutActivity() {
        // Inflated by onCreate through setContentView; every view id looked up there must exist in
        // this layout.
        return R.layout.activity_drawer;
    }

    /**
     * Changes only visibility; toolbarNow keeps its value, so the highlight returns when the bar
     * is shown again.
     */
    public void hideBottomToolBar(boolean isHide) {
        if (isHide) {
            ll_bottom_tool_bar.setVisibility(View.GONE);
        } else {
            ll_bottom_tool_bar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inner, not static, so it can call the activity's logout; an instance is registered in
     * initUpdateReciever.
     */
    public class AppUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("RECEIVER", "intent:" + intent + " action:" + intent.getAction());
            // Any matching broadcast logs out, whatever extras the intent carries.
            logout();
        }
    }

    @Override
    public void onNewViewStateInstance() {

    }

    private void askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Only reached on API 33 and above, where POST_NOTIFICATIONS is a runtime permission;
            // an existing grant needs no action.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED) {
                // FCM SDK (and your app) can post notifications.
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                // When the system says a rationale should be shown, the explanatory dialog comes
                // before the system prompt.
                openDialogRepeatNotificationPermission();
            } else {
                // Directly ask for the permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    /**
     * Shows a confirm-style dialog explaining why notifications need the permission; OK runs
     * askNotificationPermission again, and any other result leaves the permission as it is.
     */
    private void openDialogRepeatNotificationPermission() {
        dialogWork = new DialogForWork(this, Constants.DialogEnum.ARE_YOU_SURE,
                "Уведомления",
                "Для показа уведомлений, необходимо включиить разрешение",
                "");
        dialogWork.setOnDialogResult((result, object) -> {
            if (result == Constants.DialogResult.OK) {
                askNotificationPermission();
            }
        });
        dialogWork.show();

    }
}
