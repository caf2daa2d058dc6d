/*
 * Holds a gift emoji's two strings and gold amount and makes it Parcelable: writeToParcel flattens
 * the fields, and CREATOR rebuilds them in the same order.
 */
package com.renvaren.admin.model

import android.os.Parcel
import android.os.Parcelable
import com.renvaren.admin.base.BaseModel

data class GiftEmoji (val min:String,val big:String,val gold:Int):BaseModel(),Parcelable{

		override fun writeToParcel(parcel: Parcel, flags: Int) {
				parcel.writeString(min)
				parcel.writeString(big)
				parcel.writeInt(gold)
		}

		override fun describeContents(): Int {
				return 0
		}

		class Creator : Parcelable.Creator<GiftEmoji> {
				override fun createFromParcel(parcel: Parcel): GiftEmoji {
						// Reads must follow the write order min, big, gold; the !! throws if a
						// null string comes back.
						return GiftEmoji(
								parcel.readString()!!,
								parcel.readString()!!,
								parcel.readInt())
				}

				override fun newArray(size: Int): Array<GiftEmoji?> {
						return arrayOfNulls(size)
				}
		}

		companion object {
				@JvmField
				val CREATOR: Parcelable.Creator<GiftEmoji> = Creator()
		}
}
