/*
 * Connects the picker to JakaPopup's age listener by turning the stopped position into its age
 * string.
 */
package com.renvaren.admin.util

import com.popuplayout.PopupLayout
import com.renvaren.admin.widget.AgePickerView

/**
 * Reports the age the picker stops on.
 */
internal class AgeScrollChanged internal constructor(
    private val ageSelectedListener: JakaPopup.AgeSelectedListener,
    private val data: List<String>,
    private val popupLayout: PopupLayout
) : AgePickerView.OnScrollChangedListener {
    override fun onScrollFinished(position: Int) {
        // position must be a valid index into data.
        ageSelectedListener.selected(data[position])
    }
}
