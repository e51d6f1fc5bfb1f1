/*
 * Retrofit service behind filtering: one call fetches the filter conditions, and the other fetches
 * a page of shows that match one chosen value for each condition.
 */
package app.repository

import app.network.NetworkModule
import com.selrevik.video.bean.netapi.response.filter.FilterConditionResponse
import com.selrevik.video.bean.netapi.response.filter.FilterListResponse
import retrofit2.http.GET
import retrofit2.http.Query

object FilterRepository {
    interface Api {
        @GET("show/filter/conditions/TV/1.0")
        suspend fun getFilters(): FilterConditionResponse

        /**
         * Each condition is sent as a query parameter; start is the paging position as text, and
         * size is the page length.
         */
        @GET("show/filter/list/TV/1.0")
        suspend fun fetchList(
            @Query("channel_id") channelId: Int,
            @Query("show_type_id") showTypeId: Int,
            @Query("region_id") regionId: Int,
            @Query("lang_id") langId: Int,
            @Query("year_range") yearRange: String,
            @Query("sort_id") sortId: Int,
            @Query("start") start: String,
            @Query("size") size: Int
        ): FilterListResponse
    }

    /**
     * Created once from the shared Retrofit instance on the object's first use.
     */
    val api: Api = NetworkModule.retrofit.create(Api::class.java)
}
