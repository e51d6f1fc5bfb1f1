/*
 * Describes one row inside a recommendation block, with its cells, banners, filter conditions and
 * an optional title, and writes it to a Parcel as nested typed lists. bannerScroll sits outside
 * the data class constructor. So it is carried through the Parcel on its own and compared by hand
 * in the DiffUtil callback.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import java.util.Collections.emptyList

data class RecommendBlockItem(
    val type: Int = 0,
    val rowId: Int = 0,
    val blockId: Int = 0,
    val cells: List<RecommendBlockItemCell> = emptyList(),
    val banners: List<Banner> = emptyList(),
    val filterConditions: List<FilterShowType> = emptyList(),
    val title: RecommendTitleItem? = null
) : Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them. Any null list becomes empty,
     * and the title may stay null.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.createTypedArrayList(RecommendBlockItemCell.CREATOR) ?: emptyList(),
        source.createTypedArrayList(Banner.CREATOR) ?: emptyList(),
        source.createTypedArrayList(FilterShowType.CREATOR) ?: emptyList(),
        source.readParcelable<RecommendTitleItem>(RecommendTitleItem::class.java.classLoader)
    ) {
        // This body runs after the property initializer, so the stored flag replaces the default
        // of true.
        bannerScroll = source.readByte() != 0.toByte()
    }

    /**
     * This flag is left out of equals, hashCode and copy, so a copied item starts with true.
     */
    var bannerScroll = true

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(type)
        writeInt(rowId)
        writeInt(blockId)
        writeTypedList(cells)
        writeTypedList(banners)
        writeTypedList(filterConditions)
        writeParcelable(title, flags)
        writeByte(if (bannerScroll) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendBlockItem> =
            object : Parcelable.Creator<RecommendBlockItem> {
                override fun createFromParcel(source: Parcel): RecommendBlockItem =
                    RecommendBlockItem(source)

                override fun newArray(size: Int): Array<RecommendBlockItem?> =
                    arrayOfNulls(size)
            }

        val diffCallback = object : DiffUtil.ItemCallback<RecommendBlockItem>() {
            override fun areContentsTheSame(
                oldItem: RecommendBlockItem,
                newItem: RecommendBlockItem
            ): Boolean {
                // Data class equality skips bannerScroll, so a toggled bannerScroll is compared by
                // hand and reported as a change.
                return oldItem == newItem && oldItem.bannerScroll == newItem.bannerScroll
            }

            // For example, type 1 rows with blockId 2 in both but rowIds 5 and 9 match. Rows with
            // the same ids but types 1 and 2 never match.
            override fun areItemsTheSame(
                oldItem: RecommendBlockItem,
                newItem: RecommendBlockItem
            ): Boolean {
                // The same item when the type matches and the blockId, or else the rowId, does.
                return (oldItem.blockId == newItem.blockId || (oldItem.rowId == newItem.rowId && oldItem.type == newItem.type)) &&
                        oldItem.type == newItem.type
            }
        }
    }
}
