/*
 * Groups session fields and a nested User record, nearly all typed Any? so any value fits, and
 * makes both classes rebuildable from an Android Parcel. Each CREATOR companion passes the parcel
 * to a secondary constructor that reads the fields one by one in a fixed order.
 */
package com.renvaren.admin.model

import android.os.Parcel
import android.os.Parcelable
import com.renvaren.admin.base.BaseModel
import java.io.Serializable

data class AcceptVideo(
    var TwilioRoomId: Any? = null,

    var accept: Any? = null,

    var fake: Any? = null,

    var firebaseUID: Any? = null,

    var myId: Any? = null,

    var twilioToken: Any? = null,

    var user: User? = null,
        var user_id: Any? = null,
        var user_index: Any? = null
): BaseModel(), Serializable {
    /**
     * Reads eight values by position, so their order and kind (readValue versus readString) must
     * match how the parcel was written. The nested user is not read here and keeps its default
     * null.
     */
    constructor(parcel: Parcel) : this() {
        TwilioRoomId = parcel.readValue(Any::class.java.classLoader)
        accept = parcel.readValue(Any::class.java.classLoader)
        fake = parcel.readValue(Any::class.java.classLoader)
        firebaseUID = parcel.readString()
        myId = parcel.readString()
        twilioToken = parcel.readString()
        user_id= parcel.readValue(Any::class.java.classLoader)
        user_index= parcel.readString()
    }

    data class User(
        var avatar: Any? = null,

        var birthdate: Any? = null,

        var gender: Any? = null,

        var name: Any? = null,

        var populer_user: Any? = null,

        var region_code: Any? = null,

        var userCountry: Any? = null,

        var userFireId: String? = null,

        var userPre: Any? = null,

        var user_id: Any? = null,

        var video_link: Any? = null
    ): BaseModel(), Serializable {
        /**
         * Reads eleven values in field order; if one read is out of step with the writer, every
         * later field is shifted.
         */
        constructor(parcel: Parcel) : this() {
            avatar = parcel.readString()
            birthdate = parcel.readString()
            gender = parcel.readValue(Any::class.java.classLoader)
            name = parcel.readString()
            populer_user = parcel.readValue(Any::class.java.classLoader)
            region_code = parcel.readString()
            userCountry = parcel.readString()
            userFireId = parcel.readString()
            userPre = parcel.readValue(Any::class.java.classLoader)
            user_id = parcel.readValue(Any::class.java.classLoader)
            video_link = parcel.readString()
        }

        /**
         * Android looks up this CREATOR to rebuild User instances from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                return User(parcel)
            }

            /**
             * Returns an array of the requested size filled with nulls; for example, a size of 3
             * gives three null slots.
             */
            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Rebuilds AcceptVideo from a Parcel through the constructor above.
     */
    companion object CREATOR : Parcelable.Creator<AcceptVideo> {
        override fun createFromParcel(parcel: Parcel): AcceptVideo {
            return AcceptVideo(parcel)
        }

        override fun newArray(size: Int): Array<AcceptVideo?> {
            return arrayOfNulls(size)
        }
    }
}
