/*
 * Goes through scanning promo codes. With permissions granted, the toolbar icon opens the promo
 * code screen, which starts the QR activity for a result. scan catches that launch, drives a real
 * QrActivity with the typed code and feeds its result back to the home activity. An unknown
 * barcode must bring an error dialog, while a known one brings a preview whose button stores the
 * code in the user's promos. The taken code must then be listed and open its data dialog.
 */
package com.dalrivel.master_element5.ui.fragment.promocode;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrivel.master_element5.AppTestCase;
import com.dalrivel.master_element5.R;
import com.dalrivel.master_element5.ui.activity.QrActivity;
import com.dalrivel.master_element5.ui.dialog.promocode.CustomDialogError;
import com.dalrivel.master_element5.ui.dialog.promocode.DialogShowDataPromoCode;
import com.dalrivel.master_element5.ui.dialog.promocode.DialogShowPreviewPromoCode;
import com.dalrivel.master_element5.ui.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PromoCodeTest extends AppTestCase {

    @Test
    public void scanLooksUpTakesAndListsPromoCode() {
        Store.User user = signedIn("375291234567");
        // Granted before launch so the promo screen can reach the scanner. scan still skips any
        // permission requests that are started first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_MEDIA_IMAGES);
        launch();
        waitForScreen(HomeFragment.class).getView().findViewById(R.id.ic_promo_code_tool_bar).performClick();
        waitForScreen(PromoCodeFragment.class);

        scan("4810000000099");
        waitFor("scan error", () -> ShadowDialog.getLatestDialog() instanceof CustomDialogError);
        assertEquals("Для этого товара нет промокода",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_body_custom_dialog)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_continue_scan).performClick();

        scan("4810000000017");
        waitFor("preview", () -> ShadowDialog.getLatestDialog() instanceof DialogShowPreviewPromoCode);
        assertEquals("Скидка 10% на пылесосы",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title_sale_promo)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_get_promo).performClick();
        waitFor("promo code", () -> ShadowDialog.getLatestDialog() instanceof DialogShowDataPromoCode);
        assertEquals(1, user.list("promos").size());
        ShadowDialog.getLatestDialog().dismiss();

        // Once a code is taken, reopening from home must lead to the list of codes instead of the
        // scanning screen.
        assertTrue(activity.getSupportFragmentManager().popBackStackImmediate());
        waitForScreen(HomeFragment.class).getView().findViewById(R.id.ic_promo_code_tool_bar).performClick();
        RecyclerView list = waitForScreen(ListPromoCodeFragment.class).getView().findViewById(R.id.rv_my_devices);
        waitFor("my promo codes", () -> list.getAdapter().getItemCount() == 1);
        // The RecyclerView is measured and laid out by hand so that a view holder exists for
        // position 0. Without a layout pass, findViewHolderForAdapterPosition finds no holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_layout_roe_my_promocode).performClick();
        waitFor("promo code", () -> ShadowDialog.getLatestDialog() instanceof DialogShowDataPromoCode
                && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The scanner stand-in gets the code typed and hands it back as a scan would. */
    private void scan(String code) {
        ShadowActivity home = shadowOf(activity);
        Intent request = home.getNextStartedActivityForResult().intent;
        // getNextStartedActivityForResult consumes one launch per call. If no QrActivity launch is
        // pending, it yields null and reading intent throws.
        while (request.getComponent() == null || !request.getComponent().getClassName().equals(QrActivity.class.getName())) {
            request = home.getNextStartedActivityForResult().intent; // the permission requests go first
        }
        // The request intent is copied so the scanner gets the extras the fragment sent, while the
        // original stays for matching in receiveResult.
        QrActivity qr = Robolectric.buildActivity(QrActivity.class, new Intent(request)).setup().get();
        ((EditText) qr.findViewById(R.id.et_qr_code)).setText(code);
        qr.findViewById(R.id.bt_qr_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(qr).getResultCode());
        // receiveResult matches the original request intent to deliver RESULT_OK and the scanner's
        // result data to the home activity.
        home.receiveResult(request, Activity.RESULT_OK, shadowOf(qr).getResultIntent());
        settle();
    }
}
