/*
 * Opens the gift picker popup when a view is clicked. Choosing a gift plays its animation at once
 * and asks the view model to add one unit of that gift for the current match, using the match's
 * fire ID, user ID and region code.
 */
package com.renvaren.admin.ui.video

import android.view.View
import com.renvaren.admin.util.JakaPopup
import com.popuplayout.PopupLayout

internal class GiftPopupClickHandler(private val videoActivity: VideoActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        // Each click builds a new popup that replaces whatever giftEmojiPopup held, and that popup
        // is then shown at the bottom.
        videoActivity.giftEmojiPopup =
            JakaPopup.giftEmojiPopup(
                videoActivity,
                object : JakaPopup.SelectedGift() {
                    override fun selectedGift(min: String, big: String, price: String) {
                        JakaPopup.giftEmojiPopupClicked(
                            videoActivity,
                            big,
                            "$big.json"
                        )
                        // getMatchUserID and price are parsed with toInt, so a non-numeric value
                        // throws here; the trailing callback does nothing.
                        videoActivity.viewModel.giftAdd(
                            videoActivity.getMatchFireID,
                            min,
                            videoActivity.getMatchUserID.toInt(),
                            1, price.toInt(), "",
                            videoActivity.getMatchRegionCode,
                            videoActivity
                        )
                        {

                        }
                    }
                })
        videoActivity.giftEmojiPopup!!.show(PopupLayout.POSITION_BOTTOM)
    }
}
