// Stand-in for the wheel view of the region picker library (AndroidPicker's WheelView, which no
// registry serves). The app reaches it under this name; app/picker's WheelScrollListener and
// WheelFlingEndListener drive its settle animation through the public fields below.
package com.norritix.zp.ui.settings.address.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import app.picker.LabelProvider;
import app.picker.WheelFlingEndListener;
import app.picker.WheelScrollListener;
import app.picker.WheelSelectListener;

/**
 * A vertical wheel of items, five rows high, the middle row being the selected one. Items show
 * their label (LabelProvider) or their text. Dragging scrolls it, and on release it settles on the
 * nearest row (further when flung); the listener then hears of the new position.
 */
public class WheelView extends View implements Runnable {
    private static final int VISIBLE_ROWS = 5;

    /** The selected row. */
    public int position;
    /** How far (pixels) the wheel is scrolled past the selected row while dragged or settling. */
    public int scrollOffset;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public VelocityTracker velocityTracker;

    private final List<Object> data = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    private float lastY;
    private ValueAnimator animator;
    private WheelSelectListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        textPaint.setTextSize(15 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
    }

    /** Shows the items, the given one selected (clamped to the list). */
    public void setData(List<?> items, int defaultPosition) {
        data.clear();
        if (items != null) data.addAll(items);
        stopAnimation();
        scrollOffset = 0;
        position = data.isEmpty() ? 0 : Math.max(0, Math.min(defaultPosition, data.size() - 1));
        invalidate();
    }

    public void setData(List<?> items) {
        setData(items, 0);
    }

    public List<?> getData() {
        return data;
    }

    /** The selected item, or null when the wheel is empty. */
    public Object getCurrentItem() {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public int getCurrentPosition() {
        return position;
    }

    public void setOnWheelSelectedListener(WheelSelectListener listener) {
        this.listener = listener;
    }

    /** The text a row shows. */
    public String formatItem(Object item) {
        if (item instanceof LabelProvider) return ((LabelProvider) item).getLabel();
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight * VISIBLE_ROWS, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int shift = scrollOffset / itemHeight;
        int rest = scrollOffset % itemHeight;
        for (int row = -VISIBLE_ROWS / 2 - 1; row <= VISIBLE_ROWS / 2 + 1; row++) {
            int index = position + shift + row;
            if (index < 0 || index >= data.size()) continue;
            float y = centerY + row * itemHeight - rest;
            boolean selected = Math.abs(y - centerY) < itemHeight / 2f;
            textPaint.setColor(selected ? Color.BLACK : Color.GRAY);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            canvas.drawText(formatItem(data.get(index)), centerX, y - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                lastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                int min = -position * itemHeight;
                int max = (data.size() - 1 - position) * itemHeight;
                scrollOffset = (int) Math.max(min, Math.min(max, scrollOffset + (lastY - y)));
                lastY = y;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                // a fling carries on about a fifth of a second's travel
                int travel = scrollOffset - (int) (velocity * 0.2f);
                int target = position + Math.round(travel / (float) itemHeight);
                target = Math.max(0, Math.min(data.size() - 1, target));
                settle(target);
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Scrolls to the target row, then makes it the selected one. */
    private void settle(int target) {
        animator = ValueAnimator.ofInt(scrollOffset, (target - position) * itemHeight);
        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new WheelScrollListener(this));
        animator.addListener(new WheelFlingEndListener(this, target));
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.removeAllListeners();
            running.removeAllUpdateListeners();
            running.cancel();
        }
    }

    /** Posted once the wheel has settled on its new position. */
    @Override
    public void run() {
        scrollOffset = 0;
        invalidate();
        if (listener != null) listener.onWheelSelected(this, position);
    }
}
