/*
 * Holds a country's name, dial code and code, and makes it Parcelable. `writeToParcel` writes the
 * three strings in order, and `CREATOR` reads them back in that same order.
 */
package com.renvaren.admin.model

import android.os.Parcel
import android.os.Parcelable

import com.renvaren.admin.base.BaseModel

data class Country(val name: String, val dial_code: String, val code: String) : BaseModel(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(dial_code)
        parcel.writeString(code)

    }

    class Creator : Parcelable.Creator<Country> {
        override fun createFromParcel(`in`: Parcel): Country {
            // The `!!` assertions throw if any of the three strings reads back null.
            return Country(`in`.readString()!!, `in`.readString()!!, `in`.readString()!!)
        }

        override fun newArray(i: Int): Array<Country?> {
            return arrayOfNulls(i)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Country> = Creator()
    }

}
