package com.quaritra.tvsepay.core;

import static org.junit.Assert.assertEquals;

import com.quaritra.tvsepay.database.DataBaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The offline-login store as LoginActivity keeps it: a stored login is found by user id and kind,
 * and a new login moves the active flag to the last user.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineLoginStoreTest {

    @Test
    public void storedLoginFoundByKind_activeFlagMovesToLastUser() {
        DataBaseHandler db = new DataBaseHandler(RuntimeEnvironment.getApplication());
        // LoginActivity's LoginResponse for a first login: all others inactive, then insert as active.
        db.updateALLLoginInActive();
        db.insertLoginResponse("101", "9876543210", "Pass@123", "{\"UID\":\"101\"}", "true");
        db.insertPackage("9876543210", "{\"Sale\":{}}");

        assertEquals("Pass@123", db.getLoginResponse("9876543210", "pin"));
        assertEquals("{\"UID\":\"101\"}", db.getLoginResponse("9876543210", "login"));
        assertEquals("{\"Sale\":{}}", db.getLoginResponse("9876543210", "package"));
        assertEquals("9876543210#Pass@123", db.getLoginResponse("9876543210", "credentials"));

        // A second operator logs in: the first is no longer active, so it isn't found.
        db.updateALLLoginInActive();
        db.insertLoginResponse("102", "9000000001", "Other@1", "{\"UID\":\"102\"}", "true");
        assertEquals("", db.getLoginResponse("9876543210", "pin"));
        assertEquals("Other@1", db.getLoginResponse("9000000001", "pin"));

        // The first logs in again: updated in place and made the active one.
        db.updateALLLoginInActive();
        db.updateLoginResponse("9876543210", "{\"UID\":\"101\",\"again\":true}");
        db.updateLoginIsActive("9876543210");
        assertEquals("{\"UID\":\"101\",\"again\":true}", db.getLoginResponse("9876543210", "login"));
        assertEquals("", db.getLoginResponse("9000000001", "login"));
    }
}
