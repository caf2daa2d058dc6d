/*
 * Adapts the gift adapter's selection callback to JakaPopup's own SelectedGift, passing min, big
 * and price through unchanged and in order.
 */
package com.renvaren.admin.util

import com.renvaren.admin.ui.gift_emoji.GiftEmojiRecyclerAdapter

internal class GiftEmojiSelected internal constructor(
    private val listener: JakaPopup.SelectedGift
) : GiftEmojiRecyclerAdapter.SelectedGift {
    override fun selectedGift(min: String, big: String, price: String) {
        listener.selectedGift(min, big, price)
    }
}
