/*
 * Exercises the home screen. Its ad slider advances on a timer and follows the arrow buttons.
 * Badge counts follow SettingsApp after a refresh period, and each tile opens its screen and pops
 * back. After a password login, the offered gift list either issues a code or is dismissed. Time
 * moves only by idling the main looper for fixed durations, so the assertions depend on the
 * screen's timer periods.
 */
package com.dalrivel.master_element5.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalrivel.master_element5.AppTestCase;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.ui.dialog.GiftCodesListDialog;
import com.dalrivel.master_element5.ui.dialog.RequestRepairDialog;
import com.dalrivel.master_element5.ui.fragment.bonus.BonusFragment;
import com.dalrivel.master_element5.ui.fragment.park_devices.AddMyDeviceFragment;
import com.dalrivel.master_element5.ui.fragment.promocode.PromoCodeFragment;
import com.dalrivel.master_element5.utils.SettingsApp;

import org.junit.Test;

import stub.Store;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import static android.os.Looper.getMainLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestCase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sliderBadgesAndTilesOfHome() {
        signedIn("375291234567");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_MEDIA_IMAGES);
        launch();
        View home = waitForScreen(HomeFragment.class).getView();
        ViewPager pager = home.findViewById(R.id.view_pager_view_ad_link);
        waitFor("ads", () -> pager.getAdapter().getCount() > 0);
        int page = pager.getCurrentItem();
        // Idling 4 seconds advances the slider by exactly one page.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(page + 1, pager.getCurrentItem());
        home.findViewById(R.id.iv_pres_right_swipe).performClick();
        home.findViewById(R.id.iv_pres_right_swipe).performClick();
        // Two rights and one left net one page, leaving the slider two pages past the start.
        home.findViewById(R.id.iv_pres_left_swipe).performClick();
        assertEquals(page + 2, pager.getCurrentItem());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The slider cycles through the three stored ads, so page p shows ad p mod 3; for example,
        // page 4 shows ad 1.
        assertEquals(server.store().array("ads").get((page + 2) % 3).getAsJsonObject().get("title").getAsString(),
                ((TextView) ((Fragment) pager.getAdapter().instantiateItem(pager, page + 2)).getView().findViewById(R.id.tv_ad_title)).getText().toString());

        SettingsApp.getInstance().setCountGift(2);
        SettingsApp.getInstance().setCountNotification(0);
        // The badges read SettingsApp on a timer; 5 seconds of idling lets one refresh run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        TextView gifts = home.findViewById(R.id.tv_count_gifts_home_fragment);
        assertEquals("2", gifts.getText().toString());
        assertEquals(View.VISIBLE, gifts.getVisibility());
        TextView notifications = home.findViewById(R.id.tv_count_notification_home_fragment);
        // A count of 0 hides the notification badge, while 3 shows it with its number.
        assertEquals(View.GONE, notifications.getVisibility());
        SettingsApp.getInstance().setCountNotification(3);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("3", notifications.getText().toString());
        assertTrue(laidOut(gifts) && laidOut(notifications));

        opens(R.id.home_container_service_home, MyListServicesFragment.class);
        opens(R.id.home_container_park_device, AddMyDeviceFragment.class);
        opens(R.id.home_container_rate, SentRateFragment.class);
        opens(R.id.rl_notification_tool_bar, ListNotificationFragment.class);
        opens(R.id.rl_gifts_tool_bar, ComplimentListFragment.class);
        opens(R.id.rl_bonus_tool_bar, BonusFragment.class);
        opens(R.id.ic_promo_code_tool_bar, PromoCodeFragment.class);
        // The repair tile opens a dialog rather than a screen, so it is checked separately from
        // opens().
        screen().getView().findViewById(R.id.home_container_repair).performClick();
        waitFor("repair dialog", () -> ShadowDialog.getLatestDialog() instanceof RequestRepairDialog);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void giftsOfferedAfterLogin() {
        // The user is created but not signed in, so the app starts at the about screen and the
        // login path runs.
        Store.User user = server.store().createUser("375291234567");
        user.password = "secret1";
        launch();
        waitForScreen(AboutProgramFragment.class).getView().findViewById(R.id.fragment_about_program_login_button).performClick();
        View login = waitForScreen(LoginFragment.class).getView();
        ((EditText) login.findViewById(R.id.fragment_login_phone_text)).setText("291234567");
        ((EditText) login.findViewById(R.id.fragment_login_password_text)).setText("secret1");
        login.findViewById(R.id.fragment_login_signin_button).performClick();
        waitForScreen(HomeFragment.class);
        RecyclerView gifts = giftList();
        // Three gifts are offered; picking the first issues one compliment, and its code and pin
        // are shown.
        assertEquals(3, gifts.getAdapter().getItemCount());
        assertTrue(laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.bt_remember_me_later_cancel)));
        gifts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_body).performClick();
        waitFor("gift's code", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_code_gift_data) != null);
        Dialog code = ShadowDialog.getLatestDialog();
        assertEquals("KINO-30-AF3D", ((TextView) code.findViewById(R.id.tv_code_gift_data)).getText().toString());
        assertEquals("4821", ((TextView) code.findViewById(R.id.tv_code_pin_data)).getText().toString());
        assertEquals(1, user.list("compliments").size());

        // Asking the presenter for the gift list again brings up a second dialog. Dismissing it
        // with remember-me-later is recorded by the stub as gifts_cleared.
        activity.getPresenter().getGiftsList(String.valueOf(user.id));
        giftList();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_remember_me_later_cancel).performClick();
        waitFor("gifts cleared", () -> user.extra.has("gifts_cleared"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The gift list the home screen offers 500 ms after login, filled 100 ms after it opens. */
    private RecyclerView giftList() {
        // 500 ms brings the dialog up and 100 ms more fills its list; the measure and layout that
        // follow bind rows for the caller.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor("gift list", () -> ShadowDialog.getLatestDialog() instanceof GiftCodesListDialog
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.rv_list_gift) != null);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list_gift);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /**
     * Taps a home tile, waits for the target screen and pops it, so the next call starts from home
     * again; the assert fails if nothing was on the back stack.
     */
    private void opens(int tile, Class<? extends Fragment> target) {
        waitForScreen(HomeFragment.class).getView().findViewById(tile).performClick();
        waitForScreen(target);
        assertTrue(activity.getSupportFragmentManager().popBackStackImmediate());
    }
}
