/*
 * Pairs a playback address with a format code, TYPE_M3U8 or TYPE_MP4, and lets the pair be
 * parcelled. Equality, hashing and toString all cover both fields, so two items match only when
 * both the code and the URL agree.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

data class PlayInfo(val playType: Int, var playUrl: String) : Parcelable {
    companion object {
        const val TYPE_M3U8 = 1
        const val TYPE_MP4 = 2

        @JvmField
        val CREATOR: Parcelable.Creator<PlayInfo> = object : Parcelable.Creator<PlayInfo> {
            override fun createFromParcel(source: Parcel): PlayInfo {
                return PlayInfo(source)
            }

            override fun newArray(size: Int): Array<PlayInfo?> = arrayOfNulls(size)
        }
    }

    /**
     * playType is read first to match writeToParcel; a missing string in the Parcel is replaced by
     * an empty URL because playUrl is non-null.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(playType)
        writeString(playUrl)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayInfo) return false

        if (playType != other.playType) return false
        if (playUrl != other.playUrl) return false

        return true
    }

    /**
     * Combines the format code with the URL's hash, so playType 2 gives 62 plus
     * playUrl.hashCode().
     */
    override fun hashCode(): Int {
        var result = playType
        result = 31 * result + playUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlayInfo(playType=$playType, playUrl='$playUrl')"
    }
}
