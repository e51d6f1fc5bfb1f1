/*
 * Parcels a feed story. trendType and content go through the primary constructor. The parsed
 * story, a mutable property outside that constructor, is written after them as a nested Parcelable
 * and read back in the constructor body. The reading order must match writeToParcel.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

/**
 * A feed story: its trendType says how to read content; story is content parsed.
 */
class Story(val trendType: Int = 0, val content: String? = null) : Parcelable {
    var story: StoryContent? = null

    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString()) {
        // readParcelable uses this class loader to load the concrete StoryContent class recorded
        // in the parcel. A story written as null comes back as null.
        story = parcel.readParcelable(Story::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(trendType)
        parcel.writeString(content)
        parcel.writeParcelable(story, 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Story> {
        override fun createFromParcel(parcel: Parcel): Story = Story(parcel)
        override fun newArray(size: Int): Array<Story?> = arrayOfNulls(size)
    }
}
