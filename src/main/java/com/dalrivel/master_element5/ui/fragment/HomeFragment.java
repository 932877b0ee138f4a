/*
 * Runs the home screen: a slider of ads that advances by itself, badge counts in the toolbar, a
 * set of tiles and toolbar buttons, and the dialogs for gift codes, repair requests, card
 * activation and errors. Every click is routed through expertDialog to a presenter call, and
 * results come back through the HomeFragmentView callbacks. Two Handler loops run only between
 * onStart and onStop, and only for a user whose id is not "0". One loop turns the slider every
 * 4000 ms, and postAd restarts that countdown. The other loop copies the gift and notification
 * counts from SettingsApp into the badges every 5000 ms. initView reads views bound in initRes, so
 * initRes has to run first.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.common.Utils;
import com.dalrivel.master_element5.manager.PrefManager;
import com.dalrivel.master_element5.model.api.AdModel;
import com.dalrivel.master_element5.model.api.GiftCodeResponse;
import com.dalrivel.master_element5.model.api.GiftCodesListResponse;
import com.dalrivel.master_element5.model.api.ListLibraryRequestOrders;
import com.dalrivel.master_element5.model.api.StatusPRS;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.activity.QrActivity;
import com.dalrivel.master_element5.ui.adapter.AdSliderAdapter;
import com.dalrivel.master_element5.ui.dialog.DialogForWork;
import com.dalrivel.master_element5.ui.dialog.DialogShowMessageOneButton;
import com.dalrivel.master_element5.ui.dialog.GiftCodesListDialog;
import com.dalrivel.master_element5.ui.dialog.NoPermissionsAndGoSettingsDialog;
import com.dalrivel.master_element5.ui.dialog.RequestRepairDialog;
import com.dalrivel.master_element5.ui.presenter.HomeFragmentPresenter;
import com.dalrivel.master_element5.ui.presenter.view.HomeFragmentView;
import com.dalrivel.master_element5.ui.views.CustomScroller;
import com.dalrivel.master_element5.utils.CloseDialog;
import com.dalrivel.master_element5.utils.SettingsApp;

import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.inject.Inject;

public class HomeFragment extends BaseFragment<HomeFragmentView, HomeFragmentPresenter> implements HomeFragmentView,
    SensorEventListener {

  /**
   * Uses the runtime class, so a subclass logs under its own name.
   */
  private final String TAG = getClass().getName();

  /**
   * Most of the views below are assigned in initRes and stay null until it runs.
   */
  TextView tv_count_notification_home_fragment;

  TextView tv_count_gifts_home_fragment;

  ImageView mBlackCover;

  /**
   * Filled by getActivityComponent().inject in injectDependencies; onDestroy null-checks it in
   * case injection never happened.
   */
  @Inject
  PrefManager mPrefManager;

  Toolbar mToolbar;

  ViewPager mViewPager;

  View rl_notification_tool_bar;

  View rl_gifts_tool_bar;

  View rl_bonus_tool_bar;

  View ic_promo_code_tool_bar;

  private AdSliderAdapter adapter;
  /**
   * Last page index reported by onPageSelected.
   */
  private int position = 0;
  private int countGifts = 0;
  private int countNotification = 0;
  private boolean gift = false;
  /**
   * Non-null only between onStart and onStop; postAd relies on the null check to do nothing
   * outside that window.
   */
  private Handler handlerViewPager, handlerShowGifts;
  private Runnable runnableViewPager, runnableShowGifts;
  private DialogForWork mDialog;
  private GiftCodesListDialog mDialogCodesListDialog;
  private RequestRepairDialog repairDialog;
  private DialogShowMessageOneButton success;

  private int globalPosition = 0;
  /**
   * Cleared after each expertDialog click that reaches its end; the back-key listener in onResume
   * also reads and clears it.
   */
  private boolean mIsDialogOpen = false;
  /**
   * Shared by showLoading and the network-error dialogs, so showLoading(false) dismisses whichever
   * of them was assigned last.
   */
  private DialogForWork dialogForWork;

  Drawable mStartPrsDrawable, mWorkingPrsDrawable, mDonePrsDrawable;

  /**
   * Order matters here: the adapter must be attached before setCountToolBar, which asks it to
   * recount its tabs.
   */
  void initView() {
    mStartPrsDrawable = getResources().getDrawable(R.drawable.ic_prs_start);
    mWorkingPrsDrawable = getResources().getDrawable(R.drawable.ic_prs_working);
    mDonePrsDrawable = getResources().getDrawable(R.drawable.ic_prs_done);

    initLogoImageView();
    initToolbar();

    try {
      // Looked up by reflection; the default value is kept if the lookup fails.
      mField = PowerManager.class.getField("PROXIMITY_SCREEN_OFF_WAKE_LOCK").getInt(null);
    } catch (Throwable ignored) {
      Log.e("chat", "ignored " + ignored);
    }
    // The wake lock is only created here, using mField as its level and the activity class name as
    // its tag.
    mPowerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
    mWakeLock = mPowerManager.newWakeLock(mField, getActivity().getLocalClassName());

    // Logs only whether an FCM token exists, never its value.
    Log.i(TAG, "TOKEN : " + (SettingsApp.getInstance().getTokenFCM() != null ? "set" : "null"));
    adapter = new AdSliderAdapter(getChildFragmentManager());
    mViewPager.setAdapter(adapter);
    mViewPager.setEnabled(false);

    // Every selection, whether by swipe, arrow button or timer, records the page and restarts the
    // 4000 ms countdown through postAd.
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int page) {
        position = page;
        postAd();
      }

      @Override
      public void onPageScrolled(
          int page, float positionOffset, int positionOffsetPixels
      ) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });

    // Swaps the ViewPager's private mScroller for a CustomScroller so animated page changes use
    // its timing. If the lookup fails, the stack trace is printed and the default scroller stays.
    try {
      Field scroller = ViewPager.class.getDeclaredField("mScroller");
      scroller.setAccessible(true);
      scroller.set(mViewPager, new CustomScroller(getActivity()));
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }

    // Starts with an empty ad list, which SettingsApp stores before the adapter recounts.
    setCountToolBar(new ArrayList<AdModel>());

  }

  /**
   * Moves one page from the current item, animated. ViewPager clamps the target, so calling this
   * on the last page with true, or on page 0 with false, stays put.
   */
  private void setItemPage(boolean isTrue) {
    // The int can only equal MAX_VALUE here; for example 2147483647 becomes 0. Only the field is
    // reset, not the pager's item.
    if (position >= Integer.MAX_VALUE) {
      position = 0;
    }
    if (isTrue) {
      mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
    } else {
      mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
    }
  }

  /**
   * Returns the injected field, so injectDependencies must have run before the presenter is
   * requested.
   */
  @Override
  public HomeFragmentPresenter createPresenter() {
    return mHomeFragmentPresenter;
  }

  @Inject HomeFragmentPresenter mHomeFragmentPresenter;

  /**
   * Shown through showDialog, which shows whatever mDialog holds; mDialog is assigned just before.
   */
  @Override
  public void showInformationDialog() {
    mDialog = new DialogForWork(getActivity(), Constants.DialogEnum.ONE_BUTTON_MODE, "", getString(R.string.please_connect_to_internet),
        "");
    showDialog();
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_home;
  }

  /**
   * The cast requires the host activity to be a HomeActivity; the three toolbar items are made
   * visible here.
   */
  @Override
  protected void initToolbar() {
    mToolbar.setTitle("");
    ((HomeActivity) getActivity()).setNavigationToolbar(mToolbar, false);
    rl_notification_tool_bar.setVisibility(View.VISIBLE);
    rl_gifts_tool_bar.setVisibility(View.VISIBLE);
    rl_bonus_tool_bar.setVisibility(View.VISIBLE);
  }

  @Override
  protected void initViews() {

    initView();

  }

  @Override
  public void injectDependencies() {
    super.injectDependencies();

    getActivityComponent().inject(this);

  }

  /**
   * The height falls back to 0 if toolbar_height is missing; the top margin equals the status bar
   * height.
   */
  private void initLogoImageView() {
    int height = 0;
    try {
      height = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
    } catch (Resources.NotFoundException e) {
      e.printStackTrace();
    }
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
    layoutParams.setMargins(0, Utils.getStatusBarHeight(getContext()), 0, 0);
  }

  @Inject Utils mUtils;

  /**
   * Single click dispatcher for every view wired in initRes. Offline, any click shows the
   * no-internet dialog and returns, including the slider arrows. Toolbar items do nothing while
   * the drawer is open, and those early returns skip the mIsDialogOpen reset at the end.
   */
  public void expertDialog(
      View view
  ) {
    if (!mUtils.isNetworkConnected()) {
      Utils.showNoInternetDialog(getActivity());
      return;
    }
    switch (view.getId()) {
      case R.id.home_container_service_home:
        getPresenter().loadMyServices();
        break;
      case R.id.home_container_repair:
        checkRequestOrders();
        break;
      case R.id.home_container_park_device:
        getPresenter().checkMyParkDevices();
        break;
      case R.id.home_container_rate:
        getPresenter().showRateFragment();
        break;
      case R.id.rl_notification_tool_bar:
        if (((HomeActivity) getActivity()).isDrawerOpen()) {
          return;
        }
        getPresenter().showNotificationFragment();
        break;
      case R.id.rl_gifts_tool_bar:
        if (((HomeActivity) getActivity()).isDrawerOpen()) {
          return;
        }
        getPresenter().showComplimentFragment();
        break;
      case R.id.rl_bonus_tool_bar:
        if (((HomeActivity) getActivity()).isDrawerOpen()) {
          return;
        }
        getPresenter().showBonusFragment();
        break;
      // The arrows change the page and then restart the countdown, so the timer does not turn the
      // page again right after a manual move.
      case R.id.iv_pres_right_swipe:
        setItemPage(true);
        postAd();
        break;
      case R.id.iv_pres_left_swipe:
        setItemPage(false);
        postAd();
        break;
      case R.id.ic_promo_code_tool_bar:
        if (((HomeActivity) getActivity()).isDrawerOpen()) {
          return;
        }
        // Without the permissions, the rationale request replaces the promo code lookup.
        if (!checkPermissions(getActivity())) {

          requestPermissionWithRationale();
          break;
        }
        getPresenter().checkListPromoCodes();
        break;
    }
    mIsDialogOpen = false;
  }

  /**
   * The response parameter is not read. Each button calls the presenter, and after any click
   * CloseDialog closes the dialog.
   */
  @Override
  public void showRequestRepaireDialog(
      ListLibraryRequestOrders listOfRequestOrdersResponse
  ) {
    repairDialog = new RequestRepairDialog(getActivity(), view -> {

      switch (view.getId()) {
        case R.id.dialog__button_check_status:
          ((HomeFragmentPresenter) getPresenter()).showSelectMethodStatusRepair();
          break;
        case R.id.dialog_button_make_new_photo:
          ((HomeFragmentPresenter) getPresenter()).requestRepair();
          break;
        case R.id.dialog__button_select_gallery_photo:

          ((HomeFragmentPresenter) getPresenter()).requestSetupDevice();
          break;

        case R.id.iv_send_code_check_status:
          // The code is read before the dialog is closed at the end of this listener.
          String code = repairDialog.getCode();

          if (mUtils.isNetworkConnected()) {
            ((HomeFragmentPresenter) getPresenter()).activateAct(mPrefManager.getUid(), code);
          } else {
            dialogForWork = new DialogForWork(
                getActivity(),
                Constants.DialogEnum.ONE_BUTTON_MODE, "", getString(R.string.network_error), ""
            );
            dialogForWork.show();
          }

          break;
      }

      CloseDialog.closeDialog(repairDialog);

    });
    repairDialog.show();
  }

  @Override
  public void checkRequestOrders() {
    getPresenter().checkRequestOrders();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK && data.hasExtra("ANSWER_REQUEST")) {
      data.getIntExtra("ANSWER_REQUEST", -1);
    }
  }

  private int mRequestId = 0;
  private String mProductName = "";

  @Override
  public void setPrsStatus(StatusPRS response) {

    // Kept in fields; the shown code does not read them again.
    mRequestId = response.getRequestId();
    mProductName = response.getProductName();

  }

  @Override
  public void showListGifts(
      GiftCodesListResponse response
  ) {

    // The list is set in dialogCreated, so setList runs only once the dialog has built itself
    // rather than right after construction.
    mDialogCodesListDialog = new GiftCodesListDialog(
        getActivity(), Constants.DialogEnum.SHOW_GIFT_LIST,
        new GiftCodesListDialog.GiftCodeListListener() {
          @Override
          public void startChat() {
            mDialogCodesListDialog.dismiss();
          }

          @Override
          public void showListServices() {

          }

          @Override
          public void activateCode(
              long id
          ) {
            // The dialog is dismissed before the id goes to the presenter.
            mDialogCodesListDialog.dismiss();
            Log.d("TAG_GIFT", "HomeFragment activateGiftCode id = " + id);
            getPresenter().activateCode(id);
          }

          @Override
          public void clearData() {
            mDialogCodesListDialog.dismiss();
            getPresenter().clearData();
          }

          @Override
          public void dismissDialog() {

          }

          @Override
          public void dialogCreated() {
            mDialogCodesListDialog.setList(response);
          }
        }
    );
    mDialogCodesListDialog.show();
    Log.d("TAG_GIFT", "HomeFragment makeShowDialog");
  }

  @Override
  public void showGiftDialog(
      GiftCodeResponse giftCodeResponse
  ) {
    // An open list dialog is closed first, because the same field is then reused for the
    // single-gift dialog.
    if (mDialogCodesListDialog != null && mDialogCodesListDialog.isShowing()) {
      mDialogCodesListDialog.dismiss();
    }
    try {
      mDialogCodesListDialog = new GiftCodesListDialog(
          getActivity(),
          Constants.DialogEnum.SHOW_GIFT_,
          giftCodeResponse.getTitle(),
          giftCodeResponse.pin,
          giftCodeResponse.getDescription(),
          giftCodeResponse.getImageLink(),
          new GiftCodesListDialog.GiftCodeListListener() {
            @Override
            public void startChat() {

              mDialogCodesListDialog.dismiss();
            }

            @Override
            public void showListServices() {

            }

            @Override
            public void activateCode(
                long id
            ) {
              mDialogCodesListDialog.dismiss();

            }

            @Override
            public void clearData() {
              mDialogCodesListDialog.dismiss();
            }

            @Override
            public void dismissDialog() {

            }

            @Override
            public void dialogCreated() {

            }
          }
      );
      mDialogCodesListDialog.show();
    } catch (Exception e) {
      Log.e("DIALOG_ERROR", e.getMessage());
    }

  }

  @Override
  public void getUserInfo() {
    ((HomeActivity) getActivity()).getUserInfo();
  }

  /**
   * Resets the shared ad list in SettingsApp, so a later instance starts with no ads until setAds
   * is called again.
   */
  @Override
  public void onDestroy() {
    if (getPresenter() != null) {
      getPresenter().destroy();
    }
    if (mPrefManager != null) {
      mPrefManager.setIsInWorking(false);
    }
    SettingsApp.getInstance().setAds(new ArrayList<AdModel>());
    super.onDestroy();
  }

  /**
   * Does not call super, so no state is written to outState.
   */
  @Override
  public void onSaveInstanceState(
      Bundle outState
  ) {

  }

  /**
   * A user id of "0" goes to the start screen and no loops are started. getUserId must not return
   * null.
   */
  @Override
  public void onStart() {
    super.onStart();

    if (SettingsApp.getInstance().getUserId().equalsIgnoreCase("0")) {
      presenter.showStartFragment();
    } else {
      handlerViewPager = new Handler();
      // First tick runs at once, then every 4000 ms. Each tick also requests that the loading
      // dialog be dismissed.
      runnableViewPager = () -> {
        setItemPage(true);
        handlerViewPager.postDelayed(runnableViewPager, 4000);
        showLoading(false);
      };
      handlerViewPager.post(runnableViewPager);
      adapter.setNumOfTabs();

      handlerShowGifts = new Handler();
      // Badge refresh first runs after 400 ms, then every 5000 ms.
      runnableShowGifts = () -> {

        setNotification();
        handlerShowGifts.postDelayed(runnableShowGifts, 5000);
      };
      handlerShowGifts.postDelayed(runnableShowGifts, 400);
    }
  }

  /**
   * Removing the callbacks and nulling the handlers stops both loops and makes postAd a no-op
   * until the next onStart.
   */
  @Override
  public void onStop() {
    super.onStop();
    if (handlerViewPager != null) {
      handlerViewPager.removeCallbacks(runnableViewPager);
      handlerViewPager = null;
      runnableViewPager = null;
    }

    if (handlerShowGifts != null) {
      handlerShowGifts.removeCallbacks(runnableShowGifts);
      handlerShowGifts = null;
      runnableShowGifts = null;
    }
  }

  @Override
  protected void setBottomToolbar() {
    ((HomeActivity) getActivity()).setDefaultColorBackgraund(Constants.SELECT_BOTTOM_TOOLBAR.DEFAULT);
  }

  /**
   * The root view takes focus so its key listener receives Back. Only ACTION_UP of Back is
   * consumed. With a dialog flagged open, Back only clears the flag; otherwise the activity
   * handles it. All other keys and the DOWN event return false and pass on.
   */
  @Override
  public void onResume() {
    super.onResume();
    getUserInfo();
    getView().setFocusableInTouchMode(true);
    getView().requestFocus();
    getView().setOnKeyListener((
        v, keyCode, event
    ) -> {
      if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
        if (mIsDialogOpen) {
          mIsDialogOpen = false;
        } else {
          getActivity().onBackPressed();
        }
        return true;
      }
      return false;
    });
  }

  private PowerManager mPowerManager;
  private PowerManager.WakeLock mWakeLock;
  /**
   * Level used for the wake lock when the reflective lookup in initView fails.
   */
  private int mField = 0x00000020;

  private boolean mIsSipCalled = false;

  /**
   * The cover and fullscreen flag are shown only while mIsSipCalled is true and the first sensor
   * value is exactly 0. Any other value, or mIsSipCalled false, hides the cover and clears the
   * flag. Nothing happens once the fragment is detached.
   */
  @Override
  public void onSensorChanged(
      SensorEvent event
  ) {
    if (getActivity() != null) {
      if (mIsSipCalled) {
        if (event.values[0] == 0) {
          if (getActivity().getWindow() != null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
          }
          mBlackCover.setVisibility(View.VISIBLE);
        } else {
          if (getActivity().getWindow() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
          }
          mBlackCover.setVisibility(View.GONE);
        }
      } else {
        if (getActivity().getWindow() != null) {
          getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mBlackCover.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onAccuracyChanged(
      Sensor sensor, int i
  ) {

  }

  /**
   * true always creates and shows a new progress dialog. false dismisses after 700 ms the dialog
   * referenced at call time, because dialogForWork::dismiss binds its receiver when it is created.
   * A dialog assigned within those 700 ms is not the one dismissed.
   */
  @Override
  public void showLoading(boolean b) {
    if (b) {
      dialogForWork = new DialogForWork(getActivity(), Constants.DialogEnum.PROGRESS_MODE, "", "", "");
      dialogForWork.show();
    } else if (dialogForWork != null) {
      new Handler().postDelayed(
          dialogForWork::dismiss, 700
      );
    }
  }

  @Override
  public void cancelSipCall() {

  }

  @Override
  public void showSuccessDialog() {
    Toast.makeText(getActivity(), "Сервис активирован", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showError(Throwable throwable) {
    ((HomeActivity) getActivity()).showError(throwable);
  }

  /**
   * The OK callback does nothing. Only cancelling the dialog checks the text: a message containing
   * "HTTP 401" logs the user out through the activity.
   */
  @Override
  public void showError(final String error) {

    success = new DialogShowMessageOneButton(getActivity(), error, new DialogShowMessageOneButton.DialogResult(
    ) {
      @Override
      public void isOk(
          boolean isTrue
      ) {}

    });
    success.setOnCancelListener(new DialogInterface.OnCancelListener(
    ) {
      @Override
      public void onCancel(
          DialogInterface dialog
      ) {
        if (error.contains("HTTP 401")) {
          ((HomeActivity) getActivity()).logout();
        }
      }
    });
    success.show();
  }

  @Override
  public void updateStatus(
      String status
  ) {

  }

  /**
   * Binds the views used elsewhere and routes the ten clickable views to expertDialog, which tells
   * them apart by id.
   */
  @Override
  protected void initRes(
      View view
  ) {

    mToolbar = view.findViewById(R.id.toolbar);
    tv_count_gifts_home_fragment = view.findViewById(R.id.tv_count_gifts_home_fragment);
    tv_count_notification_home_fragment = view.findViewById(R.id.tv_count_notification_home_fragment);
    mBlackCover = view.findViewById(R.id.black_cover);
    mViewPager = view.findViewById(R.id.view_pager_view_ad_link);
    rl_notification_tool_bar = view.findViewById(R.id.rl_notification_tool_bar);
    rl_gifts_tool_bar = view.findViewById(R.id.rl_gifts_tool_bar);
    rl_bonus_tool_bar = view.findViewById(R.id.rl_bonus_tool_bar);
    view.findViewById(R.id.home_container_service_home).setOnClickListener(
        v -> expertDialog(v)
    );
    view.findViewById(R.id.iv_pres_right_swipe).setOnClickListener(
        v -> expertDialog(v)
    );
    view.findViewById(R.id.iv_pres_left_swipe).setOnClickListener(
        v -> expertDialog(v)
    );
    view.findViewById(R.id.home_container_park_device).setOnClickListener(
        v -> expertDialog(v)
    );
    view.findViewById(R.id.home_container_repair).setOnClickListener(
        v -> expertDialog(v)
    );
    view.findViewById(R.id.home_container_rate).setOnClickListener(
        v -> expertDialog(v)
    );
    view.findViewById(R.id.rl_notification_tool_bar).setOnClickListener(
        v -> expertDialog(v)
    );
    view.findViewById(R.id.rl_gifts_tool_bar).setOnClickListener(
        v -> expertDialog(v)
    );
    view.findViewById(R.id.ic_promo_code_tool_bar).setOnClickListener(
        v -> expertDialog(v)
    );
    view.findViewById(R.id.rl_bonus_tool_bar).setOnClickListener(
        v -> expertDialog(v)
    );
  }

  private void postAd() {
    // Drops the pending tick and schedules a new one 4000 ms out, so each manual or selected page
    // change restarts the 4 s countdown. handlerViewPager is set only between onStart and onStop
    // for a user whose id is not "0"; a page selected outside that time schedules nothing.
    if (handlerViewPager == null) {
      return;
    }
    handlerViewPager.removeCallbacks(runnableViewPager);
    // Unlike the loop posted in onStart, this replacement runnable does not call
    // showLoading(false).
    runnableViewPager = () -> {
      setItemPage(true);
      handlerViewPager.postDelayed(runnableViewPager, 4000);
    };
    handlerViewPager.postDelayed(runnableViewPager, 4000);
  }

  /**
   * Request code 1; the result arrives in onActivityResult.
   */
  private void showScanner() {
    Intent intent = new Intent(getActivity(), QrActivity.class);
    startActivityForResult(intent, 1);
  }

  /**
   * The scanned or passed code is shown as a toast and pre-filled into the input. CANCEL does
   * nothing and SCAN reopens the scanner. Any other result treats values[0] as the card code and
   * sends it with the user's uid if a network is available.
   */
  public void proccessActivationCode(
      String activationCode
  ) {
    Toast.makeText(getActivity(), activationCode, Toast.LENGTH_SHORT).show();
    mDialog = new DialogForWork(
        getActivity(),
        Constants.DialogEnum.ACTIVATE_CARD_MODE, "", getString(R.string.enter_cod_activation),
        ""
    );
    mDialog.inputText(activationCode);

    mDialog.setOnDialogResult((
        Constants.DialogResult result, Object[] values
    ) -> {
      if (result == Constants.DialogResult.CANCEL) {
        return;
      }
      if (result == Constants.DialogResult.SCAN) {
        showScanner();
        return;
      }
      String input = (String) values[0];

      if (mUtils.isNetworkConnected()) {
        ((HomeFragmentPresenter) getPresenter()).activateCard(mPrefManager.getUid(), input);
      } else {
        dialogForWork = new DialogForWork(
            getActivity(),
            Constants.DialogEnum.ONE_BUTTON_MODE, "", getString(R.string.network_error), ""
        );
        dialogForWork.show();
      }
    });

    showDialog();
  }

  /**
   * The list lives in the SettingsApp singleton; the adapter is refreshed only if initView has
   * already created it.
   */
  public void setAds(
      ArrayList<AdModel> ads
  ) {
    SettingsApp.getInstance().setAds(ads);
    if (adapter != null) {
      adapter.setNumOfTabs();
    }
  }

  public void setCountToolBar(
      ArrayList<AdModel> ads
  ) {
    setAds(ads);

  }

  /**
   * mDialog must be assigned before this is called.
   */
  private void showDialog() {
    mDialog.show();
  }

  /**
   * A count of 3 shows "3" on a visible badge. Zero or a negative count hides the badge, though
   * the text is still set.
   */
  private void setNotification() {
    countGifts = SettingsApp.getInstance().getCountGift();
    countNotification = SettingsApp.getInstance().getCountNotification();

    gift = countGifts > 0;
    String strCount = String.valueOf(countNotification);
    tv_count_notification_home_fragment.setText(strCount);
    if (countNotification <= 0) {
      tv_count_notification_home_fragment.setVisibility(View.GONE);
    } else {
      tv_count_notification_home_fragment.setVisibility(View.VISIBLE);
    }
    strCount = String.valueOf(countGifts);
    tv_count_gifts_home_fragment.setText(strCount);
    if (gift) {
      tv_count_gifts_home_fragment.setVisibility(View.VISIBLE);
    } else {
      tv_count_gifts_home_fragment.setVisibility(View.GONE);
    }
  }

  /**
   * The message is not used. Confirming retries requestPerms; declining navigates back. Errors in
   * either branch are printed and swallowed.
   */
  @Override
  public void showSnack(
      String message
  ) {
    NoPermissionsAndGoSettingsDialog dialog = new NoPermissionsAndGoSettingsDialog(
        getActivity(),
        true,
        isOk -> {
          if (isOk) {
            try {
              // try again
              requestPerms();
            } catch (Exception e) {
              e.printStackTrace();
            }
          } else {
            try {
              // back
              getActivity().onBackPressed();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
    );
    dialog.show();
  }

  /**
   * Confirming opens the app's settings page; declining navigates back.
   */
  @Override
  public void showNoStoragePermissionSnackbar() {
    NoPermissionsAndGoSettingsDialog dialog = new NoPermissionsAndGoSettingsDialog(
        getActivity(),
        false,
        isOk -> {
          if (isOk) {
            openApplicationSettings();
          } else {
            try {
              // back
              getActivity().onBackPressed();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
    );
    dialog.show();
  }


}
