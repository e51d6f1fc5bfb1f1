/*
 * Parcelable login response whose single entity is a UserInfo. BaseEntityResponse does the reading
 * and writing; this class supplies the UserInfo class loader and creator through the two hooks.
 */
package com.selrevik.video.bean.netapi.response.login

import android.os.Parcel
import android.os.Parcelable
import com.selrevik.video.bean.netapi.BaseEntityResponse
import com.selrevik.video.bean.parcel.UserInfo

class LoginResponse(source: Parcel) : BaseEntityResponse<UserInfo>(source) {

    /**
     * Class loader handed to the base class when it unparcels the UserInfo entity.
     */
    override fun classLoader(): ClassLoader = UserInfo::class.java.classLoader

    override fun creator(): Parcelable.Creator<UserInfo> = UserInfo.CREATOR

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginResponse> = object : Parcelable.Creator<LoginResponse> {
            override fun createFromParcel(source: Parcel): LoginResponse = LoginResponse(source)
            override fun newArray(size: Int): Array<LoginResponse?> = arrayOfNulls(size)
        }
    }
}
