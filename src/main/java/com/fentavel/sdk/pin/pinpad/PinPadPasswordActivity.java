/*
 * Shows a full-screen PIN entry screen built in code and reports the outcome through
 * PinPadManager.instance.pinEntryCallback. onCreate broadcasts the pinpad mode and stacks a
 * background view and the keypad. Unless the mode is NO_INPUTVIEW, it also adds a masked input
 * field and a title, then starts a one-shot timeout. Key presses arrive through the keyboard
 * listener: digits and delete fill either the PinInputView or the local pinBuffer, enter checks
 * the length against the manager's limits and returns one byte per digit, and cancel reports an
 * error. The timeout task races the cancel and enter paths, and TimerTask.cancel decides which one
 * reports; onDestroy stops the timer and broadcasts the mode off.
 */
package com.fentavel.sdk.pin.pinpad;

import sdk.internal.pin.ui.widget.PinInputView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * pin input window layout
 */
public class PinPadPasswordActivity extends Activity {
    /**
     * Boolean intent extra read in onCreate and sent as the pinpad mode broadcast; when the extra
     * is absent the mode is false.
     */
    public static final String DISABLE_SYSTEM_BARS_KEY = "DISABLE_SYSTEM_BARS";//disable show navigation bar

    public PinPadManager manager;
    public PinPadKeyboardView keyboardView;
    public PinInputView passwordView;
    public TextView tipView;
    /**
     * Taken by reference from manager.pinKeyMap and handed unchanged to PinPadKeyboardView.
     */
    public byte[] keyBytes;
    /**
     * Drives the single timeout task; it is cancelled on the cancel key, on an accepted enter and
     * in onDestroy.
     */
    public Timer timer;
    /**
     * Holds the typed digits only in NO_INPUTVIEW mode, where no PinInputView exists; its length
     * is capped at manager.maxPinLength.
     */
    public StringBuffer pinBuffer = new StringBuffer();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Announces the pinpad mode before anything else; onDestroy sends false to undo it.
        sendPinPadMode(getIntent().getBooleanExtra(DISABLE_SYSTEM_BARS_KEY, false));

        // PinPadManager.instance has to be set up before this screen starts, since its key map,
        // length limits, timeout and callback are all read below.
        manager = PinPadManager.instance;
        keyBytes = manager.pinKeyMap;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager wm = getWindowManager();
        Display defaultDisplay = wm.getDefaultDisplay();
        WindowManager.LayoutParams mNaviLayoutParams = getWindow().getAttributes();
        mNaviLayoutParams.format = PixelFormat.TRANSLUCENT;
        mNaviLayoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        mNaviLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        mNaviLayoutParams.x = 0;
        mNaviLayoutParams.y = 0;
        mNaviLayoutParams.alpha = 1;
        // The window is sized to the full display, so the height fractions used below are
        // fractions of the screen height.
        mNaviLayoutParams.width = defaultDisplay.getWidth();
        mNaviLayoutParams.height = defaultDisplay.getHeight();
        mNaviLayoutParams.dimAmount = 1;
        getWindow().setAttributes(mNaviLayoutParams);
        // setFlags with a zero value and the dim mask clears FLAG_DIM_BEHIND again, so the window
        // ends up without dimming.
        getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        RelativeLayout rlPwd = new RelativeLayout(this);
        RelativeLayout.LayoutParams rlPwdParams = new RelativeLayout.LayoutParams(
                mNaviLayoutParams.width, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlPwd.setLayoutParams(rlPwdParams);

        View view = new PinPadLayoutView(this);
        // Fixed ids 1 to 4 let the RelativeLayout ABOVE rules refer to sibling views.
        view.setId(1);
        RelativeLayout.LayoutParams paramPwd;
        // The background panel is taller when the input field and title must fit above the keypad:
        // on a 1280 px screen it is 704 px, against 512 px without them.
        if (PinPadManager.keyboardViewMode != PinKeyboardViewModeEnum.NO_INPUTVIEW) {
            paramPwd = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (mNaviLayoutParams.height * 0.55));
        } else {
            paramPwd = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (mNaviLayoutParams.height * 0.4));
        }
        paramPwd.addRule(RelativeLayout.CENTER_HORIZONTAL);
        paramPwd.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlPwd.addView(view, paramPwd);

        keyboardView = new PinPadKeyboardView(this, keyBytes);
        keyboardView.setId(2);
        // The keypad takes 36% of the height (460 px on 1280 px) and sits 20 dp above the bottom
        // edge.
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (mNaviLayoutParams.height * 0.36));
        lp2.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlPwd.addView(keyboardView, lp2);

        // passwordView and tipView stay null in NO_INPUTVIEW mode; the key handler reads the
        // PinInputView only outside that mode.
        if (PinPadManager.keyboardViewMode != PinKeyboardViewModeEnum.NO_INPUTVIEW) {
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
            passwordView = new PinInputView(this, manager.maxPinLength);
            passwordView.setId(3);
            passwordView.setWidth(width);
            // The input field is 8.5% of the height and sits directly above the keypad with a 1%
            // gap, giving 108 px and 12 px on a 1280 px screen.
            RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (mNaviLayoutParams.height * 0.085));
            lp3.addRule(RelativeLayout.ABOVE, keyboardView.getId());
            lp3.setMargins(10, 0, 10, (int) (mNaviLayoutParams.height * 0.01));
            rlPwd.addView(passwordView, lp3);

            tipView = new TextView(this);
            tipView.setId(4);
            // The title text comes from static titles on PinPadManager, picked by offlinePinMode.
            if (manager.offlinePinMode) {
                tipView.setText(PinPadManager.offlinePinTitle);
            } else {
                tipView.setText(PinPadManager.inputPinTitle);
            }
            tipView.setGravity(Gravity.CENTER_VERTICAL);
            tipView.setWidth(width);
            tipView.setTextSize(18);
            tipView.setTextColor(0xBB3399FF);
            RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (mNaviLayoutParams.height * 0.065));
            lp4.addRule(RelativeLayout.ABOVE, passwordView.getId());
            lp4.setMargins(10, 0, 10, 0);
            rlPwd.addView(tipView, lp4);
        }
        setContentView(rlPwd);

        mNaviLayoutParams.width = defaultDisplay.getWidth();
        mNaviLayoutParams.height = defaultDisplay.getHeight();
        getWindow().setAttributes(mNaviLayoutParams);

        // The timeout in seconds becomes milliseconds, so 60 gives 60000. The task runs once on
        // the timer's own thread, closes the screen and reports -1512.
        timer = new Timer();
        final TimerTask timeoutTask = new TimerTask() {
            @Override
            public void run() {
                finish();
                manager.pinEntryCallback.onPinError(-1512);
            }
        };
        timer.schedule(timeoutTask, manager.timeoutSeconds * 1000);

        keyboardView.setOnKeyBoardClickListener(new PinPadKeyboardView.OnKeyBoardClickListener() {
            @Override
            public void getNumber(int i) {
                // Keypad codes: 10 is cancel, 11 is enter, -1 is delete, and other values are
                // digits.
                if (i == 10) {//cancel
                    // cancel() returns false when the timeout task has already run. In that case
                    // the timeout's -1512 stays the only report and -1511 is not sent as well.
                    if (!timeoutTask.cancel()) {
                        return;
                    }
                    timer.cancel();
                    finish();
                    manager.pinEntryCallback.onPinError(-1511);
                } else if (i == 11) {//enter
                    String pinStr = "";
                    if (PinPadManager.keyboardViewMode != PinKeyboardViewModeEnum.NO_INPUTVIEW) {
                        pinStr = getPasswordView(PinPadPasswordActivity.this).getInput();
                    } else {
                        pinStr = pinBuffer.toString();
                    }
                    // With pinEntryFlag 1 the PIN may be empty or must be between minPinLength and
                    // maxPinLength; with flag 0 only the minimum is checked. For example, with min
                    // 4 and max 6, flag 1 accepts "" and "1234" but not "123". Any case that fails
                    // the check does nothing and leaves the screen open.
                    if ((manager.pinEntryFlag == 1 && (pinStr.length() == 0 || pinStr.length() >= manager.minPinLength && pinStr.length() <= manager.maxPinLength) || (manager.pinEntryFlag == 0 && pinStr.length() >= manager.minPinLength))) {
                        // Each character is parsed as a decimal digit and stored as its value, not
                        // its character code: "1234" becomes {0x01, 0x02, 0x03, 0x04}, and an
                        // empty PIN gives an empty array.
                        byte[] accountBuffer = new byte[pinStr.length()];
                        int index = 0;
                        while (index < pinStr.length()) {
                            String c = pinStr.substring(index, index + 1);
                            int key = Integer.valueOf(c);
                            if (key == 0) {
                                accountBuffer[index] = 0x00;
                            }
                            if (key == 1) {
                                accountBuffer[index] = 0x01;
                            }
                            if (key == 2) {
                                accountBuffer[index] = 0x02;
                            }
                            if (key == 3) {
                                accountBuffer[index] = 0x03;
                            }
                            if (key == 4) {
                                accountBuffer[index] = 0x04;
                            }
                            if (key == 5) {
                                accountBuffer[index] = 0x05;
                            }
                            if (key == 6) {
                                accountBuffer[index] = 0x06;
                            }
                            if (key == 7) {
                                accountBuffer[index] = 0x07;
                            }
                            if (key == 8) {
                                accountBuffer[index] = 0x08;
                            }
                            if (key == 9) {
                                accountBuffer[index] = 0x09;
                            }
                            index++;
                        }
                        // The timer is cancelled before the callback runs; if the timeout already
                        // fired, nothing more is reported here.
                        if (!timeoutTask.cancel()) {
                            return;
                        }
                        timer.cancel();
                        // Success is reported before finish(), whereas the cancel path finishes
                        // first and reports afterwards.
                        manager.pinEntryCallback.onPinSuccess(accountBuffer);
                        finish();
                    }
                } else {//user input
                    if (PinPadManager.keyboardViewMode != PinKeyboardViewModeEnum.NO_INPUTVIEW) {
                        getPasswordView(PinPadPasswordActivity.this).inputKey(i);
                    } else {
                        // Delete on an empty buffer is ignored, and digits beyond maxPinLength are
                        // dropped.
                        if (i == -1) {// delete
                            if (pinBuffer.length() != 0)
                                pinBuffer.deleteCharAt(pinBuffer.length() - 1);
                        } else {
                            if (pinBuffer.length() < manager.maxPinLength)
                                pinBuffer.append(i);
                        }

                        // The shared edit text shows one asterisk per buffered digit, so three
                        // digits show "***".
                        String RetStr = "";
                        for (int k = 0; k < pinBuffer.length(); k++) {
                            RetStr += "*";
                        }
                        PinPadManager.editTextView.setText(RetStr);
                    }
                }
            }
        });
    }

    /**
     * The back key is swallowed, so the screen is left through cancel, an accepted enter or the
     * timeout.
     */
    @Override
    public void onBackPressed() {

    }



    /**
     * Returns the input field, which is null when the mode is NO_INPUTVIEW.
     */
    public static PinInputView getPasswordView(PinPadPasswordActivity pinPadActivity) {
        return pinPadActivity.passwordView;
    }

    @Override
    public void onDestroy() {
        // Stops the timeout so it cannot fire after the screen is gone, then broadcasts the mode
        // off.
        timer.cancel();
        sendPinPadMode(false);
        super.onDestroy();
    }

    private void sendPinPadMode(boolean mode) {
        // Sends an implicit broadcast that carries the mode in the boolean extra pinpad_enable.
        Intent intent = new Intent("zcs.action.PINPAD_MODE");
        intent.putExtra("pinpad_enable", mode);
        sendBroadcast(intent);
    }
}
