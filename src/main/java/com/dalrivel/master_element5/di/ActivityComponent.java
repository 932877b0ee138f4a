/*
 * Activity-scoped Dagger component. It draws the app-wide bindings from ApplicationComponent and
 * the activity and its FragmentManager from ActivityModule. Each inject method is a members
 * injector that fills the @Inject fields of exactly its parameter type. A new fragment that calls
 * getActivityComponent().inject(this) needs its own method here, or the call will not compile
 * unless the fragment extends a listed class. In that case only that class's fields are filled.
 * Only bindings that ApplicationComponent exposes through its provision methods are visible here;
 * something bound in ApplicationModule but not exposed cannot be injected. The scope must differ
 * from ApplicationComponent's @Singleton, because Dagger rejects a dependent component that uses
 * its dependency's scope.
 */
package com.dalrivel.master_element5.di;

import com.dalrivel.master_element5.ui.fragment.ListNotificationFragment;
import com.dalrivel.master_element5.ui.fragment.NotificationFragment;
import com.dalrivel.master_element5.ui.fragment.bonus.NoMyBonusCardFragment;
import com.dalrivel.master_element5.ui.fragment.guard.DataGuardFragment;
import com.dalrivel.master_element5.ui.fragment.my_orders.MyOrderDataFragment;
import com.dalrivel.master_element5.ui.fragment.my_orders.MyOrdersListFragment;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.ui.fragment.ChatFragment;
import com.dalrivel.master_element5.ui.fragment.GetCallBackFragment;
import com.dalrivel.master_element5.ui.fragment.HomeFragment;
import com.dalrivel.master_element5.ui.fragment.RegistrationFragment;
import com.dalrivel.master_element5.ui.fragment.bonus.BonusFragment;
import com.dalrivel.master_element5.ui.fragment.guard.QuestionnaireGuardFragment;
import com.dalrivel.master_element5.ui.fragment.request.CreateRequestRepairFragment;

import dagger.Component;

/**
 * Built by BaseActivity.injectDependencies(); one inject(...) per class that calls
 * getActivityComponent().inject(this).
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Overloads are chosen at compile time from the static type of the argument, so the type of
     * this in each caller picks the method.
     */
    void inject(HomeActivity activity);

    void inject(ChatFragment fragment);

    /**
     * Two classes share the simple name EditUserFragment, so both overloads use fully qualified
     * names. Each class's call reaches its own method.
     */
    void inject(com.dalrivel.master_element5.ui.fragment.EditUserFragment fragment);

    /**
     * The user-package EditUserFragment, which is a different type from the one above and has
     * separate generated injection code.
     */
    void inject(com.dalrivel.master_element5.ui.fragment.user.EditUserFragment fragment);

    void inject(com.dalrivel.master_element5.ui.fragment.user.SettingsUserFragment fragment);

    void inject(GetCallBackFragment fragment);

    void inject(HomeFragment fragment);

    void inject(RegistrationFragment fragment);

    void inject(com.dalrivel.master_element5.ui.fragment.AboutProgramFragment fragment);

    void inject(com.dalrivel.master_element5.ui.fragment.LoginFragment fragment);

    void inject(com.dalrivel.master_element5.ui.fragment.ForgetPasswordFragment fragment);

    void inject(BonusFragment fragment);

    void inject(QuestionnaireGuardFragment fragment);

    void inject(CreateRequestRepairFragment fragment);

    void inject(com.dalrivel.master_element5.ui.fragment.request.ListRequestRepairFragment fragment);

    void inject(com.dalrivel.master_element5.ui.fragment.request.SelectMethodCheckRepairFragment fragment);

    void inject(com.dalrivel.master_element5.ui.fragment.request.HistoryRepairFragment fragment);

    void inject(com.dalrivel.master_element5.ui.fragment.MyListServicesFragment fragment);

    void inject(com.dalrivel.master_element5.ui.fragment.AddMyListServicesFragment fragment);

    void inject(com.dalrivel.master_element5.ui.fragment.ServiceModelDetailedFragment fragment);

    void inject(com.dalrivel.master_element5.ui.fragment.park_devices.MyDevicesFragment fragment);

    void inject(com.dalrivel.master_element5.ui.fragment.park_devices.AddMyDeviceFragment fragment);

    void inject(com.dalrivel.master_element5.ui.fragment.park_devices.MyDevicesAnketaFragment fragment);

    void inject(com.dalrivel.master_element5.ui.fragment.park_devices.MyDevicesDataDeviceFragment fragment);

    void inject(com.dalrivel.master_element5.ui.fragment.park_devices.MyDevicesConcgratuationFragment fragment);

    void inject(NoMyBonusCardFragment fragment);

    void inject(MyOrdersListFragment fragment);

    void inject(MyOrderDataFragment fragment);

    void inject(ListNotificationFragment fragment);

    void inject(NotificationFragment fragment);

    void inject(DataGuardFragment fragment);

    void inject(com.dalrivel.master_element5.ui.fragment.ComplimentListFragment fragment);

    void inject(com.dalrivel.master_element5.ui.fragment.ComplimentDataFragment fragment);

    void inject(com.dalrivel.master_element5.ui.fragment.SentRateFragment fragment);

    void inject(com.dalrivel.master_element5.ui.fragment.rate_master.RateMasterFragment fragment);

    void inject(com.dalrivel.master_element5.ui.fragment.promocode.ListPromoCodeFragment fragment);

    void inject(com.dalrivel.master_element5.ui.fragment.promocode.PromoCodeFragment fragment);
}
