package com.selrevik.video.tv.views

/**
 * What a page shows; PageLoadingView relies on EMPTY being first and ERROR fifth.
 */
enum class ViewState {
    EMPTY,
    LOADING,
    CONTENT,
    RELOAD,
    ERROR
}
