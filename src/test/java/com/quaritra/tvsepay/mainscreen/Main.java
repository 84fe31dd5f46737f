package com.quaritra.tvsepay.mainscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.TestSupport;
import com.quaritra.tvsepay.activity.navigation.NavigationActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** What the main screen's tests share: a logged-in main screen, its drawer, dialogs, lists. */
final class Main {
    private Main() {
    }

    /** The stand-in server with the seeded operator logged in through LoginActivity (TestSupport.login). */
    static StubServer loggedIn() throws Exception {
        StubServer server = TestSupport.startServer();
        TestSupport.login(server);
        return server;
    }

    /** The main screen as login opens it, once the requests it sends on opening have come back. */
    static NavigationActivity home() throws InterruptedException {
        return home(new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class));
    }

    static NavigationActivity home(Intent intent) throws InterruptedException {
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        settle();
        return nav;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        TestSupport.idleUntil(condition);
    }

    static void settle() throws InterruptedException {
        TestSupport.settle();
    }

    /** Taps a drawer item as NavigationView would. */
    static void select(NavigationActivity nav, int itemId) throws InterruptedException {
        NavigationView drawer = nav.findViewById(R.id.nav_view);
        nav.onNavigationItemSelected(drawer.getMenu().findItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the drawer shows in the main screen's container. */
    static Fragment shown(NavigationActivity nav) {
        return nav.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message of a showing dialog, or null. */
    static String message(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) return null;
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Waits until a showing dialog's message contains the text. */
    static Dialog awaitDialog(String text) throws InterruptedException {
        final Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                String m = message(d);
                if (m != null && m.contains(text)) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits until the activity starts another screen, and answers that intent. */
    static Intent awaitNextActivity(Activity activity) throws InterruptedException {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Measures and lays out a list so its rows are bound, then returns the rows' texts. */
    static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(all(list.getChildAt(i)));
        return rows;
    }

    /** Every text under a view, joined. */
    static String all(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) b.append(all(g.getChildAt(i))).append(" | ");
        }
        return b.toString();
    }
}
