/*
 * The app's start here: Robolectric is its host. Run by itself (README), it starts the stand-in
 * server, points the app's base-URL setting at it, creates the Application and starts HomeActivity
 * through the launcher intent, as a device would, then leaves what the first screen shows in
 * target/: start-screen.png (drawn by Robolectric's native graphics) and start-screen.txt (the
 * visible texts). Its name ends in neither Test nor Tests, so the test run leaves it out.
 */
package stub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrivel.master_element5.ui.activity.HomeActivity;
import com.dalrivel.master_element5.utils.SettingsApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.PrintWriter;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        ShopServer server = ShopServer.start(0);
        try {
            SettingsApp.getInstance().setBaseUrl(server.url());
            Context context = RuntimeEnvironment.getApplication();
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
            // Under Robolectric the main looper runs queued work only when idled, not continuously
            // as on a device. These 40 rounds with 25 ms pauses give the server's answers about a
            // second to be handled and shown before the screen is captured.
            for (int i = 0; i < 40; i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(25);
            }
            View root = activity.getWindow().getDecorView();
            try (PrintWriter texts = new PrintWriter("target/start-screen.txt", "UTF-8")) {
                texts.println(activity.getPresenter().getCurrentFragment());
                visibleTexts(root, texts);
            }
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.println("First screen: target/start-screen.png, target/start-screen.txt");
        } finally {
            server.stop();
        }
    }

    private static void visibleTexts(View view, PrintWriter out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
