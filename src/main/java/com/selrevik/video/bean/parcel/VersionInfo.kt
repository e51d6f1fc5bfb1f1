/*
 * Carries an update package's download and version details and lets Android pass them across
 * components as a Parcel. writeToParcel writes the ten fields in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order, so the two lists must
 * always change together.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

data class VersionInfo(
    val url: String = "",
    val packageSize: Long,
    val packageMd5: String = "",
    val versionName: String = "",
    val versionCode: Long,
    val content: String = "",
    val packageName: String = "",
    val marketId: String = "",
    val name: String,
    val updateType: Int
) : Parcelable {

    /**
     * A null string read from the Parcel becomes an empty string, and this includes name, which
     * has no default value.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readLong(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readLong(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readInt()
    )

    /**
     * Two instances with the same url and updateType are equal even when versionCode or any other
     * field differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as VersionInfo
        if (url != other.url) return false
        if (updateType != other.updateType) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal objects share a hash: 31 * url.hashCode() +
        // updateType.
        var result = url.hashCode()
        result = 31 * result + updateType
        return result
    }

    /**
     * True only when updateType is exactly 2.
     */
    val isForceUpdate: Boolean
        get() = updateType == 2

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
        writeLong(packageSize)
        writeString(packageMd5)
        writeString(versionName)
        writeLong(versionCode)
        writeString(content)
        writeString(packageName)
        writeString(marketId)
        writeString(name)
        writeInt(updateType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VersionInfo> = object : Parcelable.Creator<VersionInfo> {
            override fun createFromParcel(source: Parcel): VersionInfo {
                return VersionInfo(source)
            }

            override fun newArray(size: Int): Array<VersionInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
