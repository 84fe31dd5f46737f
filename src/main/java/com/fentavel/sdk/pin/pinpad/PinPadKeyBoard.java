/*
 * Draws a PIN keypad on a grid of quarter-width, quarter-height cells and turns touches into key
 * codes. onMeasure stores the view size and sizes the paints. onDraw then uses that size to paint
 * the pressed highlight, the grid lines, the digit labels from keyValues and the coloured cancel,
 * backspace and confirm areas. A touch-down stores the key under the finger in selectedKey and
 * redraws, and a touch-up posts that code to the handler, which passes it to the listener and
 * clears the highlight. Codes 0-9 are digit slots, 10 is cancel, 11 is confirm, -1 is backspace
 * and -4 is a point outside every key.
 */
package com.fentavel.sdk.pin.pinpad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fentavel.sdk.R;

import java.util.Locale;

public class PinPadKeyBoard extends View {
	/**
	 * Means no key is pressed; the handler skips the listener for this value, and the highlight
	 * resets to it after release.
	 */
	public static final int NO_KEY = -2;
	public static final int MSG_KEY_SELECTED = 1;

	/*
	 * variables
	 */
	public Paint textPaint = new Paint();			// draw digit text
	public Paint linePaint = new Paint();			// draw button lines
	public Paint outlinePaint = new Paint();
	public Paint highlightPaint = new Paint();
	public Paint buttonTextPaint = new Paint();	// draw confirm/cancel text

	public int width = 0;
	public int height = 0;

	public int selectedKey = NO_KEY; 				// current pressed key
	/**
	 * Delivers the released code after onTouchEvent returns. Any code but NO_KEY reaches
	 * listener.getNumber without a null check, including -1, 10, 11 and -4, so setListener has to
	 * come before the first touch-up.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == MSG_KEY_SELECTED) {
				if (msg.arg1 != NO_KEY) {
					listener.getNumber(msg.arg1);
				}
				// release button paint when touch up
				selectedKey = NO_KEY;
				// Clearing the key and redrawing 50 ms later keeps the grey pressed cell on screen
				// briefly after the finger lifts.
				postInvalidateDelayed(50);
			}
		}
	};

	/**
	 * callback for pressed keys
	 */
	public interface OnKeyBoardClickListener {
		public void getNumber(int number);
	}
	public OnKeyBoardClickListener listener;

    /*
     * Context
     */
    public Context context;

	/**
	 * Entry i is the digit value shown in slot i; onDraw reads slots 0-9, so this needs at least
	 * ten entries, and only the two-argument constructor sets it.
	 */
	public byte[] keyValues;
    /*
     * constructor with context and key layout
     */
    public PinPadKeyBoard(Context context, byte[] keyValues) {
        super(context);
        this.context = context;
        this.keyValues = keyValues;
	}

    /*
     * constructor
     */
    public PinPadKeyBoard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * constructor
     */
    public PinPadKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	/**
	 * draw the keyboard
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// draw background
		canvas.drawColor(Color.WHITE);

        // draw pressed button in grey colour
		linePaint.setColor(Color.parseColor("#d2d6db"));
    	// Slots 0-8 form a 3x3 block at column selectedKey % 3 and row selectedKey / 3. For 5 that
    	// is column 2, row 1: a rect from 2/4 to 3/4 of the width and from 1/4 to 2/4 of the
    	// height, moved in one pixel at the top and left.
    	if (selectedKey < 9 && selectedKey >= 0) {
			canvas.drawRect((float) width * (selectedKey % 3) / 4 + 1, (float) height * (selectedKey / 3) / 4 + 1, (float) width * ((selectedKey % 3) + 1) / 4, (float) height * ((selectedKey / 3) + 1) / 4, linePaint);
    	} else if(selectedKey == 9) {
    		// Slot 9 is shaded from the left edge to three quarters of the width; its left quarter
    		// is later painted over by the red cancel rect.
    		canvas.drawRect(0 * (float) width, (float) height * 3 / 4 + 1, (float) width * 3 / 4, height, linePaint);
    	}

        // draw line between buttons
    	linePaint.setColor(Color.parseColor("#8c8c8c"));
    	canvas.drawLine(width - 1, 0, width - 1, height, linePaint);
        canvas.drawLine(0, height - 1, width, height - 1, linePaint);
        // Indexes 0-3 also draw the grid lines, and indexes 0-8 draw the nine top-left digit
        // labels.
        for (int i = 0; i < 9; i++) {
            if (i < 4) {
            	// The vertical line at half width stops at three quarters of the height so it does
            	// not cut the wide slot 9 key.
            	if (i == 2) {
            		canvas.drawLine(width * i / 4, 0, width * i / 4, height * 3 / 4, linePaint);
            	} else {
            		canvas.drawLine(width * i / 4, 0, width * i / 4, height, linePaint);
            	}
            }
            if (i < 4) {
            	// The lines at one and three quarters of the height stop at three quarters of the
            	// width, so the right column stays as two half-height keys: backspace above,
            	// confirm below.
            	if(i == 1 || i == 3) {
            		canvas.drawLine(0, height * i / 4, width * 3 / 4, height * i / 4, linePaint);
            	} else {
            		canvas.drawLine(0, height * i / 4, width, height * i / 4, linePaint);
            	}

            }

            // The label x is the centre of the column, 1/8, 3/8 or 5/8 of the width, moved left by
            // width/48. The y is (2*row+1)/8 of the height, moved down by height/24. For slot 4
            // that gives 3/8 width minus width/48 and 3/8 height plus height/24.
            canvas.drawText(getKeyLabel(context, String.valueOf(keyValues[i])), (float) width * ((i % 3 - 1) * 2 + 3) / 8 - width / 48, (float) height * (1 + (i / 3) * 2) / 8 + height / 24, textPaint);
        }
        
        canvas.drawText(getKeyLabel(context, String.valueOf(keyValues[9])), width / 2 - width / 64, height * 7 / 8 + height / 24, textPaint);
		//color
		linePaint.setColor(Color.parseColor("#FF0000"));
		canvas.drawRect(1, (height * 3 / 4) + 1, width / 4, height - 1, linePaint); // cancel key
		linePaint.setColor(Color.parseColor("#FFFF00"));
		canvas.drawRect((width * 3 / 4) + 1, 1, width - 1, height / 2 - 1, linePaint); // backspace key
		linePaint.setColor(Color.parseColor("#00FF00"));
		canvas.drawRect((width * 3 / 4) + 1, height / 2 + 1, width - 1, height - 1, linePaint); // confirm key

		// add confirm and cancel text
		Locale.getDefault().toString();
		Locale locale = Locale.CHINESE;
		// The button text size follows the height: 1/13 for confirm and cancel, then 1/11 for
		// backspace.
		buttonTextPaint.setTextSize(height / 13);
		canvas.drawText(context.getString(R.string.pinpad_keyboard_confirm), width * 13 / 16 - width / 24, height * 13 / 16 - height / 24, buttonTextPaint);
		canvas.drawText(context.getString(R.string.pinpad_keyboard_cancel), width / 16 - width / 24, height * 7 / 8 + height / 24, buttonTextPaint);
        // draw backspace text
        buttonTextPaint.setTextSize(height / 11);
        canvas.drawText(context.getString(R.string.pinpad_keyboard_backspace), width * 13 / 16 - width / 24, height * 5 / 16 - height / 24, buttonTextPaint);
    }

    /**
     * store the measured size and set up the paints
     */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// onDraw and getKeyAt read these values, so before the first measure pass every touch
		// falls outside all regions and returns -4.
		width = this.getMeasuredWidth();
		height = this.getMeasuredHeight();
		
		textPaint.setColor(Color.BLACK);
		// This is integer division, so a 900-pixel height gives a digit text size of 100.
		float textSize = height / 9;
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);

		// set line paint
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(0.6f);
		linePaint.setStyle(Paint.Style.FILL); 

        // set outline paint
        outlinePaint.setStrokeWidth(4);
        outlinePaint.setColor(Color.BLACK);
        outlinePaint.setStyle(Paint.Style.FILL);
        outlinePaint.setAntiAlias(true);

        // set highlight paint
        highlightPaint.setStrokeWidth(2);
        highlightPaint.setColor(Color.WHITE);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setAntiAlias(true);

        // set button text paint
		buttonTextPaint.setColor(Color.WHITE);
		buttonTextPaint.setTextSize(height / 11);
		buttonTextPaint.setAntiAlias(true);
	}

	/**
	 * touch event
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only down and up are handled. Sliding to another key leaves selectedKey unchanged, so
		// the key under the first touch is the one reported.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			selectedKey = getKeyAt(event.getX(), event.getY());

			// update the button selected effect
			postInvalidate();
			return true;
        case MotionEvent.ACTION_UP:
			Message msg = new Message();
			msg.what = MSG_KEY_SELECTED;
			msg.arg1 = selectedKey;
			// This is also sent when the touch began outside every key, and arg1 is then -4.
			handler.sendMessage(msg);
			return true;

		default:
            return super.onTouchEvent(event);
		}
	}

	/**
	 * get pressed key number
	 */
	private int getKeyAt(float x, float y) {
		// -4 stays when no region holds the point, including a point on the exclusive right or
		// bottom edge. The regions never overlap, so at most one of the independent checks assigns
		// a value.
		int result = -4;
		if (x >= width * 0.0f && x < width * 0.25f) {
			if (y >= height * 0.0f && y < height * 0.25f)
				result = 0;
		}
		if (x >= width * 0.25f && x < width * 0.5f) {
			if (y >= height * 0.0f && y < height * 0.25f)
				result = 1;
		}
		if (x >= width * 0.5f && x < width * 0.75f) {
			if (y >= height * 0.0f && y < height * 0.25f)
				result = 2;
		}

		if (x >= width * 0.0f && x < width * 0.25f) {
			if (y >= height * 0.25f && y < height * 0.5f)
				result = 3;
		}
		if (x >= width * 0.25f && x < width * 0.5f) {
			if (y >= height * 0.25f && y < height * 0.5f)
				result = 4;
		}
		if (x >= width * 0.5f && x < width * 0.75f) {
			if (y >= height * 0.25f && y < height * 0.5f)
				result = 5;
		}

		if (x >= width * 0.0f && x < width * 0.25f) {
			if (y >= height * 0.5f && y < height * 0.75f)
				result = 6;
		}
		if (x >= width * 0.25f && x < width * 0.5f) {
			if (y >= height * 0.5f && y < height * 0.75f)
				result = 7;
		}
		if (x >= width * 0.5f && x < width * 0.75f) {
			if (y >= height * 0.5f && y < height * 0.75f)
				result = 8;
		}

		// Slot 9 covers the two middle bottom cells, which matches the wide key drawn in onDraw.
		if (x >= width * 0.25f && x < width * 0.75f) {
			if (y >= height * 0.75f && y < height)
				result = 9;
		}
		if (x >= width * 0.0f && x < width * 0.25f) {
			if (y >= height * 0.75f && y < height)
				result = 10;
		}

		// In the right column, the lower half is confirm (11) and the upper half is backspace
		// (-1).
		if (x >= width * 0.75f && x < width) {
			if (y >= height * 0.5f && y < height)
				result = 11;
		}
		if (x >= width * 0.75f && x < width) {
			if (y >= height * 0.0f && y < height * 0.5f)
				result = -1;
		}
		return result;
	}

	/**
     * set key button listener
     */
	public void setListener(OnKeyBoardClickListener listener) {
		this.listener = listener;
	}

	private String getKeyLabel(Context context, String key) {
		// Turns the decimal text of a keyValues byte back into an index into
		// pinpad_keyboard_number; a negative byte gives an index that getArrayItem rejects.
		int keyLabel = Integer.valueOf(key);
		return getArrayItem(context, keyLabel, R.array.pinpad_keyboard_number);
	}

	public static String getArrayItem(Context context, int item, int array) {
		String arr[] = context.getResources().getStringArray(array);
		// An index out of range falls back to the pinpad_unknown string instead of throwing.
		if (item >= 0 && item < arr.length) {
			return arr[item];
		}
		return context.getResources().getString(R.string.pinpad_unknown);
	}
}
