/*
 * Animator listener for the gift animation. Only the end callback is overridden; the other events
 * keep the adapter's empty defaults.
 */
package com.renvaren.admin.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.popuplayout.PopupLayout

/**
 * Closes the gift animation popup once the animation has played.
 */
internal class GiftEmojiClickedAnim internal constructor(private val popupLayout: PopupLayout) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        popupLayout.dismiss()
    }
}
