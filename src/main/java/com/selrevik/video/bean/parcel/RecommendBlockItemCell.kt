/*
 * Parcelable cell of a recommend row. The Parcel constructor reads the fields in the same order
 * that writeToParcel writes them, and CREATOR rebuilds cells through that constructor.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

/**
 * One cell of a recommend row; the block fields are stamped on by the client (blockType: 1 big
 * image, 2 small vertical, 3 and 5 small horizontal, 4 row header).
 */
class RecommendBlockItemCell() : Parcelable {
    var title: String = ""
    var img: String = ""
    var show: Series? = null
    var blockId: Int = 0
    var blockTitle: String? = null
    var blockType: Int = 0

    /**
     * Null strings read back as empty for title and img, while blockTitle stays nullable.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString() ?: ""
        img = parcel.readString() ?: ""
        // The show is read with the Series class loader; a null show written by writeParcelable
        // reads back as null.
        show = parcel.readParcelable(Series::class.java.classLoader)
        blockId = parcel.readInt()
        blockTitle = parcel.readString()
        blockType = parcel.readInt()
    }

    /**
     * Keep this order in step with the Parcel constructor, because a change to one needs the same
     * change to the other.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(img)
        parcel.writeParcelable(show, flags)
        parcel.writeInt(blockId)
        parcel.writeString(blockTitle)
        parcel.writeInt(blockType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RecommendBlockItemCell> {
        override fun createFromParcel(parcel: Parcel): RecommendBlockItemCell = RecommendBlockItemCell(parcel)
        override fun newArray(size: Int): Array<RecommendBlockItemCell?> = arrayOfNulls(size)
    }
}
