/*
 * Models a medal with its level and adornment state and a list of MedalItem definitions. It can be
 * passed between Android components as a Parcelable and supplies a DiffUtil callback for list
 * updates. Identity rests on medalId alone, since equals and hashCode ignore every other field, so
 * two medals with the same id count as equal in sets and maps even when their levels differ.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil

data class Medal(
    val medalId: Int,
    val name: String?,
    val icon: String?,
    val type: Int,
    var curLevel: Int,
    var realLevel: Int,
    var adorn: Int,
    val attention: String?,
    val medalDefines: List<MedalItem>?,
) : Parcelable {
    /**
     * Only medalId counts, so medals (3, level 1) and (3, level 2) are equal. Because curLevel,
     * realLevel and adorn are var and left out, changing them does not change hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Medal
        if (medalId != other.medalId) return false
        return true
    }

    override fun hashCode(): Int {
        return medalId
    }

    override fun toString(): String =
        "Medal(medalId=$medalId, name=$name, icon=$icon, type=$type, curLevel=$curLevel, realLevel=$realLevel, adorn=$adorn, attention=$attention, medalDefines=$medalDefines)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Medal> = object : Parcelable.Creator<Medal> {
            override fun createFromParcel(parcel: Parcel): Medal = Medal(parcel)
            override fun newArray(size: Int): Array<Medal?> = arrayOfNulls(size)
        }

        /**
         * An item counts as the same only when its id and both levels match. A level change
         * therefore shows up in DiffUtil as a removal plus an insertion, while changes to adorn,
         * name, icon or attention show up as content changes.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Medal>() {
            override fun areItemsTheSame(oldItem: Medal, newItem: Medal) =
                oldItem.medalId == newItem.medalId && oldItem.realLevel == newItem.realLevel && oldItem.curLevel == newItem.curLevel

            // equals compares only medalId, so the shown fields are compared here.
            override fun areContentsTheSame(oldItem: Medal, newItem: Medal) = oldItem == newItem &&
                oldItem.adorn == newItem.adorn && oldItem.name == newItem.name && oldItem.icon == newItem.icon &&
                oldItem.attention == newItem.attention
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Reads fields in writeToParcel's order and rebuilds medalDefines through MedalItem.CREATOR. A
     * null list written by writeTypedList reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.createTypedArrayList(MedalItem.CREATOR),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(medalId)
        writeString(name)
        writeString(icon)
        writeInt(type)
        writeInt(curLevel)
        writeInt(realLevel)
        writeInt(adorn)
        writeString(attention)
        writeTypedList(medalDefines)
    }
}
