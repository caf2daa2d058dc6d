/*
 * Toggle for the "uygunsuz" option in the report popup. A shared click counter's parity decides
 * the tick image, the flag and whether "uygunsuz" is in the shared reason list.
 */
package com.renvaren.admin.util

import android.view.View
import android.widget.ImageView
import com.renvaren.admin.R
import kotlin.jvm.internal.Ref

private class JakaPopupReportWrongClick internal constructor(
    private val countWrong: Ref.IntRef,
    private val parent: View,
    private val selectWrong: Ref.BooleanRef,
    private val arraylist: Ref.ObjectRef<ArrayList<String>>,
    private val countTotal: Ref.IntRef
) : View.OnClickListener {
    override fun onClick(view: View) {
        countWrong.element++

        if (countWrong.element.rem(2) == 0) {
            gone(parent.findViewById<ImageView>(R.id.img_report_ok_1))
            selectWrong.element = false
            arraylist.element.remove("uygunsuz")
        } else {
            visible(parent.findViewById<ImageView>(R.id.img_report_ok_1))
            selectWrong.element = true
            // countTotal only grows, because deselecting never lowers it.
            countTotal.element++
            arraylist.element.add("uygunsuz")
        }
    }
}
