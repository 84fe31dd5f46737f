/*
 * Launches the login screen against a local stub server under Robolectric and checks that it opens
 * pointed at that server. The test starts the server, clears the saved address, and builds the
 * activity through setup. It then prints the visible texts of the window, and asserts that the
 * address pref matches the server and that the login button shows.
 */
package com.quaritra.tvsepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaritra.tvsepay.activity.login.LoginActivity;
import com.quaritra.tvsepay.util.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The start (README: "Start the app"): the stand-in server, then the launcher activity under
 * Robolectric; prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherShowsTheLoginScreenPointedAtTheServer() throws Exception {
        StubServer server = TestSupport.startServer();
        try {
            // The pref that startServer just wrote is cleared, so the assertion below passes only
            // if the launch writes it again.
            PrefsManager.remove("IP");
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            List<String> texts = new ArrayList<>();
            collect(login.getWindow().getDecorView(), texts);
            System.out.println("First screen (" + login.getClass().getSimpleName() + ") shows: " + texts);

            // native getUrl() gave the address of the server that the setting names
            assertEquals(server.baseUrl(), PrefsManager.getStringPref("IP"));
            assertTrue(login.findViewById(R.id.btn_login).isShown());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop();
        }
    }

    private static void collect(View view, List<String> texts) {
        // Returning before the recursion drops a hidden view's whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text wins over hint, so an empty field with hint "User ID" is listed as "[User ID]".
            if (text != null && text.length() > 0) texts.add(text.toString());
            else if (hint != null && hint.length() > 0) texts.add("[" + hint + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
