/*
 * Base for paged list responses. After the base status fields, a parcel holds the cursor start,
 * the more count, the typed list built with the subclass creator and the request cursor reqStart,
 * written and read in that order.
 */
package com.selrevik.video.bean.netapi

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.CallSuper

abstract class BaseMoreResponse<T : Parcelable> : BaseResponse {

    abstract fun creator(): Parcelable.Creator<T>

    open var start: String? = null
    open var more = 0
    open var list: List<T>? = null
    var reqStart: String? = null

    /**
     * 是否对应第一页的返回数据
     */
    fun isFirstPageResponse(): Boolean {
        // Only an empty string counts, so a null reqStart gives false; reading from a parcel turns
        // a null reqStart into an empty string.
        return "" == reqStart
    }

    val hasMore: Boolean
        get() = more > 0

    constructor()
    constructor(status: Int, code: Int, msg: String, start: String?, more: Int, list: List<T>?) : super(
        status,
        code,
        msg
    ) {
        this.start = start
        this.more = more
        this.list = list
    }

    constructor(parcel: Parcel) : super(parcel) {
        start = parcel.readString() ?: ""
        more = parcel.readInt()
        list = parcel.createTypedArrayList(creator())
        reqStart = parcel.readString() ?: ""
    }

    @CallSuper
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(start)
        parcel.writeInt(more)
        parcel.writeTypedList(list)
        parcel.writeString(reqStart)
    }

    override fun describeContents(): Int {
        return 0
    }
}
