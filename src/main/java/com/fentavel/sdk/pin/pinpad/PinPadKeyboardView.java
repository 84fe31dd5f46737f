/*
 * Draws a PIN keypad as a 4x4 grid of labelled keys and reports a key code when a finger lifts on
 * the key it pressed. The byte[] constructor builds the keys label table, onMeasure sets key and
 * text sizes from the view size, and onDraw paints the key backgrounds and labels, then the grid
 * lines. Touch events move a selection held in selectedRow and selectedCol, and drawKey reads it
 * to choose the pressed colour. The right column holds cancel, backspace and a confirm key two
 * rows tall. The codes are the same as in PinPadKeyBoard: 0-9 digit slots, 10 cancel, -1 backspace
 * and 11 confirm.
 */
package com.fentavel.sdk.pin.pinpad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fentavel.sdk.R;

public class PinPadKeyboardView extends View {
    public interface OnKeyBoardClickListener {
        public void getNumber(int number);
    }
    public OnKeyBoardClickListener listener;

    /**
     * Labels indexed [row][col]. Only the byte[] constructor fills this table, and [3][3] is never
     * drawn because the confirm key covers that cell.
     */
    public String[][] keys = new String[4][4];

    // Paint
    public Paint backgroundPaint;
    public Paint pressedPaint;
    public Paint textPaint;
    public Paint redPaint;
    public Paint yellowPaint;
    public Paint greenPaint;
    public Paint lightRedPaint;
    public Paint lightYellowPaint;
    public Paint lightGreenPaint;
    public Paint linePaint;

    // Graphic Property
    public int normalKeyColor;
    public int pressedKeyColor;
    public int textColor;
    public float keyWidth;
    public float keyHeight;
    /**
     * The space between and around keys; the layout maths multiplies it in, and onMeasure leaves
     * it at zero.
     */
    public float keyGap;

    /**
     * -1 in both fields means no key is selected.
     */
    public int selectedRow = -1;
    public int selectedCol = -1;

    public int viewWidth = 0;
    public int viewHeight = 0;

    public Context context;

    public PinPadKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinPadKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * context is assigned before fillKeys because getKeyLabel and the string lookups read it. The
     * attribute constructors leave both context and keys unset.
     */
    public PinPadKeyboardView(Context context, byte[] keyValues) {
        this(context, (AttributeSet) null);
        this.context = context;
        fillKeys(keyValues);
    }

    private void initPaints() {
        // Colors
        normalKeyColor = Color.parseColor("#F0F0F0");
        pressedKeyColor = Color.parseColor("#CCCCCC");
        textColor = Color.parseColor("#333333");

        // Background Paint
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(normalKeyColor);

        // Pressed Paint
        pressedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pressedPaint.setStyle(Paint.Style.FILL);
        pressedPaint.setColor(pressedKeyColor);

        // Text Paint
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(48);

        // Red Paint (Cancel)
        redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        redPaint.setStyle(Paint.Style.FILL);
        redPaint.setColor(Color.parseColor("#FF0000"));

        // Light Red Paint (Cancel Pressed)
        lightRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lightRedPaint.setStyle(Paint.Style.FILL);
        lightRedPaint.setColor(Color.parseColor("#EE1111"));

        // Yellow Paint (Backspace)
        yellowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        yellowPaint.setStyle(Paint.Style.FILL);
        yellowPaint.setColor(Color.parseColor("#FFFF00"));

        // Light Yellow Paint (Backspace Pressed)
        lightYellowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lightYellowPaint.setStyle(Paint.Style.FILL);
        lightYellowPaint.setColor(Color.parseColor("#EEEE11"));

        // Green Paint (Confirm)
        greenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        greenPaint.setStyle(Paint.Style.FILL);
        greenPaint.setColor(Color.parseColor("#00FF00"));

        // Light Green Paint (Confirm Pressed)
        lightGreenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lightGreenPaint.setStyle(Paint.Style.FILL);
        lightGreenPaint.setColor(Color.parseColor("#11EE11"));

        // Line Paint
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.parseColor("#d2d6db"));
    }

    /**
     * Slot i of keyValues goes to row i / 3, column i % 3 for i from 0 to 8, and slot 9 goes to
     * [3][1]. The right column gets the cancel, backspace and confirm strings. keyValues needs at
     * least ten entries.
     */
    private void fillKeys(byte[] keyValues) {
        // First Row
        keys[0][0] = getKeyLabel(context, String.valueOf(keyValues[0]));
        keys[0][1] = getKeyLabel(context, String.valueOf(keyValues[1]));
        keys[0][2] = getKeyLabel(context, String.valueOf(keyValues[2]));
        keys[0][3] = context.getString(R.string.pinpad_keyboard_cancel);

        // Second Row
        keys[1][0] = getKeyLabel(context, String.valueOf(keyValues[3]));
        keys[1][1] = getKeyLabel(context, String.valueOf(keyValues[4]));
        keys[1][2] = getKeyLabel(context, String.valueOf(keyValues[5]));
        keys[1][3] = context.getString(R.string.pinpad_keyboard_backspace);

        // Third Row
        keys[2][0] = getKeyLabel(context, String.valueOf(keyValues[6]));
        keys[2][1] = getKeyLabel(context, String.valueOf(keyValues[7]));
        keys[2][2] = getKeyLabel(context, String.valueOf(keyValues[8]));
        keys[2][3] = context.getString(R.string.pinpad_keyboard_confirm);

        // Fourth Row
        keys[3][0] = "";
        keys[3][1] = getKeyLabel(context, String.valueOf(keyValues[9]));
        keys[3][2] = "";
        keys[3][3] = "";
    }

    /**
     * Key size and text size come only from here, so drawing and hit-testing see zero-size keys
     * until the first measure pass.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // Calculate key size
        float totalGap = keyGap * 5;
        // With keyGap at zero, each key is a quarter of the view; a 1080 by 1200 view gives 270 by
        // 300 keys.
        keyWidth = (viewWidth - totalGap) / 4;
        keyHeight = (viewHeight - totalGap) / 4;
        keyGap = 0;

        // Adjust text size
        textPaint.setTextSize(dpToPx(viewHeight / 8));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawKeys(canvas);
        // The grid is drawn after the keys so the key fills do not hide the lines.
        drawGrid(canvas);
    }

    private void drawGrid(Canvas canvas) {
        for (int i = 0; i < 5; i++) {
            // The five vertical lines include the outer left and right edges.
            float x = viewWidth * i / 4;
            canvas.drawLine(x, 0, x, viewHeight, linePaint);
        }
        for (int i = 0; i < 5; i++) {
            if (i < 3) {
                float y = viewHeight * i / 4;
                canvas.drawLine(0, y, viewWidth, y, linePaint);
            } else {
                // The lines at three quarters of the height and at the bottom stop at three
                // quarters of the width; the first would otherwise cross the tall confirm key.
                float y = viewHeight * i / 4;
                canvas.drawLine(0, y, viewWidth * 3 / 4, y, linePaint);
            }
        }
    }

    private void drawKeys(Canvas canvas) {
        for (int row = 0; row < keys.length; row++) {
            for (int col = 0; col < keys[row].length; col++) {
                drawKey(canvas, row, col);
            }
        }
    }

    /**
     * [3][3] is skipped because the rect for [2][3] already reaches into that cell; drawing it
     * would put a second box and label over confirm's lower half.
     */
    private void drawKey(Canvas canvas, int row, int col) {
        // Skip the Empty space key
        if (row == 3 && col == 3) {
            return;
        }

        // A key starts at its column and row times the key pitch, plus the leading gap; with
        // keyGap at zero, [1][2] starts at (2*keyWidth, keyHeight).
        float left = col * (keyWidth + keyGap) + keyGap;
        float top = row * (keyHeight + keyGap) + keyGap;
        float right = left + keyWidth;
        float bottom = top + keyHeight;

        RectF keyRect;

        // The confirm key spans two rows
        if (row == 2 && col == 3) {
            keyRect = new RectF(left, top, right, bottom + keyHeight);
        } else {
            keyRect = new RectF(left, top, right, bottom);
        }

        // Special backgrounds for service buttons
        if (col == 3) {
            if (row == 0) {  // Cancel
                if (row == selectedRow && col == selectedCol) {
                    canvas.drawRect(keyRect, lightRedPaint);
                } else {
                    canvas.drawRect(keyRect, redPaint);
                }
            } else if (row == 1) {  // Backspace
                if (row == selectedRow && col == selectedCol) {
                    canvas.drawRect(keyRect, lightYellowPaint);
                } else {
                    canvas.drawRect(keyRect, yellowPaint);
                }
            } else if (row == 2 || row == 3) {  // Confirm
                // Confirm shows as pressed when either of its cells is selected, because findKeyAt
                // returns [3][3] for a touch in its lower half.
                if ((selectedRow == 2 || selectedRow == 3) && col == selectedCol) {
                    canvas.drawRect(keyRect, lightGreenPaint);
                } else {
                    canvas.drawRect(keyRect, greenPaint);
                }
            }
        } else {
            // Normal number key
            if (row == selectedRow && col == selectedCol) {
                canvas.drawRect(keyRect, pressedPaint);
            } else {
                canvas.drawRect(keyRect, backgroundPaint);
            }
        }

        String keyText = keys[row][col];
        drawLabel(canvas, keyText, keyRect);
    }

    private void drawLabel(Canvas canvas, String text, RectF keyRect) {
        float centerX = keyRect.centerX();
        float centerY = keyRect.centerY();

        // Calculate the y position for centering text
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // FontMetrics.top is negative and bottom is positive, so subtracting their mean centres
        // the glyph box on centerY; top -40 and bottom 10 put the baseline 15 below the centre.
        float textY = centerY - (fontMetrics.top + fontMetrics.bottom) / 2;

        canvas.drawText(text, centerX, textY, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // Every event returns true, so the view takes the whole gesture, including actions it
        // ignores.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                selectAt(x, y);
                return true;

            case MotionEvent.ACTION_MOVE:
                updateSelection(x, y);
                return true;

            case MotionEvent.ACTION_UP:
                handleRelease(x, y);
                return true;

            case MotionEvent.ACTION_CANCEL:
                clearSelection();
                return true;
        }
        return true;
    }

    private void selectAt(float x, float y) {
        int[] position = findKeyAt(x, y);
        if (position != null) {
            selectedRow = position[0];
            selectedCol = position[1];
            invalidate();
        }
    }

    /**
     * Sliding to another key moves the selection; sliding off the grid clears it, so a release
     * there reports nothing.
     */
    private void updateSelection(float x, float y) {
        int[] position = findKeyAt(x, y);
        if (position != null) {
            if (position[0] != selectedRow || position[1] != selectedCol) {
                selectedRow = position[0];
                selectedCol = position[1];
                invalidate();
            }
        } else {
            clearSelection();
        }
    }

    private void handleRelease(float x, float y) {
        int[] position = findKeyAt(x, y);
        // A code is sent only when the finger lifts on the key that is still selected, so pressing
        // one key and releasing on another does nothing.
        if (position != null && position[0] == selectedRow && position[1] == selectedCol) {
            if (listener != null) {
                int keyCode = getKeyCode(selectedRow, selectedCol);
                // -4 marks the cells with no action, [3][0] and [3][2].
                if (keyCode != -4) {
                    listener.getNumber(keyCode);
                }
            }
        }
        // The selection is cleared after every release, whether or not a code was sent.
        clearSelection();
    }

    private void clearSelection() {
        selectedRow = -1;
        selectedCol = -1;
        invalidate();
    }

    private int[] findKeyAt(float x, float y) {
        for (int row = 0; row < keys.length; row++) {
            for (int col = 0; col < keys[row].length; col++) {
                float left = col * (keyWidth + keyGap) + keyGap;
                float top = row * (keyHeight + keyGap) + keyGap;
                float right = left + keyWidth;
                float bottom = top + keyHeight;

                // Bounds are inclusive and the scan returns the first match, so a point on a
                // shared edge belongs to the key above or to the left. A point outside the grid
                // gives null.
                if (x >= left && x <= right && y >= top && y <= bottom) {
                    return new int[]{row, col};
                }
            }
        }
        return null;
    }

    private int getKeyCode(int row, int col) {
        // The right column is checked first: [0][3] is cancel 10, [1][3] is backspace -1, and
        // [2][3] and [3][3] are both confirm 11.
        if (col == 3) {
            if (row == 0) return 10; // Cancel
            if (row == 1) return -1; // Backspace
            if (row == 2 || row == 3) return 11; // Confirm
            return -4;
        }

        if (row == 3) {
            if (col == 1) return 9;
            if (col == 3) return 11; // Confirm (Alternate Position)
            return -4;
        }

        // Digit slots run row by row, so [1][2] gives 5.
        return row * 3 + col;
    }

    public void setNormalKeyColor(int color) {
        this.normalKeyColor = color;
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setPressedKeyColor(int color) {
        this.pressedKeyColor = color;
        pressedPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        textPaint.setColor(color);
        invalidate();
    }

    /**
     * onMeasure sets the text size again, so a size set here lasts only until the next measure
     * pass.
     */
    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    public void setOnKeyBoardClickListener(OnKeyBoardClickListener listener) {
        this.listener = listener;
    }

    private String getKeyLabel(Context context, String key) {
        int keyLabel = Integer.valueOf(key);
        return getArrayItem(context, keyLabel, R.array.pinpad_keyboard_number);
    }

    public static String getArrayItem(Context context, int item, int array) {
        String[] arr = context.getResources().getStringArray(array);
        // An index outside the pinpad_keyboard_number array, such as one from a negative byte,
        // falls back to the pinpad_unknown string.
        if (item >= 0 && item < arr.length) {
            return arr[item];
        }
        return context.getResources().getString(R.string.pinpad_unknown);
    }

    /**
     * Divides by the display density and rounds half up; onMeasure passes viewHeight / 8, so an
     * 800-pixel height at density 2 gives 100 / 2 = 50.
     */
    private int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp / density + 0.5f);
    }
}
