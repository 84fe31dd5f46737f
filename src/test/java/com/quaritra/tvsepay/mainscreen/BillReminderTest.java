package com.quaritra.tvsepay.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.database.DataBaseHandler;
import com.quaritra.tvsepay.util.PrefsManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Job 12: a stored bill reminder shows once on the main screen and becomes a notification. */
@RunWith(RobolectricTestRunner.class)
public class BillReminderTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void reminderAlertsOnceAndIsKeptAsNotification() throws Exception {
        server = Main.loggedIn();
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 3);
        PrefsManager.setPref("BillReminder", new SimpleDateFormat("yyyy/MM/dd").format(due.getTime()) + "~1~12");

        NavigationActivity nav = Main.home();
        String expected = nav.getString(R.string.expire_three_days) + " 3 days. \n" + nav.getString(R.string.rental_is) + " 1/12";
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
