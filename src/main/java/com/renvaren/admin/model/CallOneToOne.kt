/*
 * Holds loosely typed nullable fields plus a nested User record, so values of any type can be
 * stored. Both classes can be rebuilt from a Parcel. Each companion CREATOR passes the parcel to a
 * secondary constructor. That constructor starts from the all-null defaults and then reads fields
 * in one fixed order.
 */
package com.renvaren.admin.model

import android.os.Parcel
import android.os.Parcelable

import com.renvaren.admin.base.BaseModel

import java.io.Serializable

/**
 * Every property defaults to null, so the `this()` call in the parcel constructor yields an empty
 * instance that is then filled field by field.
 */
data class CallOneToOne(
    var TwilioRoomId: Any? = null,
    var accept: Any? = null,
    var control: Any? = null,
    var firebaseUID: Any? = null,
    var myId: Any? = null,
    var twilioToken: Any? = null,
    var user: User? = null,
    var user_id: Any? = null,
    var user_index: Any? = null,
    var videoCall: Any? = null
) : BaseModel(), Serializable {

    data class User(
        var avatar: Any? = null,
        var birthdate: Any? = null,
        var firebaseUID: String? = null,
        var name: Any? = null,
        var region_code: Any? = null,
        var twilioToken: Any? = null,
        var user_id: Any? = null,
        var gender: Any? = null
    ):BaseModel(), Serializable {

        /**
         * Reads five strings and then two values with `readValue`, so a parcel must hold them in
         * exactly this order and these types. `gender` is not read and stays null.
         */
        constructor(parcel: Parcel) : this() {
            avatar = parcel.readString()
            birthdate = parcel.readString()
            firebaseUID = parcel.readString()
            name = parcel.readString()
            region_code = parcel.readString()
            twilioToken = parcel.readValue(Any::class.java.classLoader)
            user_id = parcel.readValue(Any::class.java.classLoader)
        }

        companion object CREATOR : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                return User(parcel)
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Reads nine values in declaration order. `user` is skipped and keeps its null default, so a
     * parcel must hold exactly these values in this sequence.
     */
    constructor(parcel: Parcel) : this() {
        TwilioRoomId = parcel.readValue(Any::class.java.classLoader)
        accept = parcel.readValue(Any::class.java.classLoader)
        control = parcel.readValue(Any::class.java.classLoader)
        firebaseUID = parcel.readValue(Any::class.java.classLoader)
        myId = parcel.readValue(Any::class.java.classLoader)
        twilioToken = parcel.readValue(Any::class.java.classLoader)
        user_id = parcel.readValue(Any::class.java.classLoader)
        user_index = parcel.readValue(Any::class.java.classLoader)
        videoCall = parcel.readValue(Any::class.java.classLoader)
    }

    companion object CREATOR : Parcelable.Creator<CallOneToOne> {
        override fun createFromParcel(parcel: Parcel): CallOneToOne {
            return CallOneToOne(parcel)
        }

        override fun newArray(size: Int): Array<CallOneToOne?> {
            return arrayOfNulls(size)
        }
    }
}
