package com.selrevik.video.tv.page.selector

import androidx.leanback.widget.ListRowPresenter

/** Whether a row keeps its child's foreground, under the name the selectors set it by. */
var ListRowPresenter.keepChildForeground: Boolean
    get() = isKeepChildForeground
    set(value) = setKeepChildForeground(value)
