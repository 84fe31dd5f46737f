/*
 * Drives the payment-mode screen against StubServer through one cycle: it lists the seeded modes,
 * adds "Wallet" through AddEditPaymentModeActivity and hands that result back, switches the first
 * row off, then deletes it through the confirm dialog. After each UI step the test checks the
 * server's "paymentModes" table. That table is read as a deep copy under the store's lock, so the
 * adapter count and the stored rows must agree each time. layout forces the RecyclerView through
 * measure and layout so getChildAt returns rows, because activities here are not drawn.
 */
package com.quaritra.tvsepay.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.widget.CompoundButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.payment.AddEditPaymentModeActivity;
import com.quaritra.tvsepay.activity.payment.PaymentModeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/**
 * Merchant's payment modes: the list (Device_getAdditionalPaymentMode), adding one
 * (device_addupdatepayment), switching one off, and deleting one (device_deletepayment).
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentModeListTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Selling.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listAddToggleDelete() throws Exception {
        // The seeded count is read from the server before the screen opens, so every later adapter
        // count is compared with it.
        int seeded = modes().size();
        PaymentModeActivity screen = Selling.open(PaymentModeActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.rv_payment_modes);
        // The list fills after an asynchronous load, so the test waits for the count instead of
        // reading it at once.
        Selling.idle(() -> list.getAdapter().getItemCount() == seeded);
        assertEquals("Available Payment Modes (" + seeded + ")", ((TextView) screen.findViewById(R.id.tv_total_modes)).getText().toString());

        // Add "Wallet".
        Selling.click(screen, R.id.fab_add);
        // Under Robolectric the FAB's startActivityForResult launches nothing; the captured intent
        // is used to open the add screen by hand.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        AddEditPaymentModeActivity add = Selling.open(AddEditPaymentModeActivity.class, started.intent);
        Selling.type(add, R.id.et_payment_name, "Wallet");
        Selling.click(add, R.id.cv_button_save);
        Selling.idle(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JsonObject wallet = mode("Wallet");
        assertNotNull(wallet);
        assertTrue(wallet.get("IsActive").getAsBoolean());
        // Passing the add screen's result back is what triggers the reload; without it the count
        // would never reach seeded + 1 and the idle wait would not end.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        Selling.idle(() -> list.getAdapter().getItemCount() == seeded + 1);

        // Switch the first mode off, then delete it.
        layout(list);
        // The name is read before the toggle because after the delete, row 0 holds a different
        // mode and the name is needed to look up the gone row.
        String first = ((TextView) list.getChildAt(0).findViewById(R.id.tv_payment_name)).getText().toString();
        ((CompoundButton) list.getChildAt(0).findViewById(R.id.switch_active)).setChecked(false);
        // mode(first) must still exist here; if the toggle deleted the row, get would be called on
        // null.
        Selling.idle(() -> !mode(first).get("IsActive").getAsBoolean());

        // Laid out again because the toggle may have rebound the rows, leaving getChildAt(0)
        // stale.
        layout(list);
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper after the positive click runs the delete request that the dialog
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
        Selling.idle(() -> mode(first) == null);
        Selling.idle(() -> list.getAdapter().getItemCount() == seeded);
        // The name is matched with its quotes, so only a whole JSON string value counts; "Wallet"
        // would not match inside "Wallet2".
        assertFalse(modes().toString().contains("\"" + first + "\""));
    }

    private com.google.gson.JsonArray modes() {
        synchronized (server.store) {
            // A deep copy lets callers iterate while server threads keep changing the live table.
            return server.store.table("paymentModes").deepCopy();
        }
    }

    private JsonObject mode(String name) {
        for (JsonElement e : modes()) {
            if (name.equals(e.getAsJsonObject().get("PaymentModeName").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private static void layout(RecyclerView list) {
        // Exact 1080x1920 specs give the list a fixed size so it binds its visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
