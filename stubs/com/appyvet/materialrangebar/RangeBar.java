/*
 * Stand-in for the RangeBar of the material range bar library, which no registry here serves:
 * a line of ticks, one a second, with a left and a right pin, written from this app's calls.
 */
package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float pinRadius = 10 * getResources().getDisplayMetrics().density;
    private float tickStart = 0;
    private float tickEnd = 0;
    private int leftIndex = 0;
    private int rightIndex = 0;
    private boolean draggingLeft;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public void setTickStart(float tickStart) {
        this.tickStart = tickStart;
        setRangePinsByIndices(0, lastIndex());
    }

    public void setTickEnd(float tickEnd) {
        this.tickEnd = tickEnd;
        setRangePinsByIndices(0, lastIndex());
    }

    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        setRangePinsByIndices(Math.round(leftPinValue - tickStart), Math.round(rightPinValue - tickStart));
    }

    public void setRangePinsByIndices(int leftPinIndex, int rightPinIndex) {
        // Out-of-range indices are clamped into 0..last tick in this stub; the library's RangeBar
        // rejects them with an IllegalArgumentException.
        leftIndex = clamp(leftPinIndex);
        rightIndex = clamp(rightPinIndex);
        invalidate();
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, value(leftIndex), value(rightIndex));
        }
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    /** Moves the pin nearer to the finger at the down to the tick under the finger. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int index = indexAt(event.getX());
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            draggingLeft = Math.abs(index - leftIndex) < Math.abs(index - rightIndex) || index < leftIndex;
        }
        int left = draggingLeft ? Math.min(index, rightIndex) : leftIndex;
        int right = draggingLeft ? rightIndex : Math.max(index, leftIndex);
        if (left != leftIndex || right != rightIndex) {
            setRangePinsByIndices(left, right);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(pinRadius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(pinRadius, y, getWidth() - pinRadius, y, paint);
        paint.setColor(isEnabled() ? Color.rgb(0x1E, 0x88, 0xE5) : Color.GRAY);
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, paint);
        canvas.drawCircle(xOf(leftIndex), y, pinRadius, paint);
        canvas.drawCircle(xOf(rightIndex), y, pinRadius, paint);
    }

    private int lastIndex() {
        return Math.max(0, (int) (tickEnd - tickStart));
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(lastIndex(), index));
    }

    private String value(int index) {
        return String.valueOf((int) (tickStart + index));
    }

    private float xOf(int index) {
        return pinRadius + (getWidth() - 2 * pinRadius) * index / Math.max(1, lastIndex());
    }

    private int indexAt(float x) {
        return clamp(Math.round((x - pinRadius) / (getWidth() - 2 * pinRadius) * lastIndex()));
    }
}
