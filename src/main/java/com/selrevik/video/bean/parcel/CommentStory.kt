/*
 * Story content that pairs an optional EpComment with an optional Series, with null passed to
 * StoryContent. Both are parcelled in the order comment, then show. Equality and hashing look only
 * at comment.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

class CommentStory(
    val comment: EpComment? = null,
    val show: Series? = null
) : StoryContent(null) {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(EpComment::class.java.classLoader),
        parcel.readParcelable(Series::class.java.classLoader)
    )

    // Stories are identified by their comment only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CommentStory
        if (comment != other.comment) return false
        return true
    }

    override fun hashCode(): Int {
        // show is left out so that the hash stays consistent with equals. A story with a null
        // comment hashes to 0.
        return comment?.hashCode() ?: 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes with flags 0, and always in the order comment then show, to match the parcel
        // constructor.
        parcel.writeParcelable(comment, 0)
        parcel.writeParcelable(show, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommentStory> {
        override fun createFromParcel(parcel: Parcel): CommentStory {
            return CommentStory(parcel)
        }

        override fun newArray(size: Int): Array<CommentStory?> {
            return arrayOfNulls(size)
        }
    }
}
