/*
 * Gson deserializer for Story that first maps the JSON normally, then for trendType 1 parses the
 * string in "content" as a nested CommentStory and stores it in story.story.
 */
package com.selrevik.video.bean.netapi.response

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.selrevik.video.bean.parcel.CommentStory
import com.selrevik.video.bean.parcel.Story

import java.lang.reflect.Type

class StoryDeserializer : JsonDeserializer<Story> {
    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?): Story {
        // Uses a fresh Gson instead of context, so this deserializer is not re-entered for the
        // same Story.
        val story = Gson().fromJson(json, Story::class.java)
        val jsonObject: JsonObject = json.asJsonObject
        // trendType 1 carries a CommentStory serialized as a JSON string in "content"
        if (jsonObject.has("trendType") && jsonObject.get("trendType").asInt == 1) {
            // Here content holds JSON text, not an object, so it is read as a string and parsed
            // again below.
            val jsonStr: String = jsonObject.get("content").asString
            // An empty string skips the second parse, leaving story.story as the first parse set
            // it. For example, trendType 1 with content "" gets no CommentStory.
            if (jsonStr.isNotEmpty()) {
                val content = Gson().fromJson(jsonStr, CommentStory::class.java)
                story.story = content
            }
        }
        return story
    }
}
