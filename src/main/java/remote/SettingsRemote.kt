/*
 * Reads the user's settings and changes them one key at a time, through a Retrofit proxy built
 * from NetworkModule's shared Retrofit on first use of SettingsRemote.
 */
package remote

import app.network.NetworkModule
import com.selrevik.video.bean.netapi.BaseResponse
import com.selrevik.video.bean.netapi.response.SettingsResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

object SettingsRemote {
    interface Api {
        @GET("user/settings/TV/1.0")
        suspend fun getSettings(): SettingsResponse

        /**
         * key and value go as two form fields.
         */
        @FormUrlEncoded
        @POST("user/settings/update/TV/1.0")
        suspend fun updateSetting(@Field("key") key: String, @Field("value") value: String): BaseResponse
    }

    val api: Api = NetworkModule.retrofit.create(Api::class.java)
}
