/*
 * Stand-in for WheelView (com.zyyoona7.wheel), which no registry here serves: a wheel of the
 * given items, built on the platform NumberPicker, reporting the item the wheel stops on.
 */
package com.zyyoona7.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;
import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends NumberPicker {

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }

    private final List<T> data = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWrapSelectorWheel(false);
    }

    public void setData(List<T> items) {
        data.clear();
        data.addAll(items);
        String[] shown = new String[items.size()];
        for (int i = 0; i < shown.length; i++) shown[i] = String.valueOf(items.get(i));
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, shown.length - 1));
        if (shown.length > 0) setDisplayedValues(shown);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        // NumberPicker reports each value passed while scrolling, so this fires more often than
        // the library, which reports where the wheel stops.
        setOnValueChangedListener((picker, oldValue, newValue) ->
                listener.onItemSelected(this, data.get(newValue), newValue));
    }
}
