/*
 * Toggle for the spam option in the report popup. A shared click counter's parity decides the tick
 * image, the spam flag and whether "spam" is in the shared reason list.
 */
package com.renvaren.admin.util

import android.view.View
import android.widget.ImageView
import com.renvaren.admin.R
import kotlin.jvm.internal.Ref

private class JakaPopupReportSpamClick internal constructor(
    private val countSpam: Ref.IntRef,
    private val parent: View,
    private val selectSpam: Ref.BooleanRef,
    private val arraylist: Ref.ObjectRef<ArrayList<String>>,
    private val countTotal: Ref.IntRef
) : View.OnClickListener {
    override fun onClick(view: View) {
        countSpam.element++

        if (countSpam.element.rem(2) == 0) {
            gone(parent.findViewById<ImageView>(R.id.img_report_ok_2))
            selectSpam.element = false
            arraylist.element.remove("spam")
        } else {
            visible(parent.findViewById<ImageView>(R.id.img_report_ok_2))
            selectSpam.element = true
            // countTotal only grows, because deselecting never lowers it.
            countTotal.element++
            arraylist.element.add("spam")
        }
    }
}
