package com.dalrivel.master_element5.ui.fragment;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalrivel.master_element5.AppTestCase;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.ui.dialog.RequestRepairDialog;
import com.dalrivel.master_element5.ui.fragment.bonus.BonusFragment;
import com.dalrivel.master_element5.ui.fragment.park_devices.AddMyDeviceFragment;
import com.dalrivel.master_element5.ui.fragment.promocode.PromoCodeFragment;
import com.dalrivel.master_element5.utils.SettingsApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import static android.os.Looper.getMainLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestCase {

    @Test
    public void sliderBadgesAndTilesOfHome() {
        signedIn("375291234567");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_MEDIA_IMAGES);
        launch();
        View home = waitForScreen(HomeFragment.class).getView();
        ViewPager pager = home.findViewById(R.id.view_pager_view_ad_link);
        waitFor("ads", () -> pager.getAdapter().getCount() > 0);
        int page = pager.getCurrentItem();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(page + 1, pager.getCurrentItem());
        home.findViewById(R.id.iv_pres_right_swipe).performClick();
        home.findViewById(R.id.iv_pres_right_swipe).performClick();
        home.findViewById(R.id.iv_pres_left_swipe).performClick();
        assertEquals(page + 2, pager.getCurrentItem());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(server.store().array("ads").get((page + 2) % 3).getAsJsonObject().get("title").getAsString(),
                ((TextView) ((Fragment) pager.getAdapter().instantiateItem(pager, page + 2)).getView().findViewById(R.id.tv_ad_title)).getText().toString());

        SettingsApp.getInstance().setCountGift(2);
        SettingsApp.getInstance().setCountNotification(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        TextView gifts = home.findViewById(R.id.tv_count_gifts_home_fragment);
        assertEquals("2", gifts.getText().toString());
        assertEquals(View.VISIBLE, gifts.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_count_notification_home_fragment).getVisibility());

        opens(R.id.home_container_service_home, MyListServicesFragment.class);
        opens(R.id.home_container_park_device, AddMyDeviceFragment.class);
        opens(R.id.home_container_rate, SentRateFragment.class);
        opens(R.id.rl_notification_tool_bar, ListNotificationFragment.class);
        opens(R.id.rl_gifts_tool_bar, ComplimentListFragment.class);
        opens(R.id.rl_bonus_tool_bar, BonusFragment.class);
        opens(R.id.ic_promo_code_tool_bar, PromoCodeFragment.class);
        screen().getView().findViewById(R.id.home_container_repair).performClick();
        waitFor("repair dialog", () -> ShadowDialog.getLatestDialog() instanceof RequestRepairDialog);
    }

    private void opens(int tile, Class<? extends Fragment> target) {
        waitForScreen(HomeFragment.class).getView().findViewById(tile).performClick();
        waitForScreen(target);
        assertTrue(activity.getSupportFragmentManager().popBackStackImmediate());
    }
}
