/*
 * Uploads the file at the given path and, only if that upload succeeds, sends a feedback record
 * that points at the uploaded file's id. The record carries the description, device details,
 * session user info and app version. File, network and JSON work runs on the IO dispatcher. The
 * outcome reaches the LiveData as Success, Failure or ErrorResult.
 */
package app.config

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.selrevik.video.bean.netapi.BaseResponse
import com.selrevik.video.bean.parcel.FeedbackContent
import com.selrevik.video.bean.netapi.response.UploadResponse
import result.ErrorResult
import result.Failure
import result.Result2
import result.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import storage2.UserSession
import app.player.AppConfig
import json.JsonParser
import app.dispatch.AppDispatchers
import z7.SystemRepo
import java.io.File
import kotlin.text.Charsets

suspend fun CoroutineScope.loadFeedback(
    liveData: MutableLiveData<Result2<BaseResponse>>,
    pathname: String,
    desc: String,
    contact: String?
) {
    try {
        // The block can yield three kinds of value: the parse exception, the failed
        // UploadResponse, or the feedback call's result. The checks after it sort these by type.
        val result = withContext(AppDispatchers.io) {
            val file = File(pathname)
            val fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            val body = MultipartBody.Part.createFormData("file", file.name, fileBody)

            val uploadJson = SystemRepo.upload(body).bytes().toString(Charsets.UTF_8)
            // A parse failure is handed back as the result instead of being thrown
            val uploadResponse = try {
                JsonParser.fromJson(uploadJson, UploadResponse::class.java)
            } catch (e: Exception) {
                return@withContext e
            }
            if (uploadResponse.isSucceed) {
                // Joins the ABIs with dashes, e.g. ["arm64-v8a", "armeabi-v7a"] becomes
                // "arm64-v8a-armeabi-v7a".
                val cpu = Build.SUPPORTED_ABIS.joinToString(separator = "-")
                val deviceInfo = "${Build.MANUFACTURER} : ${Build.BRAND} : ${Build.MODEL} : $cpu"
                val userInfo = UserSession.userInfo
                val versionCode = AppConfig.versionCode
                val feedbackContent = FeedbackContent(desc, deviceInfo, userInfo, versionCode)
                val contentString = JsonParser.toJson(feedbackContent)
                // Passes the uploaded file's fid so the feedback entry is linked to the file sent
                // above.
                SystemRepo.feedback(contentString, contact, uploadResponse.fid)
            } else {
                // A failed upload is returned unchanged, so feedback is never sent and its code
                // and msg become a Failure below.
                uploadResponse
            }
        }

        if (result is Exception) {
            liveData.value = ErrorResult(code = 0, exception = result, msg = result.message ?: "unkonwn error")
        } else {
            // Every outcome that is not an exception is treated as a BaseResponse here.
            val response = result as BaseResponse
            liveData.value =
                if (response.isSucceed) {
                    Success(data = response)
                } else {
                    Failure(code = response.code, msg = response.msg)
                }
        }
    } catch (e: Exception) {
        // Catches exceptions from reading the file, the upload and the feedback request, all of
        // which propagate out of withContext.
        liveData.value = ErrorResult(code = 0, exception = e, msg = e.message ?: "unkonwn error")
    }
}
