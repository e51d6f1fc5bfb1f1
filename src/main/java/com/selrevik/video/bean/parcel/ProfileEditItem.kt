/*
 * Describes one row of a profile editing list: a Type, a title, the current content and whether an
 * arrow is shown. Rows are identified by type and title, so when only the content or the arrow
 * changes, DiffUtil keeps the row in place and rebinds it. All four properties are var, and type
 * and title feed equals and hashCode. Type is written to the Parcel by name and restored with
 * valueOf.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil

class ProfileEditItem(
    var type: Type,
    var title: String,
    var content: String,
    var arrow: Boolean = true
) : Parcelable {
    companion object {
        private val DiffCallback = object : DiffUtil.ItemCallback<ProfileEditItem>() {
            override fun areItemsTheSame(
                oldItem: ProfileEditItem,
                newItem: ProfileEditItem
            ): Boolean = oldItem == newItem

            // After the identity check, content and arrow are the fields left to decide whether
            // the row's view must be redrawn.
            override fun areContentsTheSame(
                oldItem: ProfileEditItem,
                newItem: ProfileEditItem
            ): Boolean = oldItem == newItem &&
                    oldItem.content == newItem.content &&
                    oldItem.arrow == newItem.arrow
        }

        val diffCallback: DiffUtil.ItemCallback<ProfileEditItem>
            get() = DiffCallback

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileEditItem> =
            object : Parcelable.Creator<ProfileEditItem> {
                override fun createFromParcel(source: Parcel): ProfileEditItem =
                    ProfileEditItem(source)

                override fun newArray(size: Int): Array<ProfileEditItem?> = arrayOfNulls(size)
            }
    }

    /**
     * valueOf throws IllegalArgumentException when the name read back matches no Type constant,
     * and that includes the case where the Parcel held null.
     */
    constructor(parcel: Parcel) : this(
        type = Type.valueOf(parcel.readString() ?: ""),
        title = parcel.readString() ?: "",
        content = parcel.readString() ?: "",
        arrow = parcel.readByte() != 0.toByte()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ProfileEditItem

        if (type != other.type) return false
        if (title != other.title) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(type.name)
        writeString(title)
        writeString(content)
        // The Boolean is sent as one byte, 1 for true and 0 for false; the Parcel constructor
        // reads any nonzero byte as true.
        writeByte(if (arrow) 1 else 0)
    }

    override fun describeContents() = 0
}
