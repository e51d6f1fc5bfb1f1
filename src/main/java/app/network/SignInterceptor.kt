/*
 * Signs each outgoing request and unwraps its response. It may switch the host, then appends
 * common query parameters and a sign parameter before the request proceeds. A successful body is
 * decrypted unless _No_Encrypt_=1 is set, then passed to every validator and each matching
 * modifier, and rebuilt into the response. Any throwable on this path becomes a synthetic 400
 * response instead of propagating.
 */
package app.network

import app.config.GlobalConfigManager
import app.player.AppConfig
import app.player.SignCipher
import app.utils.SignUtils
import app.utils.StringUtils
import com.tencent.mars.xlog.Log
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.connection.RealConnection
import okhttp3.internal.http.RealInterceptorChain
import storage2.SettingPrefs
import storage2.UserSession
import java.io.IOException
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArraySet

class SignInterceptor : Interceptor {

    private val cipher = SignCipher("YOUR_CIPHER_KEY")

    /**
     * Copy-on-write sets, so the loops in intercept iterate a snapshot while other threads add
     * rules.
     */
    val requestModifiers = CopyOnWriteArraySet<RequestModifier>()
    val responseValidators = CopyOnWriteArraySet<ResponseValidator>()

    interface RequestModifier {
        /**
         * 检查这个URL是否使用这个modifier
         */
        fun shouldModify(url: HttpUrl): Boolean

        /**
         * 修改返回前的内容
         */
        fun modifyContent(request: Request, content: String): String
    }

    interface ResponseValidator {
        /**
         * 当网络正常返回时，对返回内容进行验证
         */
        fun validate(request: Request, content: String)
    }

    private fun signRequest(request: Request, url: HttpUrl): Request {
        val origin = request.newBuilder()
        val newUrlBuilder = url.newBuilder()

        //修改URL的主机地址
        if ("https://api.videoapp.example/".contains(url.host())) {
            val host = if (SettingPrefs.isTestHost) "test-api.videoapp.example" else "api.videoapp.example"
            newUrlBuilder.host(host)
        } else {
            newUrlBuilder.host(url.host())
        }

        //叠加额外的通用请求参数
        val newQueryMap = HashMap<String, String>()
        newQueryMap["market_id"] = AppConfig.marketId
        newQueryMap["_key"] = UserSession.userKey
        newQueryMap["device_code"] = AppConfig.deviceCode
        newQueryMap["versioncode"] = AppConfig.versionCode.toString()
        newQueryMap["app_version"] = AppConfig.appVersion
        newQueryMap["app_name"] = AppConfig.context.packageName
        newQueryMap["platform"] = "5"
        newQueryMap["_ts"] = System.currentTimeMillis().toString()
        newQueryMap["oid"] = GlobalConfigManager.getIdentity()

        //追加测试环境标示
        if (SettingPrefs.isTestHost) {
            // This also tells intercept to skip decryption, since intercept checks this parameter
            // on the signed URL.
            newQueryMap["_No_Encrypt_"] = "1"
        }
        // addQueryParameter appends, so a name already on the URL, such as _ts, appears twice. The
        // signature uses the new value because putAll below overwrites the old one.
        newQueryMap.keys.forEach { key -> newUrlBuilder.addQueryParameter(key, newQueryMap[key]) }

        //收集URL上已有的参数
        val queryContent = HashMap<String, String>()
        val names = url.queryParameterNames()
        for (name in names) {
            // A parameter with no value maps to an empty string, which the signing loop skips.
            val value = url.queryParameter(name) ?: ""
            queryContent[name] = value
        }
        queryContent.putAll(newQueryMap)

        //计算签名
        val bodyData = HashMap<String, String>()
        val signContent = StringBuffer()
        signContent.append("__QUERY::")
        // TreeMap sorts keys in String order, so the content reads like
        // __QUERY::_key=…&_ts=…&app_name=…&…__BODY::__KEY:: followed by the fixed key. Pairs with
        // an empty value, such as _key with no user, are left out.
        val sortedQuery = TreeMap(queryContent).entries
        for ((key, value1) in sortedQuery) {
            val value = value1.toString()
            if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
                if ("sign" != key) {
                    signContent.append(key).append('=').append(value).append('&')
                }
            }
        }
        signContent.append("__BODY::")
        val sortedBody = TreeMap(bodyData).entries
        for ((key, value) in sortedBody) {
            if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
                signContent.append(key).append('=').append(value).append('&')
            }
        }
        signContent.append("__KEY::").append("YOUR_SIGN_KEY")

        val sign = SignUtils.sign(signContent.toString())
        newUrlBuilder.addQueryParameter("sign", sign)
        origin.url(newUrlBuilder.build())
        val signedRequest = origin.build()
        return signedRequest
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // This cast runs before the try block, so a chain of another type throws out of intercept
        // instead of producing the 400 response.
        val realChain = chain as RealInterceptorChain
        val origRequest = realChain.request()
        val origUrl: HttpUrl = origRequest.url()

        return try {

            val signedRequest = signRequest(origRequest, origUrl)
            // The chain's own stream allocation, stream and connection are passed on, with the
            // signed request taking the place of the original.
            val response =
                realChain.proceed(signedRequest, realChain.streamAllocation(), realChain.httpStream(), realChain.connection() as RealConnection?)
            // Non-2xx responses are returned as they are, without being decrypted, validated or
            // modified.
            if (!response.isSuccessful) {
                Log.e("FSNetworkInterceptor", "Error response : ${response.code()} ${response.message()}")
                return response
            }

            val origResponseBody = response.body()!!
            // bytes() reads and consumes the whole body, which is why the response is rebuilt with
            // a new body below.
            val rawContent = origResponseBody.bytes()
            // 得到原始返回
            var content: String
            if ("1" == signedRequest.url().queryParameter("_No_Encrypt_")) {
                content = String(rawContent)
            } else {
                content = cipher.decrypt(String(rawContent))
            }

            //校验内容
            if (StringUtils.isEmpty(content)) {
                // An empty result, for example from failed decryption, throws so that the catch
                // returns the 400 response.
                throw IOException("decrypt content failed : " + String(rawContent))
            }

            //校验业务数据
            for (validator in responseValidators) {
                validator.validate(signedRequest, content)
            }

            for (modifier in requestModifiers) {
                if (modifier.shouldModify(signedRequest.url())) {
                    content = modifier.modifyContent(signedRequest, content)
                }
            }

            val newBuilder = response.newBuilder()
            newBuilder.code(response.code())
            newBuilder.message(response.message())
            newBuilder.protocol(response.protocol())
            //重新填充数据
            val body = ResponseBody.create(origResponseBody.contentType(), content.toByteArray())
            newBuilder.body(body)
            newBuilder.build()
        } catch (exception: Throwable) {
            val newBuilder = Response.Builder()
            newBuilder.request(origRequest)
            newBuilder.body(ResponseBody.create(MediaType.get("application/json; charset=UTF-8"), "VIDEOAPP BAD REQUEST"))
            newBuilder.protocol(Protocol.HTTP_1_1)
            newBuilder.code(400)
            newBuilder.message("${origUrl.uri()} unknown exception by videoapp : " + exception.message)
            newBuilder.build()
        }
    }
}
