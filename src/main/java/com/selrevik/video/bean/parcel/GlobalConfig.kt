/*
 * Holds a set of app-wide settings, such as sharing text and links, a contact, limits, search
 * suggestions, and login and feedback URLs, and carries them between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must use the same field order and types,
 * because Parcel data has no field names. CREATOR rebuilds each instance through that constructor.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

data class GlobalConfig(
    val shareText: String,
    val contact: String,
    val shareUrl: String,
    val shareDescription: String,
    val activityCnAcceleratorEnabled: Int,
    val playDownloadLimit: Int,
    val searchSuggestions: String?,
    val midNightSetting: Int = 0,
    val qrcodeLoginUrl: String = "",
    val tvFeedbackUrl: String = ""
) : Parcelable {
    /**
     * Null strings read back as empty, except searchSuggestions, which stays nullable.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readInt(),
        source.readString() ?: "",
        source.readString() ?: ""
    )

    /**
     * A new field needs a matching write here and a read in the constructor at the same position.
     * For example, writing midNightSetting before searchSuggestions would shift every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(shareText)
        writeString(contact)
        writeString(shareUrl)
        writeString(shareDescription)
        writeInt(activityCnAcceleratorEnabled)
        writeInt(playDownloadLimit)
        writeString(searchSuggestions)
        writeInt(midNightSetting)
        writeString(qrcodeLoginUrl)
        writeString(tvFeedbackUrl)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GlobalConfig> = object : Parcelable.Creator<GlobalConfig> {
            override fun createFromParcel(source: Parcel): GlobalConfig = GlobalConfig(source)
            override fun newArray(size: Int): Array<GlobalConfig?> = arrayOfNulls(size)
        }
    }
}
