/*
 * Both calls take their full path at call time through @Url, so one Retrofit interface serves
 * paths built elsewhere, such as the version check path.
 */
package app.services

import app.network.NetworkModule
import com.selrevik.video.bean.netapi.BaseResponse
import com.selrevik.video.bean.netapi.response.VersionResponse
import retrofit2.http.GET
import retrofit2.http.Url

object ServiceHolder {
    interface FileApi {
        @GET
        suspend fun fetchPath(@Url path: String): BaseResponse

        /** The server's newer version for this version code, if any. */
        @GET
        suspend fun checkVersion(@Url path: String): VersionResponse
    }

    val fileApi: FileApi = NetworkModule.retrofit.create(FileApi::class.java)
}
