/*
 * Response carrying one EpComment as its entity, rebuilt from a parcel with EpComment's creator
 * and class loader.
 */
package com.selrevik.video.bean.netapi.response

import android.os.Parcel
import android.os.Parcelable
import com.selrevik.video.bean.netapi.BaseEntityResponse
import com.selrevik.video.bean.parcel.EpComment

class CreateCommentResponse : BaseEntityResponse<EpComment> {
    /**
     * A locally built instance has status 0, so isSucceed is false and msg reads Local Invalid
     * Response until real data replaces it.
     */
    constructor() : super(0, 0, "Local Invalid Response")
    constructor(source: Parcel) : super(source)

    override fun creator(): Parcelable.Creator<EpComment> {
        return EpComment.CREATOR
    }

    /**
     * BaseEntityResponse.readParcel uses this loader to rebuild the entity.
     */
    override fun classLoader(): ClassLoader {
        return EpComment::class.java.classLoader
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateCommentResponse> =
            object : Parcelable.Creator<CreateCommentResponse> {
                override fun newArray(size: Int): Array<CreateCommentResponse?> {
                    return arrayOfNulls(size)
                }

                override fun createFromParcel(source: Parcel): CreateCommentResponse {
                    return CreateCommentResponse(source)
                }
            }
    }
}
