/*
 * Drives the home activity's screen navigation, and forwards a few account and request-order API
 * results to the attached view. A caller picks a screen from an enum value and positional
 * arguments; extendedSwitchFragment builds the matching fragment, hands it those arguments, and
 * commits it into a single container under a unique back-stack tag made from its class name and a
 * running counter. The presenter tracks the last committed fragment and tag so that back handling,
 * state saving and restoring, and later calls aimed at the chat or home screen know what is on
 * top. It registers the host activity on the event bus while a view is attached and unregisters it
 * on detach. The network calls deliver results to the view only while it is still attached.
 */
package com.dalrivel.master_element5.ui.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.common.Constants;
import com.dalrivel.master_element5.events.RequestDialogEvent;
import com.dalrivel.master_element5.exception.UnauthorizedException;
import com.dalrivel.master_element5.manager.SocialNetworkManager;
import com.dalrivel.master_element5.model.ListMyDevicesParselable;
import com.dalrivel.master_element5.model.ServiceModel;
import com.dalrivel.master_element5.model.api.AdModel;
import com.dalrivel.master_element5.model.api.ChildrenCategory;
import com.dalrivel.master_element5.model.api.Compliment;
import com.dalrivel.master_element5.model.api.ComplimentParcelable;
import com.dalrivel.master_element5.model.api.MyDevice;
import com.dalrivel.master_element5.model.api.PersonResponse;
import com.dalrivel.master_element5.model.api.RequestCategoriesList;
import com.dalrivel.master_element5.model.api.RequestOrdersModel;
import com.dalrivel.master_element5.model.api.TypeComplimentParcelable;
import com.dalrivel.master_element5.net.ApiManager;
import com.dalrivel.master_element5.service.UpdaterService;
import com.dalrivel.master_element5.ui.fragment.AboutProgramFragment;
import com.dalrivel.master_element5.ui.fragment.AddMyListServicesFragment;
import com.dalrivel.master_element5.ui.fragment.BaseFragment;
import com.dalrivel.master_element5.ui.fragment.ChatFragment;
import com.dalrivel.master_element5.ui.fragment.ComplimentDataFragment;
import com.dalrivel.master_element5.ui.fragment.ComplimentListFragment;
import com.dalrivel.master_element5.ui.fragment.ContractZashitaFragment;
import com.dalrivel.master_element5.ui.fragment.DevelopersFragment;
import com.dalrivel.master_element5.ui.fragment.ForgetPasswordFragment;
import com.dalrivel.master_element5.ui.fragment.GetCallBackFragment;
import com.dalrivel.master_element5.ui.fragment.HomeFragment;
import com.dalrivel.master_element5.ui.fragment.ListNotificationFragment;
import com.dalrivel.master_element5.ui.fragment.LoginFragment;
import com.dalrivel.master_element5.ui.fragment.MyListServicesFragment;
import com.dalrivel.master_element5.ui.fragment.NotificationFragment;
import com.dalrivel.master_element5.ui.fragment.RegistrationFragment;
import com.dalrivel.master_element5.ui.fragment.SentRateFragment;
import com.dalrivel.master_element5.ui.fragment.ServiceModelDetailedFragment;
import com.dalrivel.master_element5.ui.fragment.bonus.BonusFragment;
import com.dalrivel.master_element5.ui.fragment.bonus.NoMyBonusCardFragment;
import com.dalrivel.master_element5.ui.fragment.guard.DataGuardFragment;
import com.dalrivel.master_element5.ui.fragment.guard.NotificationGuardFragment;
import com.dalrivel.master_element5.ui.fragment.guard.QuestionnaireGuardFragment;
import com.dalrivel.master_element5.ui.fragment.my_orders.MyOrderDataFragment;
import com.dalrivel.master_element5.ui.fragment.my_orders.MyOrdersListFragment;
import com.dalrivel.master_element5.ui.fragment.park_devices.AddMyDeviceFragment;
import com.dalrivel.master_element5.ui.fragment.park_devices.MyDevicesAnketaFragment;
import com.dalrivel.master_element5.ui.fragment.park_devices.MyDevicesConcgratuationFragment;
import com.dalrivel.master_element5.ui.fragment.park_devices.MyDevicesDataDeviceFragment;
import com.dalrivel.master_element5.ui.fragment.park_devices.MyDevicesEditFragment;
import com.dalrivel.master_element5.ui.fragment.park_devices.MyDevicesFragment;
import com.dalrivel.master_element5.ui.fragment.promocode.ListPromoCodeFragment;
import com.dalrivel.master_element5.ui.fragment.promocode.PromoCodeFragment;
import com.dalrivel.master_element5.ui.fragment.rate_master.RateMasterFragment;
import com.dalrivel.master_element5.ui.fragment.request.CreateRequestRepairFragment;
import com.dalrivel.master_element5.ui.fragment.request.HistoryRepairFragment;
import com.dalrivel.master_element5.ui.fragment.request.ListRequestRepairFragment;
import com.dalrivel.master_element5.ui.fragment.request.RequestServiceDataFragment;
import com.dalrivel.master_element5.ui.fragment.request.SelectMethodCheckRepairFragment;
import com.dalrivel.master_element5.ui.fragment.user.EditUserFragment;
import com.dalrivel.master_element5.ui.fragment.user.SettingsUserFragment;
import com.dalrivel.master_element5.ui.presenter.base_presenter.MvpBasePresenter;
import com.dalrivel.master_element5.ui.presenter.view.HomeActivityView;
import com.dalrivel.master_element5.ui.presenter.view.base_view.MvpPresenter;
import com.squareup.otto.Bus;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.HttpException;

public class HomeActivityPresenter extends MvpBasePresenter<HomeActivityView> implements MvpPresenter<HomeActivityView> {

    /**
     * Event bus that the host activity is registered on between attachView and detachView.
     */
    private Bus mBus;
    /**
     * Fragment manager whose back stack every screen switch, pop and back-press in this class
     * works on.
     */
    private FragmentManager mFragmentManager;
    /**
     * Held weakly so the presenter does not keep a destroyed activity alive; detachView clears it,
     * after which get() returns null.
     */
    private WeakReference<AppCompatActivity> mActivity;
    /**
     * Back-stack tag of the last committed screen, in the form class name plus counter, for
     * example "…ChatFragment7"; it is saved and restored with the instance state and updated on
     * back presses.
     */
    private String mCurrentFragment = "";
    /**
     * Counter appended to each new tag and incremented per switch, so the same fragment class can
     * appear on the stack several times under distinct tags.
     */
    private int mId = 0;
    private static final String CURRENT_FRAGMENT_KEY = "CURRENT_FRAGMENT";
    private static final String CURRENT_FRAGMENT_COUNTER_KEY = "CURRENT_FRAGMENT_COUNTER";
    private ApiManager mApiManager;
    /**
     * The fragment most recently committed or, after a back press, the one found under the new top
     * tag; it is null until the first successful commit or after setNullCurrentFragment.
     */
    private Fragment newCurrentFragment = null;
    /**
     * Last HomeFragment created by a switch; the delayed gift and toolbar calls go through it, and
     * nothing here resets it.
     */
    private HomeFragment homeFragment;
    @Inject
    public SocialNetworkManager mSocialNetworkManager;


    /**
     * Receives its collaborators by injection; only the activity is wrapped in a weak reference.
     */
    @Inject
    public HomeActivityPresenter(ApiManager mApiManager, Bus mBus, FragmentManager mFragmentManager, AppCompatActivity activity) {
        this.mFragmentManager = mFragmentManager;
        this.mBus = mBus;
        this.mApiManager = mApiManager;
        mActivity = new WeakReference<>(activity);
    }

    public ApiManager getApiManager() {
        return mApiManager;
    }

    /**
     * Switches only while a view is attached, since extendedSwitchFragment calls getView() on its
     * first line without a null check.
     */
    public void switchFragment(Constants.FragmentsEnum fragmentsEnum, boolean keepPrevious, Object... args) {
        if (isViewAttached()) {
            extendedSwitchFragment(fragmentsEnum, keepPrevious, args);
        }
    }

    /**
     * Each enum case builds its fragment and reads args by position, so callers must pass exactly
     * the types and order a case casts to; a missing or wrongly typed element throws before
     * anything is committed. The top padding is set to -1 up front, and only the login,
     * registration, password-recovery and about screens override it with 0. A value with no case
     * leaves baseFragment null and makes the view restart the activity instead.
     */
    public void extendedSwitchFragment(Constants.FragmentsEnum fragmentsEnum, boolean keepPrevious, Object... args) {
        getView().setTopPadding(-1);
        BaseFragment baseFragment = null;
        switch (fragmentsEnum) {
            case LOGIN_FRAGMENT:
                getView().setTopPadding(0);
                baseFragment = new LoginFragment();
                ((LoginFragment) baseFragment).setAnEnum((Constants.ActionEnum) args[0]);
                break;
            case REGISTER_FRAGMENT:
                getView().setTopPadding(0);
                baseFragment = new RegistrationFragment();
                ((RegistrationFragment) baseFragment).setPersonResponse((PersonResponse) args[0]);
                break;
            case HOME_FRAGMENT:
                try {
                    // Drops the top back-stack entry right away before the home screen is pushed;
                    // any failure is printed and the switch continues.
                    mFragmentManager.popBackStackImmediate();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                baseFragment = new HomeFragment();
                // Kept so getGiftsList and updateToolBarHomeFragment can reach the home screen
                // later.
                this.homeFragment = ((HomeFragment) baseFragment);
                break;
            case FORGET_PASSWORD_FRAGMENT:
                getView().setTopPadding(0);
                baseFragment = new ForgetPasswordFragment();
                break;
            case ABOUT_PROGRAM_FRAGMENT:
                getView().setTopPadding(0);
                baseFragment = new AboutProgramFragment();
                break;
            case MY_BONUS_FRAGMENT:
                baseFragment =  new BonusFragment();
                break;
            case NO_MY_BONUS_FRAGMENT:
                baseFragment = new NoMyBonusCardFragment();
                // The card argument is optional here: with no args the fragment gets an empty
                // string.
                String s = "";
                if (args != null && args.length > 0) {
                    s = (String) args[0];
                }
                ((NoMyBonusCardFragment) baseFragment).setCurrentCard(s);
                break;
            case PROMO_CODE_FRAGMENT:
                baseFragment = new PromoCodeFragment();
                // Optional too: without args the promo-code screen is told it was opened from the
                // home screen.
                boolean bool = true;
                if (args != null && args.length > 0) {
                    bool = (boolean) args[0];
                }
                ((PromoCodeFragment) baseFragment).setCallFromHomeFragment(bool);
                break;
            case LIST_PROMO_CODE_FRAGMENT:
                baseFragment = new ListPromoCodeFragment();
                break;
            case DEVELOPERS_FRAGMENT:
                baseFragment = new DevelopersFragment();
                break;
            case SETTINGS_USER_FRAGMENT:
                baseFragment = new SettingsUserFragment();
                break;
            case EDIT_USER_FRAGMENT:
                baseFragment = new EditUserFragment();
                break;
            case COMPLIMENT_FRAGMENT:
                baseFragment = new ComplimentListFragment();
                break;
            case COMPLIMENT_DATA_FRAGMENT:
                baseFragment = new ComplimentDataFragment();
                // The Compliment and its nested type are copied field by field into parcelable
                // objects, so the fragment receives them through its arguments Bundle rather than
                // a setter.
                Compliment compliment = (Compliment) args[0];
                ComplimentParcelable complimentParcelable = new ComplimentParcelable(compliment.getId(), compliment.getUser_id(),
                        compliment.getCode(), compliment.getCreated_at(), compliment.getUpdated_at(), compliment.pin, compliment.isRead(),
                        new TypeComplimentParcelable(compliment.getType().getId(), compliment.getType().getTitle(),
                                compliment.getType().getDescription(), compliment.getType().getImage_link(), compliment.getType().getApp_link(),
                                compliment.getType().getCreated_at(), compliment.getType().getUpdated_at()));
                Bundle bundleComp = new Bundle();
                bundleComp.putParcelable("EXTRA_COMPLIMENT_PARCELABLE", complimentParcelable);
                baseFragment.setArguments(bundleComp);
                break;
            case CHAT_FRAGMENT:
                baseFragment = new ChatFragment();
                // args[0] is either the marker "STREAM_OR_SIP_SCREEN", in which case args[1] must
                // be an int that goes into the arguments Bundle, or a message text; an empty text
                // sets no message.
                if ("STREAM_OR_SIP_SCREEN".equals((String) args[0])) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("STREAM_OR_SIP_SCREEN", ((int) args[1]));
                    baseFragment.setArguments(bundle);
                } else {
                    if (!((String) args[0]).isEmpty()) {
                        ((ChatFragment) baseFragment).setMessage((String) args[0]);
                    }
                }
                break;
            case LIST_REPAIR_FRAGMENT:
                baseFragment = new ListRequestRepairFragment();
                break;
            case ONE_REPAIR_FRAGMENT:
                baseFragment = new RequestServiceDataFragment();
                ((RequestServiceDataFragment) baseFragment).setModel((RequestOrdersModel) args[0]);
                break;
            case CREATE_NEW_REPAIR_FRAGMENT:
                baseFragment = new CreateRequestRepairFragment();
                ((CreateRequestRepairFragment) baseFragment).setData((Constants.RepairEnum) args[0]);
                // The device is optional: only a second, non-null argument is passed on as a
                // MyDevice.
                if (args.length > 1 && args[1] != null) {
                    ((CreateRequestRepairFragment) baseFragment).setMyDevice((MyDevice) args[1]);
                }
                break;
            case SELECT_METHOD_CHECK_REPAIR:
                baseFragment = new SelectMethodCheckRepairFragment();
                break;
            case LIST_SELECT_METHOD_CHECK_REPAIR:
                baseFragment = new HistoryRepairFragment();
                ((HistoryRepairFragment) baseFragment).setData(args);
                break;
            case SERVICE_MODEL_DETAILED_FRAGMENT:
                baseFragment = new ServiceModelDetailedFragment();
                ((ServiceModelDetailedFragment) baseFragment).setData((ServiceModel) args[0]);
                break;
            case CONTRACT_ZASHITA_FRAGMENT:
                baseFragment = new ContractZashitaFragment();
                ((ContractZashitaFragment) baseFragment).setData((String) args[0]);
                break;
            case RATE_MASTER_FRAGMENT:
                baseFragment = new RateMasterFragment();
                ((RateMasterFragment) baseFragment).setId((Long) args[0]);
                break;
            case LIST_NOTIFICATION_FRAGMENT:
                // A ClassCastException from an argument that is not a boxed Long, or a missing
                // argument, is caught and leaves id at 0. For example, args[0] = 5L opens the
                // guard notification screen for id 5, while no args or args[0] = 0L opens the
                // plain list.
                long id = 0;
                try {
                    id = (long) args[0];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (id == 0) {
                    baseFragment = new ListNotificationFragment();
                } else {
                    baseFragment = new NotificationGuardFragment();
                    ((NotificationGuardFragment) baseFragment).setEmptyData((long) args[0]);
                }
                break;
            case NOTIFICATION_FRAGMENT:
            case NOTIFICATION_GUARD_FRAGMENT:
                // Clears every shown notification before the notification screen opens.
                if (getView() != null) {
                    getView().cancelAllNotifications();
                }
                baseFragment = new NotificationFragment();
                // Guard notification types get their own screen
                if (args[7] != null
                        && !((String) args[7]).isEmpty()
                        && (((String) args[7]).equalsIgnoreCase("insurance")
                        || ((String) args[7]).equalsIgnoreCase("insurance_accept")
                        || ((String) args[7]).equalsIgnoreCase("repair_status_updated"))) {
                    baseFragment = new NotificationGuardFragment();
                }
                ((NotificationFragment) baseFragment).setData(args);
                break;
            case QUESTONARY_GUARD_FRAGMENT:
                baseFragment = new QuestionnaireGuardFragment();
                ((QuestionnaireGuardFragment) baseFragment).setData(args);
                break;
            case DATA_GUARD_FRAGMENT:
                baseFragment = new DataGuardFragment();
                ((DataGuardFragment) baseFragment).setData(args);
                break;
            case GET_CALL_BACK_FRAGMENT:
                baseFragment = new GetCallBackFragment();
                // args[0] must be an int; it reaches the fragment as "key_service_id" in its
                // Bundle.
                Bundle bundle = new Bundle();
                bundle.putInt("key_service_id", ((int) args[0]));
                baseFragment.setArguments(bundle);
                break;
            case MY_SERVICE_FRAGMENT:
                baseFragment = new MyListServicesFragment();
                break;
            case ADD_MY_SERVICE_FRAGMENT:
                baseFragment = new AddMyListServicesFragment();
                break;
            case SENT_RATE_FRAGMENT:
                baseFragment = new SentRateFragment();
                break;
            case MY_PARK_DEVICES_FRAGMENT:
                baseFragment = new MyDevicesFragment();
                break;

            case MY_PARK_DEVICES_CATEGORY_FRAGMENT:
                baseFragment = new AddMyDeviceFragment();
                break;

            case MY_PARK_DEVICES_CONCRATUATION:
                Bundle bundle1 = new Bundle();
                // args[0] must be a String; it is passed to the fragment under the key
                // "Image_bg+category".
                bundle1.putString("Image_bg+category", (String) args[0]);
                MyDevicesConcgratuationFragment myDevicesConcgratuationFragment = new MyDevicesConcgratuationFragment();
                myDevicesConcgratuationFragment.setArguments(bundle1);
                baseFragment = myDevicesConcgratuationFragment;
                break;


            case MY_PARK_DEVICES_DATA_DEVICE_FRAGMENT:
                baseFragment = new MyDevicesDataDeviceFragment();

                Bundle bundle2 = new Bundle();
                // args[0] is the selected device and args[1] an ArrayList of devices, which is
                // wrapped in a parcelable list; both are stored in the Bundle under their classes'
                // canonical names.
                MyDevice myDevice = (MyDevice) args[0];

                ListMyDevicesParselable listMyDevices = new ListMyDevicesParselable();
                listMyDevices.setMyDevices((ArrayList<MyDevice>) args[1]);

                bundle2.putParcelable(MyDevice.class.getCanonicalName(), myDevice);
                bundle2.putParcelable(ListMyDevicesParselable.class.getCanonicalName(), listMyDevices);
                baseFragment.setArguments(bundle2);

                break;

            case MY_PARK_DEVICES_EDIT_FRAGMENT:
                baseFragment = new MyDevicesEditFragment();
                Bundle bundle3 = new Bundle();
                MyDevice myDevice1 = (MyDevice) args[0];
                bundle3.putParcelable(MyDevice.class.getCanonicalName(), myDevice1);
                baseFragment.setArguments(bundle3);
                break;

            case MY_PARK_DEVICES_ANKETA_FRAGMENT:
                baseFragment = new MyDevicesAnketaFragment();
                Bundle bundle4 = new Bundle();
                // Here the order is reversed: args[1] is the RequestCategoriesList and args[0] the
                // ChildrenCategory, and only the exploitation_time list of the former goes into
                // the Bundle.
                RequestCategoriesList cat = (RequestCategoriesList) args[1];
                ChildrenCategory cat2 = (ChildrenCategory) args[0];
                bundle4.putParcelable(ChildrenCategory.class.getCanonicalName(), cat2);
                bundle4.putStringArrayList(RequestCategoriesList.class.getCanonicalName(), cat.data.exploitation_time);
                baseFragment.setArguments(bundle4);
                break;


            case MY_LIST_ORDERS_FRAGMENT:
                baseFragment = new MyOrdersListFragment();
                // The order id is optional for both order screens, and a present one must be a
                // boxed Long.
                if (args != null && args.length > 0) {
                    ((MyOrdersListFragment) baseFragment).setOrderIs((long) args[0]);
                }
                break;

            case MY_ORDERS_FRAGMENT:
                baseFragment = new MyOrderDataFragment();
                if (args != null && args.length > 0) {
                    ((MyOrderDataFragment) baseFragment).setIdOrder((long) args[0]);
                }
                break;

        }
        if (baseFragment != null) {
            // Tags are unique per switch, e.g. with mId = 3 a HomeFragment gets
            // "com.dalrivel.master_element5.ui.fragment.HomeFragment3" and mId becomes 4;
            // isHomeFragmentInBackStack relies on this class-name prefix.
            String fname = baseFragment.getClass().getName() + mId;
            mId++;
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            // The new screen always replaces whatever is in main_container, so only the top
            // fragment stays in the container.
            transaction.replace(R.id.main_container, baseFragment, fname);
            // Without keepPrevious, the asynchronous pop is queued before this commit, so the
            // previous top entry is removed first and the new entry takes its place instead of
            // stacking on it.
            if (!keepPrevious) {
                try {
                    mFragmentManager.popBackStack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Every switch is recorded under its tag, which handleBackButtonPress later uses to
            // look the fragment up again.
            transaction.addToBackStack(fname);
            try {
                // commit() throws IllegalStateException once the activity has saved its state. The
                // exception is swallowed, so that switch is silently dropped and the current
                // screen stays the one shown.
                transaction.commit();
                // Tracking fields change only after a successful commit, so a dropped switch
                // leaves them pointing at the screen still shown.
                newCurrentFragment = baseFragment;
                mCurrentFragment = fname;
            } catch (Exception e) {
                e.getMessage();

            }
        } else {
            // Reached only for an enum value without a case above.
            if (getView() != null)
                getView().restartActivity();
        }
    }

    /**
     * Precondition: the current fragment must be a ChatFragment; any other type, or null, throws
     * instead of returning an id.
     */
    public long getIdDialog() {
        return ((ChatFragment) newCurrentFragment).getIdDialog();
    }

    public Fragment getNewCurrentFragment() {
        return newCurrentFragment;
    }

    /**
     * Returns only the class name, without the counter suffix that mCurrentFragment carries, or an
     * empty string when nothing is tracked.
     */
    public String getCurrentFragment() {
        if (newCurrentFragment == null) {
            return "";
        } else {
            return newCurrentFragment.getClass().getName();
        }

    }

    public void setNullCurrentFragment() {
        newCurrentFragment = null;
    }

    /**
     * Same precondition as getIdDialog: a ChatFragment must be the tracked fragment.
     */
    public void showDialogCloseChat() {
        ((ChatFragment) newCurrentFragment).showDialogCloseChat();
    }


    /**
     * Registers the activity, not the presenter, on the bus, so the activity's subscriber methods
     * receive events while a view is attached.
     */
    @Override
    public void attachView(HomeActivityView view) {
        super.attachView(view);
        mBus.register(mActivity.get());
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Unregisters before clearing the reference, because the activity can no longer be reached
        // from mActivity once it is cleared.
        mBus.unregister(mActivity.get());
        mActivity.clear();
        super.detachView(retainInstance);
    }

    /**
     * Saves both the current tag and the counter; without the counter a restored presenter would
     * start again at 0 and could reuse tags already on the restored back stack.
     */
    public void storeCurrentFragment(Bundle savedInstanceState) {
        savedInstanceState.putString(CURRENT_FRAGMENT_KEY, mCurrentFragment);
        savedInstanceState.putInt(CURRENT_FRAGMENT_COUNTER_KEY, mId);
    }

    /**
     * Reads back what storeCurrentFragment saved, so new tags go on from the restored entries.
     */
    public void restoreCurrentFragment(Bundle savedInstanceState) {
        // Missing keys fall back to an empty tag and a counter of 0.
        mCurrentFragment = savedInstanceState.getString(CURRENT_FRAGMENT_KEY, "");
        mId = savedInstanceState.getInt(CURRENT_FRAGMENT_COUNTER_KEY);
    }

    /**
     * Pops only the top entry, immediately, and only while a view is attached; failures are logged
     * rather than rethrown.
     */
    public void popAllBackStack() {
        if (isViewAttached()) {
            try {
                mFragmentManager.popBackStackImmediate();
            } catch (Exception e) {
                Log.e("ERROR", e.getMessage());
            }
        }
    }

    /**
     * The entry count is read from the passed manager, but the pop runs on this presenter's
     * manager; with flags 0 it pops back to the state with identifier 0 and leaves that state on
     * the stack.
     */
    public void popBackStack(FragmentManager fragmentManager) {
        try {
            if (fragmentManager.getBackStackEntryCount() > 0) {
                mFragmentManager.popBackStackImmediate(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getCountBackStack() {
        return mFragmentManager.getBackStackEntryCount();
    }

    /**
     * Returns true when there are zero or one entries, otherwise true only if the top entry's tag
     * starts with the HomeFragment class name. For example, a stack [HomeFragment0, ChatFragment1]
     * has "…ChatFragment1" on top and gives false.
     */
    public boolean isHomeFragmentInBackStack() {
        boolean isHomeFragmentInBackStack = true;
        if (mFragmentManager.getBackStackEntryCount() > 1) {
            String name = mFragmentManager.getBackStackEntryAt(mFragmentManager.getBackStackEntryCount() - 1).getName();
            if (!name.startsWith(HomeFragment.class.getName())) {
                isHomeFragmentInBackStack = false;
            }
        }
        return isHomeFragmentInBackStack;
    }

    /**
     * Starts both the updater and the chat update services, only while a view is attached, through
     * the activity that still holds the reference.
     */
    public void startService() {
        if (isViewAttached()) {
            Intent intent = new Intent(mActivity.get(), UpdaterService.class);
            mActivity.get().startService(intent);
            mActivity.get().startService(new Intent(mActivity.get(), com.dalrivel.master_element5.service.ChatUpdateService.class));
        }
    }


    /**
     * With more than one entry, the top is popped synchronously and the tracking fields move to
     * the new top: a stack of three leaves two, so the entry at index 1 supplies the tag. With one
     * entry or none, the activity is finished and the process exits, except when the current tag
     * names MyDevicesAnketaFragment, in which case the press does nothing.
     */
    public void handleBackButtonPress() {
        try {
            if (mFragmentManager.getBackStackEntryCount() > 1) {
                mFragmentManager.popBackStackImmediate();
                int index = mFragmentManager.getBackStackEntryCount() - 1;
                FragmentManager.BackStackEntry backEntry = mFragmentManager.getBackStackEntryAt(index);
                String tag = backEntry.getName();
                Log.d("LAST_FRAGMENT", "LAST_FRAGMENT " + tag);
                mCurrentFragment = tag;
                newCurrentFragment = mFragmentManager.findFragmentByTag(tag); // back's rules read the new top
            } else {
                // A plain substring test on the tag, so any tag that contains this text blocks the
                // exit.
                if (!mCurrentFragment.contains("MyDevicesAnketaFragment")) {
                    mActivity.get().finish();
                    System.exit(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(0);
        }
    }

    /**
     * isRemove selects the step: true logs out once the server confirms, false shows a
     * confirmation dialog with the returned data, which a later call with true presumably
     * completes. On failure, an HTTP 401 logs out and every other error, including non-HTTP ones
     * whose code stays 0, is shown.
     */
    public void removeUser(boolean isRemove) {
        mApiManager.removeUser(isRemove)
                .subscribe(removeUserResponse -> {
                            if (isViewAttached()) {
                                Log.i("TAG_FCM", "removeUser: OK REQUEST ");
                                if (isRemove) {
                                    getView().doLogout();
                                } else {
                                    getView().showDialogRemoveUserConfirm(removeUserResponse.data);
                                }
                            }
                        },
                        throwable -> {
                            if (isViewAttached()) {
                                int statusCode = 0;
                                if (throwable instanceof HttpException) {
                                    HttpException httpException = (HttpException) throwable;
                                    statusCode = httpException.response().code();
                                }
                                if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                    getView().logout();
                                } else {
                                    getView().showError(throwable);
                                }
                            }
                        });
    }

    /**
     * Fetches the removal terms and shows them in a dialog; errors follow the same rule as
     * removeUser, with 401 logging out and anything else shown.
     */
    public void removeUserGetTerms() {
        mApiManager.removeUserGetTerms()
                .subscribe(removeUserResponse -> {
                            if (isViewAttached()) {
                                Log.i("TAG_FCM", "removeUser: OK REQUEST ");
                                getView().showDialogRemoveUserTerms(removeUserResponse.data);
                            }
                        },
                        throwable -> {
                            if (isViewAttached()) {
                                int statusCode = 0;
                                if (throwable instanceof HttpException) {
                                    HttpException httpException = (HttpException) throwable;
                                    statusCode = httpException.response().code();
                                }
                                if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                    getView().logout();
                                } else {
                                    getView().showError(throwable);
                                }
                            }
                        });
    }

    /**
     * The request goes through mApiManager, not the apiManager argument. A response carrying any
     * error is shown as unauthorized. Among failures only HTTP 401 reaches the view, as a logout;
     * other failures produce no view call.
     */
    public void refreshInformation(ApiManager apiManager, String token1, String token2) {
        mApiManager.getUserInfo(token1, token2)
                .subscribe(person -> {
                            if (isViewAttached()) {
                                if (person.getErrors().size() <= 0) {
                                    getView().refreshUserData(person.data);
                                } else {
                                    getView().showError(new UnauthorizedException());
                                }
                            }
                        },
                        throwable -> {
                            if (isViewAttached()) {
                                int statusCode = 0;
                                if (throwable instanceof HttpException) {
                                    HttpException httpException = (HttpException) throwable;
                                    statusCode = httpException.response().code();
                                }
                                if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                    getView().logout();
                                }
                            }
                        });
    }

    /**
     * With no errors, a positive requests_count opens the request list and zero shows the
     * request-repair dialog with the response. Otherwise only the first error is used: code 20 is
     * shown as unauthorized, and any other code by its message.
     */
    public void checkRequestOrders() {
        getApiManager().checkRequestOrders()
                .subscribe(response -> {
                            if (isViewAttached()) {
                                if (response.getErrors().size() <= 0) {
                                    if (response.data.requests_count > 0) {
                                        showListRequestOrders();
                                    } else {
                                        getView().showRequestRepaireDialog(response);
                                    }
                                } else {
                                    if (response.getErrors().get(0).getCode() == 20) {
                                        getView().showError(new UnauthorizedException());
                                    } else {
                                        getView().showError(response.getErrors().get(0).getMessage());
                                    }
                                }
                            }
                        },
                        throwable -> {
                            if (isViewAttached()) {
                                getView().showError(throwable);
                            }
                        });

    }

    /**
     * A successful activation chains straight into checkRequestOrders, so the view then sees
     * either the request list or the repair dialog. Errors are mapped the same way as there: code
     * 20 as unauthorized, otherwise the first message.
     */
    public void activateAct(final String code, final String secret) {
        getApiManager().activateAct(code, secret)
                .subscribe(baseResponseClass -> {
                            if (isViewAttached()) {
                                if (baseResponseClass.getErrors().size() <= 0) {
                                    checkRequestOrders();
                                } else {
                                    if (baseResponseClass.getErrors().get(0).getCode() == 20) {
                                        getView().showError(new UnauthorizedException());
                                    } else {
                                        getView().showError(baseResponseClass.getErrors().get(0).getMessage());
                                    }
                                }
                            }
                        },
                        throwable -> {
                            if (isViewAttached()) {
                                getView().showError(throwable);
                            }
                        });
    }

    /**
     * Returns the stored reference as is, which can be a HomeFragment that is no longer shown, or
     * null if no home switch has committed yet.
     */
    public HomeFragment getHomeFragment() {
        if (homeFragment != null) {
            return homeFragment;
        }
        return null;
    }


    public void getGiftsList(String uid) {

        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one. The home fragment and its presenter are read when the task runs 500 ms
        // later, not at call time, and if either is null the uid is dropped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (getHomeFragment() != null) {

                    // Assumes the home fragment's presenter is a HomeFragmentPresenter; any other
                    // type throws inside the posted task.
                    HomeFragmentPresenter homeFragmentPresenter = (HomeFragmentPresenter) homeFragment.getPresenter();

                    if (homeFragmentPresenter != null) {
                        Log.d("TAG_GIFT", "getGiftsList id = " + uid);
                        homeFragmentPresenter.getGiftsList(uid);
                    }

                }

            }
        }, 500);
    }

    public void updateToolBarHomeFragment(ArrayList<AdModel> forToolBar) {

        // Even with a delay of 0 the update is posted, so it runs after the current message
        // finishes. It is applied only if the home fragment is visible then; otherwise the toolbar
        // data is discarded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (homeFragment != null && homeFragment.isVisible()) {

                    homeFragment.setCountToolBar(forToolBar);
                }
            }
        }, 0);
    }

    /**
     * Exceptions are swallowed, so a detached view, where getView() may be null, just leaves the
     * list unopened.
     */
    private void showListRequestOrders() {
        try {
            getView().onSetupRequest(new RequestDialogEvent.ListRequest());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike the API callbacks, this and requestSetupDevice do not check for an attached view, so
     * they must be called while one is attached.
     */
    public void requestRepair() {
        getView().onRequestRepair(new RequestDialogEvent.RequestRepair());
    }

    public void requestSetupDevice() {
        getView().onSetupRequest(new RequestDialogEvent.SetupRequest());
    }
}
