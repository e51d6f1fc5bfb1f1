/*
 * Retrofit calls for a show's detail, its play list and play info, favorites and history sync,
 * most of them keyed by a show id code in the query string. The proxy is created once from
 * NetworkModule's shared Retrofit when ShowRepository is first used.
 */
package repository

import app.network.NetworkModule
import com.selrevik.video.bean.netapi.BaseResponse
import com.selrevik.video.bean.netapi.response.PlayDetailResponse
import com.selrevik.video.bean.netapi.response.PlayInfoResponse
import com.selrevik.video.bean.netapi.response.PlayListResponse
import com.selrevik.video.bean.netapi.response.VideoFavoriteResponse
import com.selrevik.video.bean.netapi.response.home.ShowFavoriteCheck
import retrofit2.http.GET
import retrofit2.http.Query

object ShowRepository {
    interface Api {
        @GET("show/detail/TV/1.0")
        suspend fun getDetail(@Query("show_id_code") showIdCode: String): PlayDetailResponse

        /**
         * start is passed as text in the query, the same paging parameter that getFavoriteList
         * takes.
         */
        @GET("show/play/list/TV/1.0")
        suspend fun getPlayList(@Query("show_id_code") showIdCode: String, @Query("start") start: String): PlayListResponse

        @GET("show/play/info/TV/1.0")
        suspend fun getPlayInfo(
            @Query("show_id_code") showIdCode: String,
            @Query("play_id_code") playIdCode: String
        ): PlayInfoResponse

        @GET("show/favorite/check/TV/1.0")
        suspend fun favoriteCheck(@Query("show_id_code") showIdCode: String): ShowFavoriteCheck

        /**
         * Adding and cancelling a favorite are GET requests; the returned BaseResponse tells
         * whether the change took.
         */
        @GET("show/favorite/add/TV/1.0")
        suspend fun collect(@Query("show_id_code") showIdCode: String): BaseResponse

        @GET("show/favorite/cancel/TV/1.0")
        suspend fun cancelCollect(@Query("show_id_code") showIdCode: String): BaseResponse

        @GET("show/favorite/list/TV/1.0")
        suspend fun getFavoriteList(@Query("start") start: String): VideoFavoriteResponse

        /**
         * All codes travel in one show_id_codes query value.
         */
        @GET("show/history/sync/TV/1.0")
        suspend fun fetchShowIdCodes(@Query("show_id_codes") showIdCodes: String): BaseResponse
    }

    val api: Api = NetworkModule.retrofit.create(Api::class.java)
}
