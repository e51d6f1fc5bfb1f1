/*
 * Holds response rules that SignInterceptor applies after a body is decrypted. Two modifiers
 * rewrite the JSON for two TV show paths, and one validator watches the response code.
 * NetworkModule copies both sets into its SignInterceptor when it builds its client, so rules
 * added after that are not seen by that client.
 */
package app.network

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selrevik.video.bean.netapi.BaseResponse
import okhttp3.HttpUrl
import okhttp3.Request
import storage2.UserSession

/**
 * 规则用于处理一些业务差异
 */
object ApiRules {
    /**
     * These are plain HashSets of anonymous objects, so entries are distinct by identity and their
     * iteration order is not defined.
     */
    val requestModifiers = HashSet<SignInterceptor.RequestModifier>()
    val responseValidators = HashSet<SignInterceptor.ResponseValidator>()

    init {
        requestModifiers.add(object : SignInterceptor.RequestModifier {
            override fun shouldModify(url: HttpUrl): Boolean {
                return url.uri().path == "/show/detail/TV/1.0"
            }

            override fun modifyContent(request: Request, content: String): String {
                try {
                    // Each play item's showIdCode is replaced with the request's show_id_code
                    // query parameter; if there is no such parameter, the property becomes JSON
                    // null.
                    val showIdCode = request.url().queryParameter("show_id_code")
                    val bodyObject = JsonParser.parseString(content).asJsonObject
                    val entity = bodyObject["entity"]
                    if (entity != null) {
                        // A non-object entity or a non-array plays throws a ClassCastException,
                        // which the catch turns into returning the content unchanged.
                        entity as JsonObject
                        val plays = entity["plays"] as JsonArray?
                        plays?.forEach { request ->
                            request.asJsonObject?.let { item ->
                                item.remove("showIdCode")
                                item.addProperty("showIdCode", showIdCode)
                            }
                        }
                    }
                    return bodyObject.toString()
                } catch (exception: Exception) {
                    return content
                }
            }
        })

        requestModifiers.add(object : SignInterceptor.RequestModifier {
            override fun shouldModify(url: HttpUrl): Boolean {
                return url.uri().path == "/show/play/list/TV/1.0"
            }

            override fun modifyContent(request: Request, content: String): String {
                try {
                    val showIdCode = request.url().queryParameter("show_id_code")
                    val bodyObject = JsonParser.parseString(content).asJsonObject
                    // Same rewrite as the detail rule, but applied to the top-level list array.
                    val list = bodyObject["list"] as JsonArray?
                    list?.forEach { request ->
                        request.asJsonObject?.let { item ->
                            item.remove("showIdCode")
                            item.addProperty("showIdCode", showIdCode)
                        }
                    }
                    return bodyObject.toString()
                } catch (exception: Exception) {
                    return content
                }
            }
        })

        responseValidators.add(object : SignInterceptor.ResponseValidator {
            override fun validate(request: Request, content: String) {
                // A malformed body makes fromJson throw here, and SignInterceptor catches that and
                // returns its 400 response. An empty body yields null, which the safe call below
                // skips.
                val bodyObject = Gson().fromJson(content, BaseResponse::class.java)
                if (bodyObject?.code == 103) {
                    UserSession.setUserInfo(null)
                }
            }
        })
    }
}
