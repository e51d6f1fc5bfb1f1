package app.services

import app.network.NetworkModule
import com.selrevik.video.bean.netapi.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Url

object ServiceHolder {
    interface FileApi {
        @GET
        suspend fun fetchPath(@Url path: String): BaseResponse
    }

    val fileApi: FileApi = NetworkModule.retrofit.create(FileApi::class.java)
}
