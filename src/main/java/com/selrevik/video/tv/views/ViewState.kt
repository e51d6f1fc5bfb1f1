package com.selrevik.video.tv.views

/**
 * What a page shows.
 */
enum class ViewState {
    /**
     * A page is in exactly one of these states at a time.
     */
    EMPTY,
    LOADING,
    CONTENT,
    RELOAD,
    ERROR
}
