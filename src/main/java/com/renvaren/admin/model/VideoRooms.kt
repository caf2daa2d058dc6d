/*
 * Holds a video room's data: two Firebase user IDs, a Twilio token and a list of per-user tokens,
 * all extending BaseModel and Serializable. The Parcel constructors rebuild the single-value
 * fields by reading them in a fixed order. The CREATOR companions give Android those constructors
 * when a parcel is unpacked.
 */
package com.renvaren.admin.model

import android.os.Parcel
import android.os.Parcelable
import com.renvaren.admin.base.BaseModel
import java.io.Serializable

data class VideoRooms(
        var firebaseUID_1: Any? = null,
        var firebaseUID_2: Any? = null,
        var tilioTokens: MutableList<TilioTokens> = mutableListOf(),
        var twilioToken: Any? = null
) : BaseModel(), Serializable {

        /**
         * Reads firebaseUID_1, then firebaseUID_2, then twilioToken, so the parcel must hold them
         * in that order. tilioTokens is not read and stays the empty list set by the primary
         * constructor.
         */
        constructor(parcel: Parcel) : this() {
                firebaseUID_1 = parcel.readValue(Any::class.java.classLoader)
                firebaseUID_2 = parcel.readValue(Any::class.java.classLoader)
                twilioToken = parcel.readValue(Any::class.java.classLoader)
        }

        data class TilioTokens(
                var firebaseUID : Any? = null,
                var token: Any? = null
        ) : BaseModel(), Serializable, Parcelable {
                /**
                 * Reads firebaseUID before token, so the parcel must hold them in that order.
                 */
                constructor(parcel: Parcel) : this() {
                        firebaseUID = parcel.readValue(Any::class.java.classLoader)
                        token = parcel.readValue(Any::class.java.classLoader)
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                }

                override fun describeContents(): Int {
                        return 0
                }

                companion object CREATOR : Parcelable.Creator<TilioTokens> {
                        override fun createFromParcel(parcel: Parcel): TilioTokens {
                                return TilioTokens(parcel)
                        }

                        override fun newArray(size: Int): Array<TilioTokens?> {
                                return arrayOfNulls(size)
                        }
                }
        }

        companion object CREATOR : Parcelable.Creator<VideoRooms> {
                override fun createFromParcel(parcel: Parcel): VideoRooms {
                        return VideoRooms(parcel)
                }

                /**
                 * Returns an array of the requested size filled with nulls, as the
                 * Parcelable.Creator contract expects.
                 */
                override fun newArray(size: Int): Array<VideoRooms?> {
                        return arrayOfNulls(size)
                }
        }
}
