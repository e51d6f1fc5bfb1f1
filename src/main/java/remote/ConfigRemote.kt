/*
 * Declares the Retrofit calls for the global config, the device oid and statistics uploads, as
 * suspend functions that return parsed responses. api is built once, from NetworkModule's shared
 * Retrofit, when ConfigRemote is first used.
 */
package remote

import app.network.NetworkModule
import com.selrevik.video.bean.netapi.BaseResponse
import com.selrevik.video.bean.netapi.response.GlobalConfigResponse
import com.selrevik.video.bean.netapi.response.IdentityResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

object ConfigRemote {
    interface Api {
        @GET("config/global/TV/1.0")
        suspend fun getGlobalConfig(): GlobalConfigResponse

        @GET("device/oid/TV/1.0")
        suspend fun getOid(): IdentityResponse

        @FormUrlEncoded
        @POST("statistics/post/TV/1.0")
        suspend fun postStatistics(@FieldMap params: Map<String, String>): BaseResponse
    }

    val api: Api = NetworkModule.retrofit.create(Api::class.java)
}
