package com.selrevik.video.tv.page.presenter.row

import androidx.leanback.widget.ListRowPresenter
import com.selrevik.video.statistics.Page

/**
 * A list row presenter that knows which page its rows belong to; ItemClickHandler opens the
 * shows clicked in them as coming from that page.
 */
class TypeZeroListRowPresenter(val page: Page) : ListRowPresenter()
