/*
 * Opens the change PIN screen from settings on the main screen and tries it three times. A
 * two-digit old PIN must set the pin_should error on the old PIN field. An old PIN of 0000 must be
 * refused by the server and leave the stored password unchanged. The right old PIN must set 4321
 * on the server, and a final login with 4321 confirms the change.
 */
package com.quaritra.tvsepay.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.TestSupport;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;
import com.quaritra.tvsepay.fragment.ChangePasswordFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Change PIN from the settings menu; the server checks the old PIN and takes the new one. */
@RunWith(RobolectricTestRunner.class)
public class ChangePinTest {
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void wrongOldPinIsRefused_rightOneChangesThePin() throws Exception {
        server = Main.loggedIn();
        NavigationActivity nav = Main.home();
        Main.select(nav, R.id.nav_setting);
        Main.settle();
        // The tap replaces the settings fragment, and settle lets that finish before the fragment
        // type is checked.
        Main.shown(nav).getView().findViewById(R.id.tv_changepass).performClick();
        Main.settle();
        assertTrue(Main.shown(nav) instanceof ChangePasswordFragment);
        View screen = Main.shown(nav).getView();
        EditText old = screen.findViewById(R.id.edtExistpswd);

        Main.type(screen, R.id.edtExistpswd, "12");
        Main.type(screen, R.id.edtnewPassword_change, "4321");
        Main.type(screen, R.id.edtconformpswd_change, "4321");
        screen.findViewById(R.id.btnSubmit_change).performClick();
        // Refused on the device: the error is set on the old PIN field, not shown in a dialog.
        assertEquals(nav.getString(R.string.pin_should), String.valueOf(old.getError()));

        Main.type(screen, R.id.edtExistpswd, "0000");
        screen.findViewById(R.id.btnSubmit_change).performClick();
        Main.awaitDialog("Current PIN is incorrect.");
        // The server user's Password field holds the PIN, so after the refusal it must still be
        // the original one.
        assertEquals(TestSupport.PASSWORD, server.store.user("LoginID", TestSupport.LOGIN_ID).get("Password"));

        Main.type(screen, R.id.edtExistpswd, TestSupport.PASSWORD);
        screen.findViewById(R.id.btnSubmit_change).performClick();
        Main.awaitDialog("PIN changed successfully.");
        assertEquals("4321", server.store.user("LoginID", TestSupport.LOGIN_ID).get("Password"));
        // Logging in again with 4321 shows that the server now accepts the new PIN.
        TestSupport.login(server, TestSupport.LOGIN_ID, "4321");
    }
}
