/*
 * Message content that holds an optional reply comment and an optional comment, both EpComment.
 * The superclass is given null. Both comments are parcelled with flags 0, reply first. Equality
 * and hash take both fields into account.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

class CommentMessage(
    val replyComment: EpComment? = null,
    val comment: EpComment? = null
) : MessageContent(null) {
    /**
     * The read order must match writeToParcel: replyComment first, then comment.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(EpComment::class.java.classLoader),
        parcel.readParcelable(EpComment::class.java.classLoader)
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CommentMessage
        if (replyComment != other.replyComment) return false
        if (comment != other.comment) return false
        return true
    }

    override fun hashCode(): Int {
        var result = replyComment?.hashCode() ?: 0
        // This is the usual 31-multiplier combination, in which a null field contributes 0. So two
        // messages whose comments are both null hash to 0.
        result = 31 * result + (comment?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes with flags 0 and ignores the flags that were passed in.
        parcel.writeParcelable(replyComment, 0)
        parcel.writeParcelable(comment, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommentMessage> {
        override fun createFromParcel(parcel: Parcel): CommentMessage {
            return CommentMessage(parcel)
        }

        override fun newArray(size: Int): Array<CommentMessage?> {
            return arrayOfNulls(size)
        }
    }
}
