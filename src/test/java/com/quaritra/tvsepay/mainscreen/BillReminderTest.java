package com.quaritra.tvsepay.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.TestSupport;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.util.PrefsManager;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The bill reminder of the login answer (seeded "2024/01/31~1~12", a past date, so the
 * "today" text) shows once on the main screen after login and becomes a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class BillReminderTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void reminderOfTheLoginAlertsOnceAndIsKeptAsNotification() throws Exception {
        server = TestSupport.startServer();
        NavigationActivity nav = Main.home(TestSupport.login(server));
        String expected = nav.getString(R.string.expire_today) + " 1/12";
        Main.awaitDialog(expected);
        assertNull(PrefsManager.getStringPref("BillReminder"));
        List<String> notices = new DataBaseHandler(nav).getAllNotifications();
        assertEquals(1, notices.size());
        assertEquals(expected, notices.get(0));

        // Shown once: the next main screen has nothing to remind.
        NavigationActivity again = Main.home();
        assertEquals(1, new DataBaseHandler(again).getAllNotifications().size());
    }
}
