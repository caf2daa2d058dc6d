/*
 * Toggle for the block option in the report popup. Each click raises a shared click counter, and
 * the counter's parity decides whether the check image shows, whether the block flag is set and
 * whether "block" is in the shared reason list.
 */
package com.renvaren.admin.util

import android.view.View
import android.widget.ImageView
import com.renvaren.admin.R
import kotlin.jvm.internal.Ref

private class JakaPopupReportBlockClick internal constructor(
    private val countBlock: Ref.IntRef,
    private val parent: View,
    private val selectBlock: Ref.BooleanRef,
    private val countTotal: Ref.IntRef,
    private val arraylist: Ref.ObjectRef<ArrayList<String>>
) : View.OnClickListener {
    override fun onClick(view: View) {
        countBlock.element++

        if (countBlock.element.rem(2) == 0) {
            visible(parent.findViewById<ImageView>(R.id.img_report_ok_3))
            selectBlock.element = true
            // countTotal only grows, because deselecting never lowers it.
            countTotal.element++
            arraylist.element.add("block")
        } else {
            gone(parent.findViewById<ImageView>(R.id.img_report_ok_3))
            selectBlock.element = false
            arraylist.element.remove("block")
        }
    }
}
