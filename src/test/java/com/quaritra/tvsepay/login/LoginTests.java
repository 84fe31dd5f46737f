package com.quaritra.tvsepay.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaritra.tvsepay.TestSupport;

import org.robolectric.shadows.ShadowDialog;

/** Small helpers of the login part's tests: permissions, typing, clicking, dialogs, next screen. */
final class LoginTests {
    private LoginTests() {
    }

    /** The screens go on only when the phone-state permission is held. */
    static void grantPermissions() {
        TestSupport.grantPermissions();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The message of a showing dialog, or null. */
    static String message(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) return null;
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Waits until a showing dialog carries the message. */
    static Dialog awaitDialog(String text) throws InterruptedException {
        final Dialog[] found = new Dialog[1];
        TestSupport.idleUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (text.equals(message(d))) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The next screen of the app the activity starts (TestSupport.awaitNextActivity). */
    static Intent awaitNextActivity(Activity activity) throws InterruptedException {
        return TestSupport.awaitNextActivity(activity);
    }
}
