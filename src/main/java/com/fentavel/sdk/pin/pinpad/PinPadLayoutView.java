package com.fentavel.sdk.pin.pinpad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PinPadLayoutView extends View {

	/*
	 * variables
	 */
	public interface OnPasswordSixListener {
		public void isSix(String psw);
	}
	public OnPasswordSixListener listener;
	public Paint borderPaint = new Paint();			// draw border
	public Paint fillPaint = new Paint();				// fill colour
	public int strokeWidth = 1;						// default width of the border is set to 1
	public int width;
	public int height;
	
	/*
	 * constructor
	 */
	public PinPadLayoutView(Context context) {
		this(context, null);
	}

	public PinPadLayoutView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PinPadLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaints();
	}
	
	/*
	 * functions
	 */
	/**
	 * initialize the fill paint
	 */
	private void initPaints() {
		fillPaint.setColor(Color.parseColor("#000000"));
		fillPaint.setStyle(Paint.Style.FILL);
	}

	/**
	 * draw the border
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		drawBorder(canvas);
	}

	/**
	 * routine draw the border line around the given width and height
	 */
	private void drawBorder(Canvas canvas) {
        // draw background
		canvas.drawColor(Color.WHITE); // white background of PinPad

        // draw border in grey
		borderPaint.setColor(Color.parseColor("#a2a6ab"));
		// The paint is set up again on every draw, so a new strokeWidth shows on the next
		// invalidate.
		borderPaint.setStrokeWidth(strokeWidth);
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);
        // left, right, top and bottom edges
		canvas.drawLine(0, 0, 0, height, borderPaint);
		canvas.drawLine(width, 0, width, height, borderPaint);
		canvas.drawLine(0, 0, width, 0, borderPaint);
		canvas.drawLine(0, height, width, height, borderPaint);

        // draw rectangular border
		canvas.drawRect(0, 0, width - 1, height - 1, borderPaint);
	}

	/**
	 * store the measured size
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = this.getMeasuredWidth();
		height = this.getMeasuredHeight();
	}
	
	public void setListener(OnPasswordSixListener listener) {
		this.listener = listener;
	}
	
	
}
