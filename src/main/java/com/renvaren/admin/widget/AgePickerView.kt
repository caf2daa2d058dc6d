/*
 * Narrows the library's WheelView to string items and exposes its selection through a one-method
 * listener, which AgeScrollChanged implements.
 */
package com.renvaren.admin.widget

import android.content.Context
import android.util.AttributeSet
import com.zyyoona7.wheel.WheelView

/**
 * An age wheel of strings that reports the position it stops on.
 */
class AgePickerView(context: Context, attrs: AttributeSet?) : WheelView<String>(context, attrs) {

    interface OnScrollChangedListener {
        fun onScrollFinished(position: Int)
    }

    fun setDataList(list: List<String>) = setData(list)

    /**
     * Only the position is passed on; the other two callback arguments are dropped.
     */
    fun setOnScrollChangedListener(listener: OnScrollChangedListener) =
        setOnItemSelectedListener { _, _, position -> listener.onScrollFinished(position) }
}
