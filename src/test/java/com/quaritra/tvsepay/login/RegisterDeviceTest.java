/*
 * Covers the register-device screen against the stub server after a login. The first test expects
 * two outlets in the spinner and a header naming the current outlet. It registers the second
 * entry, then checks that the terminal, the user and the OutletId pref all point at it, and that a
 * later offline login keeps its id and name. The second test removes one outlet from the store
 * first. It then expects a single entry, already selected, that can be registered.
 */
package com.quaritra.tvsepay.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.TestSupport;
import com.quaritra.tvsepay.activity.login.LoginActivity;
import com.quaritra.tvsepay.activity.register.RegisterDeviceActivity;
import com.quaritra.tvsepay.util.PrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

/**
 * Settings' register device lists the merchant's other outlets, names the current one and
 * registers this terminal to the chosen outlet, which a later offline login keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterDeviceTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.login(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registerDevice_listsOtherOutlets_registersTheChosenOne() throws Exception {
        RegisterDeviceActivity screen = Robolectric.buildActivity(RegisterDeviceActivity.class).setup().get();
        Spinner outlets = screen.findViewById(R.id.sp_outlet_names);
        // Waits for the adapter, since the spinner has none until the outlet list has been loaded.
        TestSupport.idleUntil(() -> outlets.getAdapter() != null);

        // The entry at index 1 must carry the name of store outlet ID 3. That is the outlet the
        // test selects and registers below.
        assertEquals(2, outlets.getAdapter().getCount());
        String chosen = server.store.find("outlets", "ID", "3").get("OutletName").getAsString();
        assertEquals(chosen, outlets.getAdapter().getItem(1));
        String current = server.store.find("outlets", "ID", "1").get("OutletName").getAsString();
        // The header is the register_device_name format string filled with the name of outlet ID
        // 1, the current outlet.
        assertEquals(String.format(screen.getString(R.string.register_device_name), current),
                ((TextView) screen.findViewById(R.id.tv_registered_outlet_name)).getText().toString());

        outlets.setSelection(1);
        // Waits until the spinner reports the new selection before clicking, so the screen
        // registers the chosen outlet and not the one first shown.
        TestSupport.idleUntil(() -> chosen.equals(outlets.getSelectedItem()));
        LoginTests.click(screen, R.id.btn_register_device);
        LoginTests.awaitDialog("Terminal registered to " + chosen);

        // The terminal row of merchant 1, the user row and the prefs must all have moved to outlet
        // 3.
        assertEquals("3", server.store.find("terminals", "MerchantID", "1").get("MerchantOutletID").getAsString());
        assertEquals("3", server.store.user("LoginID", TestSupport.LOGIN_ID).get("OutletID"));
        assertEquals("3", PrefsManager.getStringPref("OutletId"));

        // An offline login afterwards takes the outlet, id and name, from the stored login.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LoginActivity offline = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginTests.type(offline, R.id.edt_userId, TestSupport.LOGIN_ID);
        LoginTests.type(offline, R.id.edt_password, TestSupport.PASSWORD);
        LoginTests.click(offline, R.id.btn_login);
        // Advances the main looper clock by three seconds so that the login's delayed work runs
        // before the next activity is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        LoginTests.awaitNextActivity(offline);
        assertEquals("3", PrefsManager.getStringPref("OutletId"));
        assertEquals(chosen, PrefsManager.getStringPref("OutletName"));
    }

    @Test
    public void registerDevice_merchantWithTwoOutlets_offersTheOtherOne() throws Exception {
        // The merchant keeps two outlets: the current one and one other.
        server.store.table("outlets").remove(server.store.find("outlets", "ID", "2"));
        // After the removal the store keeps outlet ID 1, the current one, and outlet ID 3 for this
        // merchant.
        RegisterDeviceActivity screen = Robolectric.buildActivity(RegisterDeviceActivity.class).setup().get();
        Spinner outlets = screen.findViewById(R.id.sp_outlet_names);
        String other = server.store.find("outlets", "ID", "3").get("OutletName").getAsString();
        // The wait also ends if the register button is hidden, so a screen that offers no outlet
        // fails at the visibility check below instead of timing out.
        TestSupport.idleUntil(() -> outlets.getAdapter() != null
                || screen.findViewById(R.id.btn_register_device).getVisibility() != View.VISIBLE);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_register_device).getVisibility());
        assertEquals(1, outlets.getAdapter().getCount());
        assertEquals(other, outlets.getSelectedItem());
        LoginTests.click(screen, R.id.btn_register_device);
        LoginTests.awaitDialog("Terminal registered to " + other);
        assertEquals("3", PrefsManager.getStringPref("OutletId"));
    }
}
