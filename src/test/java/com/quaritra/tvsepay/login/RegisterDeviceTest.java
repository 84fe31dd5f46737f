package com.quaritra.tvsepay.login;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.TestSupport;
import com.quaritra.tvsepay.activity.register.RegisterDeviceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Job 8: Settings' register device lists the merchant's other outlets and names the current one. */
@RunWith(RobolectricTestRunner.class)
public class RegisterDeviceTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        for (int id = 2; id <= 3; id++) {
            JsonObject outlet = server.store.table("outlets").get(0).getAsJsonObject().deepCopy();
            outlet.addProperty("ID", id);
            outlet.addProperty("OutletName", "Branch " + id);
            server.store.table("outlets").add(outlet);
        }
        TestSupport.login(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registerDevice_listsOtherOutlets() throws Exception {
        RegisterDeviceActivity screen = Robolectric.buildActivity(RegisterDeviceActivity.class).setup().get();
        Spinner outlets = screen.findViewById(R.id.sp_outlet_names);
        TestSupport.idleUntil(() -> outlets.getAdapter() != null);

        assertEquals(2, outlets.getAdapter().getCount());
        assertEquals("Branch 2", outlets.getAdapter().getItem(0));
        String current = server.store.find("outlets", "ID", "1").get("OutletName").getAsString();
        assertEquals(String.format(screen.getString(R.string.register_device_name), current),
                ((TextView) screen.findViewById(R.id.tv_registered_outlet_name)).getText().toString());
    }
}
