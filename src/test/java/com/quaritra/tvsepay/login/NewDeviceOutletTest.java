/*
 * Covers the login of an operator whose stored login has no outlet. The test puts a local login
 * response with OutletID "-1" into the database, logs in, and waits for the outlet-selection
 * dialog. Choosing an outlet in its spinner stores that outlet's id in prefs, and OK opens the
 * main screen. The test then checks the server, both the user's OutletID and the merchant's
 * terminal MerchantOutletID, and that the locally stored login response now names the new outlet.
 */
package com.quaritra.tvsepay.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Spinner;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.TestSupport;
import com.quaritra.tvsepay.activity.login.LoginActivity;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.view.SelectOutletUserlDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * An operator on a new device with no outlet picks one of the merchant's outlets; the
 * terminal is bound to it on the server and the stored login moves to it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewDeviceOutletTest {
    /** The seeded new-device operator (stubs/server/seed.json, table "users"). */
    private static final String LOGIN = "cashier01";
    /**
     * Must match the seeded user, or the server login fails before the outlet dialog.
     */
    private static final String PASSWORD = "Till@456";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        LoginTests.grantPermissions();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newDevice_picksOutlet_bindsTerminal_opensMainScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This operator worked offline on this device before, still without an outlet.
        new DataBaseHandler(login).insertLoginResponse("301", LOGIN, PASSWORD, "{\"UID\":\"301\",\"OutletID\":\"-1\"}", "true");

        LoginTests.type(login, R.id.edt_userId, LOGIN);
        LoginTests.type(login, R.id.edt_password, PASSWORD);
        LoginTests.click(login, R.id.btn_login);
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SelectOutletUserlDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner outlets = dialog.findViewById(R.id.sp_outlet_names);
        // The spinner holds three entries, and position 1 must carry the name of the server's
        // outlet with ID 2.
        assertEquals(3, outlets.getCount());
        assertEquals(server.store.find("outlets", "ID", "2").get("OutletName").getAsString(), outlets.getItemAtPosition(1));
        outlets.setSelection(1);
        // Selecting alone stores the OutletId pref, before OK is pressed; the wait covers that
        // update.
        TestSupport.idleUntil(() -> "2".equals(PrefsManager.getStringPref("OutletId")));

        dialog.findViewById(R.id.btn_ok_popup).performClick();
        // Blocks until the login screen starts its next activity.
        Intent next = LoginTests.awaitNextActivity(login);

        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", server.store.user("LoginID", LOGIN).get("OutletID"));
        // The merchant's terminal, found by MerchantID "1", is now bound to outlet 2.
        assertEquals("2", server.store.find("terminals", "MerchantID", "1").get("MerchantOutletID").getAsString());
        String stored = new DataBaseHandler(login).getLoginResponse(LOGIN, "login");
        // The stored response is a JSON string, so the check looks for the exact key-value text.
        assertTrue(stored, stored.contains("\"OutletID\":\"2\""));
    }
}
