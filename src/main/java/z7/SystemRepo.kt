/*
 * SystemRepo implements SystemApi by handing every call to a Retrofit proxy built from
 * NetworkModule's shared Retrofit, for file uploads and feedback.
 */
package z7

import app.network.NetworkModule
import com.selrevik.video.bean.netapi.BaseResponse
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface SystemApi {
    /**
     * Returns the raw body and leaves parsing to the caller.
     */
    @Multipart
    @POST("system/upload/TV/1.0")
    suspend fun upload(@Part file: MultipartBody.Part): ResponseBody

    /**
     * Retrofit leaves out a null contact or fid field.
     */
    @FormUrlEncoded
    @POST("system/feedback/TV/1.0")
    suspend fun feedback(
        @Field("content") content: String,
        @Field("contact") contact: String?,
        @Field("fid") fid: String?
    ): BaseResponse
}

object SystemRepo : SystemApi by NetworkModule.retrofit.create(SystemApi::class.java)
