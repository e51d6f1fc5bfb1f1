/*
 * Sends keyword and show searches through the RetrofitUtil client and routes each parsed answer to
 * SearchActivity. request() turns the raw body into the wanted response class and calls the
 * success lambda only when the server reports success. Otherwise it shows the server's message, or
 * the error's message, in a toast.
 */
package search

import animation.MessageToaster
import com.selrevik.video.bean.netapi.BaseResponse
import com.selrevik.video.bean.netapi.response.SearchHotResponse
import com.selrevik.video.bean.netapi.response.SearchResponse
import com.selrevik.video.tv.net.RetrofitUtil
import com.selrevik.video.tv.page.SearchActivity
import json.JsonParser
import okhttp3.ResponseBody
import rx.Observable
import rx.Subscriber

/**
 * Asks the server for the search screen's keywords and results and hands them to [activity].
 */
class SearchHandler(val activity: SearchActivity) {

    fun searchKeywords(text: String) =
        request(RetrofitUtil.getInstance().remote().getKeywordSearch("0", text, 0), SearchHotResponse::class.java) {
            // A null list shows as no keywords.
            activity.showKeywords(it.list.orEmpty())
        }

    fun searchShows(keyword: String, start: String) =
        request(RetrofitUtil.getInstance().remote().getSearchContent(0, keyword, 0, start), SearchResponse::class.java) {
            // An answer for a keyword that is no longer selected is dropped.
            if (keyword == activity.selectedKeyword?.text) activity.showResults(it)
        }

    private fun <T : BaseResponse> request(call: Observable<ResponseBody>, type: Class<T>, onSuccess: (T) -> Unit) =
        RetrofitUtil.getInstance().execute(call, object : Subscriber<ResponseBody>() {
            override fun onNext(body: ResponseBody) {
                // The body's text can be read only once, so it is parsed here straight into type.
                val response = JsonParser.fromJson(body.string(), type)
                if (response.isSucceed) onSuccess(response) else MessageToaster.show(response.msg)
            }

            // A missing exception message gives an empty toast text.
            override fun onError(e: Throwable) = MessageToaster.show(e.message.orEmpty())

            override fun onCompleted() = Unit
        })
}
