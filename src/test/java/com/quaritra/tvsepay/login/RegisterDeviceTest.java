package com.quaritra.tvsepay.login;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;
import android.widget.TextView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.TestSupport;
import com.quaritra.tvsepay.activity.register.RegisterDeviceActivity;
import com.quaritra.tvsepay.util.PrefsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Job 8: Settings' register device lists the merchant's other outlets, names the current one and
 * registers this terminal to the chosen outlet.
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
        TestSupport.idleUntil(() -> outlets.getAdapter() != null);

        assertEquals(2, outlets.getAdapter().getCount());
        String chosen = server.store.find("outlets", "ID", "3").get("OutletName").getAsString();
        assertEquals(chosen, outlets.getAdapter().getItem(1));
        String current = server.store.find("outlets", "ID", "1").get("OutletName").getAsString();
        assertEquals(String.format(screen.getString(R.string.register_device_name), current),
                ((TextView) screen.findViewById(R.id.tv_registered_outlet_name)).getText().toString());

        outlets.setSelection(1);
        TestSupport.idleUntil(() -> chosen.equals(outlets.getSelectedItem()));
        LoginTests.click(screen, R.id.btn_register_device);
        LoginTests.awaitDialog("Terminal registered to " + chosen);

        assertEquals("3", server.store.find("terminals", "MerchantID", "1").get("MerchantOutletID").getAsString());
        assertEquals("3", server.store.user("LoginID", TestSupport.LOGIN_ID).get("OutletID"));
        assertEquals("3", PrefsManager.getStringPref("OutletId"));
    }
}
