/*
 * Wraps a BaseMoreResponse whose items are Message objects so it can cross an Android Parcel. The
 * base class does all field reading and writing, and this class only names the item Creator and
 * its own Creator.
 */
package com.selrevik.video.bean.netapi.response

import android.os.Parcel
import android.os.Parcelable

import com.selrevik.video.bean.netapi.BaseMoreResponse
import com.selrevik.video.bean.parcel.Message

class MessageResponse : BaseMoreResponse<Message> {
    /**
     * Gives the base class the Creator it needs to rebuild each Message item.
     */
    override fun creator(): Parcelable.Creator<Message> = Message.CREATOR

    constructor(parcel: Parcel) : super(parcel)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adds no fields, so the written layout is exactly the base layout that the Parcel constructor
     * reads back through super.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    /**
     * Named CREATOR so Android's Parcelable lookup finds it as the class's static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<MessageResponse> {
        override fun createFromParcel(parcel: Parcel): MessageResponse {
            return MessageResponse(parcel)
        }

        override fun newArray(size: Int): Array<MessageResponse?> {
            return arrayOfNulls(size)
        }
    }
}
