/*
 * Base class for Robolectric tests that run the whole app against a local stub server. Before each
 * test it clears FileProvider's static cache, starts the server and points the base-URL setting at
 * it; after each test it drains the main looper and stops the server. Server answers are produced
 * off the main thread and posted back, so tests must pump the looper with settle() or waitFor()
 * rather than assert right after a click. signedIn() has to run before launch() for the app to
 * start with a session.
 */
package com.dalrivel.master_element5;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.dalrivel.master_element5.manager.PrefManager;
import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.utils.SettingsApp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.ShopServer;
import stub.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test runs the app as its host would: the stub server on a free loopback port, the base-URL
 * setting pointed at it, then HomeActivity through the launcher intent.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ShopServer server;
    protected HomeActivity activity;

    @Before
    public void startServer() throws ReflectiveOperationException {
        // each start is a new process: FileProvider's static path cache holds the previous test's folders
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, hence setAccessible and get(null).
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        server = ShopServer.start(0);
        // Written before any launch so the app's first request already goes to this test's server.
        SettingsApp.getInstance().setBaseUrl(server.url());
    }

    @After
    public void stopServer() {
        shadowOf(getMainLooper()).idle(); // runs ButterKnife's posted re-enable of clicks
        server.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A registered user whose session the app holds, as after a login. */
    protected Store.User signedIn(String phone) {
        // The session is split over two stores: the token and id go to SettingsApp, while name,
        // surname and phone go through PrefManager. The password is set only in the server's
        // store.
        Store.User user = server.store().createUser(phone);
        user.firstname = "Иван";
        user.surname = "Петров";
        user.password = "secret1";
        SettingsApp.getInstance().setTokenServer(server.store().newToken(user));
        SettingsApp.getInstance().setUserId(String.valueOf(user.id));
        PrefManager prefManager = new PrefManager(context());
        prefManager.setName(user.firstname);
        prefManager.setSurname(user.surname);
        prefManager.setTelephone(phone);
        return user;
    }

    /** Posts an event on the app's Otto bus, as the screens do. */
    protected static void post(Object event) {
        ((Element5Application) context()).getApplicationComponent().bus().post(event);
    }

    /** The title of the work dialog that shows, "" when none does. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives "" when there is no dialog, when the dialog is dismissed, or when the dialog has
        // no work-dialog title view.
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tv_title_work_dialog);
        return text == null ? "" : text.getText().toString();
    }

    /** Laid out with a size by its window (at Robolectric's default 320x470 dp; native graphics measures real text). */
    protected static boolean laidOut(View view) {
        return view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** Picks the first row of a dialog's list. */
    protected static void pickRow(Dialog dialog, int listId) {
        ListView list = dialog.findViewById(listId);
        // performItemClick needs a row view, so the adapter builds a fresh one for position 0.
        // settle() then lets whatever the click starts finish.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        settle();
    }

    protected HomeActivity launch() {
        // The launcher intent, as in a real start from the home screen. setup() runs create, start
        // and resume and makes the activity visible.
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets the main looper run what the server's answers post to it. */
    protected static void settle() {
        // Eight rounds of draining the looper and sleeping 25 ms give background threads about 200
        // ms of real time to post their results; slower answers need waitFor.
        for (int i = 0; i < 8; i++) {
            shadowOf(getMainLooper()).idle();
            sleep(25);
        }
    }

    protected static void waitFor(String what, BooleanSupplier condition) {
        // Wall-clock deadline of 10 s. The condition is checked every 20 ms after the looper is
        // drained, and once it holds, settle() runs so follow-up posts also land. On timeout the
        // assertion fails and names what was awaited.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
            sleep(20);
        }
        settle();
    }

    /** The screen HomeActivity shows in its main container. */
    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    protected <T extends Fragment> T waitForScreen(Class<T> type) {
        // Passes once the main container holds an instance of the given class, subclasses
        // included.
        waitFor(type.getSimpleName(), () -> type.isInstance(screen()));
        return type.cast(screen());
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Rethrown unchecked so the helpers need no throws clause.
            throw new RuntimeException(e);
        }
    }
}
