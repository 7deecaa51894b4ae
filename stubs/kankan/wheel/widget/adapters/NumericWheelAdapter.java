/*
 * Stand-in for NumericWheelAdapter of the outside wheel widget library (kankan.wheel), which no
 * package registry serves: own code written from EasterActivity's calls and WheelView's needs.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.util.TypedValue;

/** The whole numbers from a minimum to a maximum, as the items of a wheel. */
public class NumericWheelAdapter {
    private final Context context;
    private final int minValue;
    private final int maxValue;
    /** Item text size in sp. */
    private int textSize = 24;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    /**
     * Out-of-range indexes give numbers here; kankan.wheel's adapter gives null.
     */
    public String getItemText(int index) {
        return Integer.toString(minValue + index);
    }

    /** Sets the item text size in sp. */
    public void setTextSize(int size) {
        textSize = size;
    }

    /** The item text size in pixels. */
    public float getTextSize() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                context.getResources().getDisplayMetrics());
    }
}
