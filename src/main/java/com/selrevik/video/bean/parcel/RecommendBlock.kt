/*
 * Carries one recommendation block through a Parcel: a channel id, a block id, a title and its
 * rows. Each row is nested through RecommendBlockItem.CREATOR.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable
import java.util.Collections.emptyList

data class RecommendBlock(
    val channelId: Int,
    val blockId: Int,
    val title: String = "",
    val rows: List<RecommendBlockItem> = emptyList()
) : Parcelable {
    /**
     * Reads in writeToParcel's order. A null title or a null row list is replaced by an empty
     * value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString().orEmpty(),
        parcel.createTypedArrayList(RecommendBlockItem.CREATOR) ?: emptyList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(channelId)
        parcel.writeInt(blockId)
        parcel.writeString(title)
        parcel.writeTypedList(rows)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives Java the static CREATOR field that Parcel lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<RecommendBlock> {
        override fun createFromParcel(parcel: Parcel): RecommendBlock {
            return RecommendBlock(parcel)
        }

        override fun newArray(size: Int): Array<RecommendBlock?> {
            return arrayOfNulls(size)
        }
    }

}
