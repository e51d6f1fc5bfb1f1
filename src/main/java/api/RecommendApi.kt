/*
 * Retrofit interface for one channel's recommend feed, paged by the start value the caller passes
 * as text.
 */
package api

import com.selrevik.video.bean.netapi.response.home.RecommendResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface RecommendApi {
    @GET("index/tv/TV/1.0")
    suspend fun fetchRecommend(@Query("channel_id") channelId: Int, @Query("start") page: String): RecommendResponse
}
