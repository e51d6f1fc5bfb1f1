/*
 * Holds an id, a score and a name and makes them Parcelable. The Parcel constructor reads two ints
 * and then a string, which is the order writeToParcel writes them in, and a null name comes back
 * as an empty string.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

data class Wealth(
    val wealthId: Int,
    val score: Int,
    val name: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(wealthId)
        parcel.writeInt(score)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Wealth) return false

        if (wealthId != other.wealthId) return false
        if (score != other.score) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Combines all three fields with the multiplier 31, which matches equals because equals
     * compares every field.
     */
    override fun hashCode(): Int {
        var result = wealthId.hashCode()
        result = 31 * result + score.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    /**
     * Naming the companion CREATOR gives Java the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<Wealth> {
        override fun createFromParcel(parcel: Parcel): Wealth = Wealth(parcel)
        override fun newArray(size: Int): Array<Wealth?> = arrayOfNulls(size)
    }
}
