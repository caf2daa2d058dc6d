/*
 * Reacts to Firestore snapshots of a user's gift document during a video call. GiftListenState
 * holds the activity and the last gift list that was handled. GiftEventListener compares each new
 * snapshot's gift count with that list. On a change it loads the gift catalogue from the
 * alllotties.json asset, finds the entry for the newest gift, adds its gold to the activity, plays
 * its animation popup and may track a one-time Adjust event. state.userGifts and its myGifts list
 * must be non-null before the first existing snapshot arrives, or the comparison throws.
 */
package com.renvaren.admin.ui.video

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renvaren.admin.model.GiftEmoji
import com.renvaren.admin.model.UserGifts
import com.renvaren.admin.util.JakaPopup
import com.github.ajalt.timberkt.Timber

// Gift state shared between the gift listener registration and its events
internal class GiftListenState(
    val videoActivity: VideoActivity,
    var userGifts: UserGifts?,
    var latestGifts: UserGifts?
)

internal class GiftEventListener(private val state: GiftListenState) : EventListener<DocumentSnapshot> {
    override fun onEvent(snapshot: DocumentSnapshot?, e: FirebaseFirestoreException?) {
        // On a listener error the event is only logged and the gift state stays as it was.
        if (e != null) {
            Timber.d { "listen:error ----> ${e.printStackTrace()}" }
            return
        }

        if (snapshot != null && snapshot.exists()) {
            // latestGifts is overwritten on every existing snapshot, even when the gift count has
            // not changed.
            state.latestGifts = snapshot.toObject(UserGifts::class.java)
            // A changed gift count means a new gift has arrived
            if (state.userGifts!!.myGifts!!.size != state.latestGifts!!.myGifts!!.size) {
                // The new list is adopted first, so the newest gift is read from userGifts below
                // and the next event compares against this count.
                state.userGifts = state.latestGifts
                val ins = state.videoActivity.assets.open("alllotties.json")
                val jsonString = ins.bufferedReader().use { it.readText() }
                var giftEmojis: List<GiftEmoji> = arrayListOf()
                val listType = object : TypeToken<List<GiftEmoji?>?>() {}.type
                giftEmojis = Gson().fromJson(jsonString, listType)
                // single needs exactly one catalogue entry whose min equals the last gift's
                // gift_code, and throws on zero or several matches; with three gifts, for example,
                // the code at index 2 is the one looked up.
                var clickedEmoji = giftEmojis.single {
                        it.min == state.userGifts!!.myGifts!![state.userGifts!!.myGifts!!.size - 1].gift_code
                }
                // Gift gold goes into extraGold, which the match timer adds to timer gold when it
                // shows the coin total.
                state.videoActivity.extraGold +=
                    clickedEmoji.gold

                Timber.wtf { "GİFT" }

                // The big name also names the animation asset, so a big value of "x" plays
                // "x.json".
                JakaPopup.giftEmojiPopupClicked(
                    state.videoActivity,
                    clickedEmoji.big,
                    "${clickedEmoji.big}.json"
                )

                // The preference works as a first-time gate: the event is tracked once, then the
                // flag is cleared so later gifts skip it.
                if(state.videoActivity.pref.firstGiftReceived == true) {
                    val adjEvent = AdjustEvent("YOUR_ADJUST_EVENT_TOKEN_1")
                    Adjust.trackEvent(adjEvent)
                    state.videoActivity.pref.firstGiftReceived = false
                }
            }
        } else {
            // If the document is missing, the event is only logged and the gift state is not
            // touched.
            Timber.d { "userGift data null" }
        }
    }
}
