/*
 * Stand-in for the PIN pad SDK's PIN entry field (sdk.internal.pin.ui.widget.PinInputView), which no
 * registry serves. Only the members the app calls: it holds up to maxLength digits (key -1 deletes the
 * last one) and shows one asterisk per digit.
 */
package sdk.internal.pin.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class PinInputView extends TextView {
    private final int maxLength;
    private final StringBuilder input = new StringBuilder();

    public PinInputView(Context context, int maxLength) {
        super(context);
        this.maxLength = maxLength;
        setGravity(Gravity.CENTER);
    }

    public String getInput() {
        return input.toString();
    }

    public void inputKey(int key) {
        if (key == -1) {
            if (input.length() > 0) {
                input.deleteCharAt(input.length() - 1);
            }
        } else if (input.length() < maxLength) {
            input.append(key);
        }
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            stars.append('*');
        }
        setText(stars);
    }
}
