/*
 * Base for responses that carry one Parcelable payload next to the status, code and message of
 * BaseResponse. Subclasses name the payload type and supply the class loader that readParcel uses
 * to rebuild it. The parcel holds the base fields first and the entity last, and writeToParcel
 * must write them in that same order.
 */
package com.selrevik.video.bean.netapi

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.CallSuper

abstract class BaseEntityResponse<T : Parcelable> : BaseResponse {
    abstract fun creator(): Parcelable.Creator<T>?
    abstract fun classLoader(): ClassLoader
    /**
     * This is compared in equals and hashCode; the base status, code and msg fields are not.
     */
    var entity: T? = null

    constructor()
    constructor(status: Int, code: Int, msg: String) : super(status, code, msg)
    constructor(source: Parcel) : super(source)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }

        other as BaseEntityResponse<*>

        if (entity != other.entity) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return entity?.hashCode() ?: 0
    }

    @CallSuper
    override fun readParcel(source: Parcel) {
        super.readParcel(source)
        entity = source.readParcelable(classLoader())
    }

    override fun describeContents(): Int {
        return 0
    }

    @CallSuper
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(entity, 0)
    }
}
