/*
 * Paged list of DailyTask items that adds no fields of its own, so its parcel layout is exactly
 * that of BaseMoreResponse.
 */
package com.selrevik.video.bean.netapi.response

import android.os.Parcel
import android.os.Parcelable
import com.selrevik.video.bean.netapi.BaseMoreResponse
import com.selrevik.video.bean.parcel.DailyTask

class DailyTaskListResponse : BaseMoreResponse<DailyTask> {
    override fun creator(): Parcelable.Creator<DailyTask> {
        return DailyTask.CREATOR
    }

    constructor(parcel: Parcel) : super(parcel)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Delegates entirely; any field added here must be written after this call and read after
        // super(parcel), in the same order.
        super.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<DailyTaskListResponse> {
        override fun createFromParcel(parcel: Parcel): DailyTaskListResponse {
            return DailyTaskListResponse(parcel)
        }

        override fun newArray(size: Int): Array<DailyTaskListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
