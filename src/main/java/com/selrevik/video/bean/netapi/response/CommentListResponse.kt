/*
 * Paged list of EpComment items that also carries a comment count and the caller's own comment.
 * Its parcel layout is the BaseMoreResponse fields followed by commentCount and then comment, read
 * and written in the same order.
 */
package com.selrevik.video.bean.netapi.response

import android.os.Parcel
import android.os.Parcelable
import com.selrevik.video.bean.netapi.BaseMoreResponse
import com.selrevik.video.bean.parcel.EpComment

class CommentListResponse : BaseMoreResponse<EpComment> {
    override fun creator(): Parcelable.Creator<EpComment> {
        return EpComment.CREATOR
    }

    var commentCount = 0 // 评论数
    var comment: EpComment? = null //我的评论

    constructor(parcel: Parcel) : super(parcel) {
        commentCount = parcel.readInt()
        // Uses EpComment's class loader; a null comment written by writeParcelable comes back as
        // null.
        comment = parcel.readParcelable(EpComment::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(commentCount)
        parcel.writeParcelable(comment, 0)
    }

    companion object CREATOR : Parcelable.Creator<CommentListResponse> {
        override fun createFromParcel(parcel: Parcel): CommentListResponse {
            return CommentListResponse(parcel)
        }

        override fun newArray(size: Int): Array<CommentListResponse?> {
            return arrayOfNulls(size)
        }

    }
}
