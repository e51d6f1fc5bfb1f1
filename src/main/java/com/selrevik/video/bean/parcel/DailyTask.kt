package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

/**
 * Named by the first commit's responses only; the app shows none of its fields.
 */
class DailyTask() : Parcelable {
    /**
     * Nothing is written or read, so an unparcelled copy is a new empty instance.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DailyTask> {
        override fun createFromParcel(parcel: Parcel): DailyTask = DailyTask()
        override fun newArray(size: Int): Array<DailyTask?> = arrayOfNulls(size)
    }
}
