package com.selrevik.video.tv.bean

/**
 * A search keyword shown in the keyword list; equal texts are the same keyword.
 */
data class KeywordInfo(val text: String)
