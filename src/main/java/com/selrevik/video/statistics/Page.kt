/*
 * Wraps a StatisticsPage with an optional Bundle of extra data so that the two can travel together
 * in a Parcel. The enum is written by name with the Bundle after it, and a null name read back
 * falls back to NONE. Equality, hashing and toString use only the page and ignore the attachment.
 */
package com.selrevik.video.statistics

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class Page(
    val page: StatisticsPage,
    val attachment: Bundle? = null
) : Parcelable {

    /**
     * valueOf throws IllegalArgumentException for a name that StatisticsPage does not contain.
     */
    constructor(source: Parcel) : this(
        page = StatisticsPage.valueOf(source.readString() ?: StatisticsPage.NONE.name),
        attachment = source.readBundle(Bundle::class.java.classLoader)
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Page

        if (page != other.page) return false

        return true
    }

    override fun hashCode(): Int {
        return page.hashCode()
    }

    override fun toString(): String {
        return page.toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(page.name)
        writeBundle(attachment)
    }

    override fun describeContents(): Int {
        return 0
    }

    class PageCreator : Parcelable.Creator<Page> {
        override fun createFromParcel(source: Parcel): Page {
            return Page(source)
        }

        override fun newArray(size: Int): Array<Page?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = PageCreator()
    }
}
