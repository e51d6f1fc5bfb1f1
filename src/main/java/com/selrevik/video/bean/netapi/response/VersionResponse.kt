/*
 * Parcelable response carrying one VersionInfo entity through BaseEntityResponse. This subclass
 * writes no fields of its own. It only names the class loader and creator for that entity and
 * exposes CREATOR for the Android runtime.
 */
package com.selrevik.video.bean.netapi.response

import android.os.Parcel
import android.os.Parcelable
import com.selrevik.video.bean.netapi.BaseEntityResponse
import com.selrevik.video.bean.parcel.VersionInfo
import kotlin.jvm.JvmField

/**
 * 版本信息查询接口
 */
class VersionResponse(source: Parcel) : BaseEntityResponse<VersionInfo>(source) {

    /**
     * Class loader of VersionInfo, returned to the base class alongside the creator below so the
     * base class can rebuild the entity.
     */
    override fun classLoader(): ClassLoader {
        return VersionInfo::class.java.classLoader
    }

    override fun creator(): Parcelable.Creator<VersionInfo> {
        return VersionInfo.CREATOR
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VersionResponse> = object : Parcelable.Creator<VersionResponse> {
            override fun createFromParcel(source: Parcel): VersionResponse {
                return VersionResponse(source)
            }

            override fun newArray(size: Int): Array<VersionResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
