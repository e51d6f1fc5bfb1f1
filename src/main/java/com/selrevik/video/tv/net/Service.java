/*
 * Declares the API's GET endpoints as Retrofit methods; each annotated path is resolved against
 * the base URL set in RetrofitUtil and each parameter becomes a query string entry. Every method
 * returns an Observable of the raw ResponseBody, which subscribers such as GsonSubscriber or
 * UIThreadSubscriber parse into typed results.
 */
package com.selrevik.video.tv.net;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface Service {
    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's own path rather than
     * the host root.
     */
    @GET("index/tv/TV/1.0")
    Observable<ResponseBody> index(@Query("channel_id") final int channelId, @Query("start") final String start);

    @GET("show/search/TV/1.1")
    Observable<ResponseBody> getSearchContent(@Query("cat_id") final int catId, @Query("keyword") final String keyword, @Query("keyword_type") final int keywordType, @Query("start") final String start);

    @GET("show/channel/list/ANDROID/1.0")
    Observable<ResponseBody> getChannelList();

    @GET("show/detail/ANDROID/1.0")
    Observable<ResponseBody> getShowDetail(@Query("show_id_code") final String showIdCode);

    /**
     * Takes no parameters; the request goes out with only what the client's interceptors add.
     */
    @GET("show/play/list/ANDROID/1.0")
    Observable<ResponseBody> getShowPlayList();

    @GET("show/play/info/ANDROID/1.0")
    Observable<ResponseBody> getShowPlayInfo(@Query("show_id_code") final String showIdCode, @Query("play_id_code") final String playIdCode);

    @GET("keyword/search/TV/1.0")
    Observable<ResponseBody> getKeywordSearch(@Query("cat_code") final String catCode, @Query("keyword") final String keyword, @Query("type") final int type);
}
