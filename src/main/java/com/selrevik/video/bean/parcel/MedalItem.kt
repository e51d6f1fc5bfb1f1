/*
 * Holds one medal level's icon, gray icon and requirement text so it can travel in a Parcel and be
 * listed with DiffUtil. The Parcel constructor reads the fields in the order writeToParcel writes
 * them. The companion shares one diff callback instance through diffCallback. CREATOR is a
 * JvmField so the framework finds it as a static field when unparcelling.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil

/**
 * Equality and hashing use only level and icon, so two items differing just in grayIcon or
 * requirement compare equal; the diff callback compares those two itself.
 */
data class MedalItem(
    val level: Int,
    val icon: String?,
    val grayIcon: String?,
    val requirement: String?
) : Parcelable {
    companion object {
        private val DiffCallback = object : DiffUtil.ItemCallback<MedalItem>() {
            // Identity is the narrowed equals; a changed grayIcon or requirement is a content change.
            override fun areItemsTheSame(oldItem: MedalItem, newItem: MedalItem): Boolean =
                oldItem == newItem

            // This is only reached for items already judged the same, so the equals check repeats
            // that test; the two extra comparisons are what detect a changed gray icon or
            // requirement text.
            override fun areContentsTheSame(oldItem: MedalItem, newItem: MedalItem): Boolean =
                oldItem == newItem && oldItem.grayIcon == newItem.grayIcon && oldItem.requirement == newItem.requirement
        }

        val diffCallback: DiffUtil.ItemCallback<MedalItem>
            get() = DiffCallback

        @JvmField
        val CREATOR: Parcelable.Creator<MedalItem> = object : Parcelable.Creator<MedalItem> {
            override fun createFromParcel(source: Parcel): MedalItem = MedalItem(source)

            override fun newArray(size: Int): Array<MedalItem?> = arrayOfNulls(size)
        }
    }

    /**
     * The read order must mirror writeToParcel; swapping two of the readString calls would quietly
     * mix up icon, grayIcon and requirement, since all three are strings.
     */
    constructor(parcel: Parcel) : this(
        level = parcel.readInt(),
        icon = parcel.readString(),
        grayIcon = parcel.readString(),
        requirement = parcel.readString()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MedalItem

        if (level != other.level) return false
        if (icon != other.icon) return false
        return true
    }

    /**
     * Hashes the same two fields that equals compares, so equal items hash alike; a null icon adds
     * 0, so level 2 with a null icon hashes to 62.
     */
    override fun hashCode(): Int {
        var result = level
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(level)
        writeString(icon)
        writeString(grayIcon)
        writeString(requirement)
    }

    override fun describeContents() = 0
}
