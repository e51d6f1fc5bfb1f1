/*
 * Holds one settings-style entry (an icon resource, text, a UiType layout kind, an arrow flag and
 * a dot count) and passes it between Android components through a Parcel. writeToParcel and the
 * Parcel constructor must keep the same field order: int, string, enum name, byte, int. Equality
 * covers all five fields, and the DiffUtil callback from getDiffCallback relies on it for both
 * checks.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil
import app.context.AppContext

class ProfileItem(
    @DrawableRes val icon: Int = 0,
    var text: String? = null,
    var uiType: UiType = UiType.BLOCK_NORMAL,
    var arrow: Boolean = true,
    var dot: Int = 0
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them. A null text comes back as an empty
     * string, and a missing UiType name falls back to BLOCK_NORMAL.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().orEmpty(),
        UiType.valueOf(
            parcel.readString() ?: UiType.BLOCK_NORMAL.name
        ),
        parcel.readByte() != 0.toByte(),
        parcel.readInt()
    ) {
    }

    /**
     * Looks up the text from a string resource through AppContext. A null textId leaves the text
     * null.
     */
    constructor(
        @DrawableRes icon: Int = 0,
        textId: Int? = 0,
        uiType: UiType = UiType.BLOCK_NORMAL,
        arrow: Boolean = true,
        dot: Int = 0
    ) : this(
        icon,
        textId?.let { AppContext.contextProvider().getString(it) },
        uiType,
        arrow,
        dot
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ProfileItem

        if (icon != other.icon) return false
        if (text != other.text) return false
        if (uiType != other.uiType) return false
        if (arrow != other.arrow) return false
        if (dot != other.dot) return false

        return true
    }

    /**
     * Mixes in the same fields that equals compares, multiplying by 31 at each step, so equal
     * items hash alike.
     */
    override fun hashCode(): Int {
        var result = icon
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + uiType.hashCode()
        result = 31 * result + arrow.hashCode()
        result = 31 * result + dot
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(icon)
        parcel.writeString(text)
        parcel.writeString(uiType.name)
        parcel.writeByte(if (arrow) 1 else 0)
        parcel.writeInt(dot)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileItem> = object : Parcelable.Creator<ProfileItem> {
            override fun createFromParcel(parcel: Parcel): ProfileItem {
                return ProfileItem(parcel)
            }

            override fun newArray(size: Int): Array<ProfileItem?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Both checks use full equality. So when any field changes, DiffUtil treats the entry as a
         * different item, with a removal plus an insertion, and not as an in-place change.
         */
        private val DiffCallback = object : DiffUtil.ItemCallback<ProfileItem>() {
            override fun areItemsTheSame(oldItem: ProfileItem, newItem: ProfileItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ProfileItem, newItem: ProfileItem): Boolean {
                return oldItem == newItem
            }
        }

        fun getDiffCallback(): DiffUtil.ItemCallback<ProfileItem> {
            return DiffCallback
        }
    }
}
