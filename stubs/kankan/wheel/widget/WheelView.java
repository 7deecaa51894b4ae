/*
 * Stand-in for WheelView of the outside wheel widget library (kankan.wheel), which no package
 * registry serves: a small working wheel, own code written from EasterActivity's calls and main.xml.
 */
package kankan.wheel.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

/** A column of items that a vertical drag spins; the item in the centre band is the current one. */
public class WheelView extends View {
    private static final int SCROLL_MILLIS = 400;
    private static final int BAND_COLOUR = 0xFFFFE082;
    private static final int CURRENT_COLOUR = Color.BLACK;
    private static final int NEIGHBOUR_COLOUR = Color.GRAY;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private NumericWheelAdapter adapter;
    private int visibleItems = 1;
    private boolean cyclic;
    private Interpolator interpolator;
    private ValueAnimator scroll;
    private int currentItem;
    /** How far, in pixels, the items are drawn below their places while a drag or scroll goes on. */
    private float offset;
    private float lastTouchY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        paint.setTextSize(adapter.getTextSize());
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Holds the item at once; when animated, the move is drawn as a short scroll. */
    public void setCurrentItem(int index, boolean animated) {
        // When not cyclic, an index out of range is held to an end here, and an empty cyclic
        // adapter throws; kankan.wheel's WheelView leaves the current item as it is in both cases.
        int item = toItem(index);
        if (scroll != null) {
            scroll.cancel();
        }
        offset = 0;
        if (animated && item != currentItem) {
            scroll = ValueAnimator.ofFloat((item - currentItem) * itemHeight(), 0);
            scroll.setDuration(SCROLL_MILLIS);
            scroll.setInterpolator(interpolator);
            scroll.addUpdateListener(animation -> {
                offset = (Float) animation.getAnimatedValue();
                invalidate();
            });
            scroll.start();
        }
        currentItem = item;
        invalidate();
    }

    /** Wraps an index past either end when cyclic, else holds it to the first or last item. */
    private int toItem(int index) {
        int count = adapter.getItemsCount();
        return cyclic ? Math.floorMod(index, count) : Math.max(0, Math.min(index, count - 1));
    }

    private int itemHeight() {
        return Math.round(paint.getTextSize() * 1.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            widest = Math.max(widest, paint.measureText(adapter.getItemText(i)));
        }
        setMeasuredDimension(resolveSize(Math.round(widest + paint.getTextSize()), widthMeasureSpec),
                resolveSize(visibleItems * itemHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = itemHeight();
        float centre = getHeight() / 2f;
        paint.setColor(BAND_COLOUR);
        canvas.drawRect(0, centre - height / 2f, getWidth(), centre + height / 2f, paint);
        int first = (int) Math.floor(currentItem - (centre + offset) / height) - 1;
        int last = (int) Math.ceil(currentItem + (centre - offset) / height) + 1;
        for (int index = first; index <= last; index++) {
            if (!cyclic && (index < 0 || index >= adapter.getItemsCount())) {
                continue;
            }
            float y = centre + (index - currentItem) * height + offset;
            paint.setColor(Math.abs(y - centre) < height / 2f ? CURRENT_COLOUR : NEIGHBOUR_COLOUR);
            canvas.drawText(adapter.getItemText(toItem(index)), getWidth() / 2f,
                    y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    /** A vertical drag spins the wheel one item for each item height dragged. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (scroll != null) {
                    scroll.cancel();
                }
                offset = 0;
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastTouchY;
                lastTouchY = event.getY();
                int items = Math.round(offset / itemHeight());
                currentItem = toItem(currentItem - items);
                offset -= items * itemHeight();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
