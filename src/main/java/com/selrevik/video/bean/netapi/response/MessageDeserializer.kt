/*
 * Gson deserializer for Message that first binds the plain fields, then reads msgType to decide
 * how the content field, which holds JSON inside a string, is parsed into a typed payload. Comment
 * and comment-like messages get a CommentMessage, medal messages get a MedalMessage and follow
 * messages get no payload. Any other type, or a missing msgType, leaves the plain result as it is.
 */
package com.selrevik.video.bean.netapi.response

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.selrevik.video.bean.parcel.CommentMessage
import com.selrevik.video.bean.parcel.MedalMessage
import com.selrevik.video.bean.parcel.Message
import com.selrevik.video.bean.parcel.MessageType
import java.lang.reflect.Type

class MessageDeserializer : JsonDeserializer<Message> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Message {
        //先用新建的Gson还原默认的数据模型
        val base: Message = Gson().fromJson(json, Message::class.java)
        val jsonObject = json.asJsonObject

        if (jsonObject.has("msgType")) {
            //由msgType确定content的数据类型
            val msgType = jsonObject.get("msgType").asInt
            var data: String?
            if (msgType == MessageType.COMMENT.type || msgType == MessageType.COMMENT_LIKE.type) {
                data = jsonObject.get("content").asString
                // An empty content string counts as no payload, leaving base.message as the plain
                // parse set it.
                if (data!!.isEmpty()) {
                    data = null
                }
                if (data != null) {
                    val com =
                        Gson().fromJson(data, CommentMessage::class.java)
                    base.message = (com)
                }
            } else if (msgType == MessageType.FOLLOW.type) {
                base.message = (null)
            } else if (msgType == MessageType.MEDAL.type) {
                data = jsonObject.get("content").asString
                if (data!!.isEmpty()) {
                    data = null
                }
                if (data != null) {
                    val medal: MedalMessage =
                        Gson().fromJson(data, MedalMessage::class.java)
                    base.message = (medal)
                }
            }
        }
        return base
    }
}
