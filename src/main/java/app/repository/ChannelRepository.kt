/*
 * Retrofit service for the channel list, created once from the shared Retrofit instance when the
 * object is first used.
 */
package app.repository

import app.network.NetworkModule
import com.selrevik.video.bean.netapi.response.home.ChannelListResponse
import retrofit2.http.GET

object ChannelRepository {
    interface Api {
        @GET("show/channel/list/TV/1.0")
        suspend fun getChannelList(): ChannelListResponse
    }

    val api: Api = NetworkModule.retrofit.create(Api::class.java)
}
