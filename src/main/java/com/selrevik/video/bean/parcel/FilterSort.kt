/*
 * Represents a sort filter option with a name, a numeric id and a title. The title, not the name,
 * is what text() reports for display. The name still passes through the Parcel and counts toward
 * equality.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

data class FilterSort(val name: String,
                      val id: Int,
                      val title: String) : AbsFilterOption(), Parcelable {
    /**
     * Reads string, int and string in the order writeToParcel writes them, and each null string
     * becomes "".
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readString() ?: "") {
    }

    /**
     * Kotlin lets the property id and the function id() coexist. The function turns the property
     * into a string, so id 2 gives "2".
     */
    override fun id(): String {
        return id.toString()
    }

    /**
     * Returns title, so the name never reaches the display text through this method.
     */
    override fun text(): String {
        return title
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equal only when name, id and title all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterSort) return false

        if (name != other.name) return false
        if (id != other.id) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + id
        result = 31 * result + title.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<FilterSort> {
        override fun createFromParcel(parcel: Parcel): FilterSort {
            return FilterSort(parcel)
        }

        override fun newArray(size: Int): Array<FilterSort?> {
            return arrayOfNulls(size)
        }
    }
}
