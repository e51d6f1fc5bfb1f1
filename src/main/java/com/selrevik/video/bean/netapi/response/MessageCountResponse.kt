/*
 * Response whose entity is a Count, so the unread message total sits in entity.userMsgCount after
 * the base status fields.
 */
package com.selrevik.video.bean.netapi.response

import android.os.Parcel
import android.os.Parcelable
import com.selrevik.video.bean.netapi.BaseEntityResponse

class MessageCountResponse : BaseEntityResponse<Count> {
    /**
     * Leaves status 0, so isSucceed is false for an instance built without a parcel.
     */
    constructor()
    constructor(source: Parcel) : super(source)

    override fun creator(): Parcelable.Creator<Count> {
        return Count.CREATOR
    }

    /**
     * Supplies the loader that BaseEntityResponse.readParcel needs to rebuild the Count entity.
     */
    override fun classLoader(): ClassLoader {
        return Count::class.java.classLoader
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageCountResponse> =
            object : Parcelable.Creator<MessageCountResponse> {
                override fun newArray(size: Int): Array<MessageCountResponse?> {
                    return arrayOfNulls(size)
                }

                override fun createFromParcel(source: Parcel): MessageCountResponse {
                    return MessageCountResponse(source)
                }
            }
    }
}
