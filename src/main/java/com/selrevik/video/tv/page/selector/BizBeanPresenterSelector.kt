/*
 * Chooses and caches a Leanback presenter for each kind of page item: rows, header items,
 * recommendation cells by block type, and filter show types. presenterKey turns an item into a
 * string key, and getPresenter builds a presenter only the first time a key is seen. Each new
 * presenter is wired back to this selector, either for item clicks or, for row presenters, as the
 * selector of their child items. Unsupported items throw IllegalArgumentException.
 */
package com.selrevik.video.tv.page.selector

import android.content.Context
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowHeaderPresenter
import com.selrevik.video.bean.parcel.FilterShowType
import com.selrevik.video.bean.parcel.RecommendBlockItemCell
import com.selrevik.video.tv.page.base.BaseViewHolder
import com.selrevik.video.tv.page.presenter.BaseHorizontalRowPresenter
import com.selrevik.video.tv.page.presenter.BasePresenter
import com.selrevik.video.tv.page.presenter.BigImageContentPresenter
import com.selrevik.video.tv.page.presenter.FilterTypePresenter
import com.selrevik.video.tv.page.presenter.SmallHorizontalContentPresenter
import com.selrevik.video.tv.page.presenter.SmallVerticalContentPresenter
import com.selrevik.video.tv.page.presenter.TabTitlePresenter
import presenter.ItemClickForwarder
import java.util.HashMap

class BizBeanPresenterSelector(val context: Context) : PresenterSelector() {
    val presenters = HashMap<String, Presenter>()

    // A list row's key also depends on the key of its first item
    fun presenterKey(item: Any?): String = when {
        // A non-empty list row folds in its first item's key. For example, a row starting with a
        // block-type-2 cell is keyed by the hash of that cell's hashed key plus "_" plus the
        // ListRow class name, so rows with different first items get separate row presenters; all
        // empty rows share one key.
        item is ListRow -> if (item.adapter.size() > 0) {
            presenterKey(item.adapter[0]) + "_" + item::class.java.name
        } else {
            item::class.java.name
        }

        // ListRow must be matched before Row because it is a Row; a Row whose header is a plain
        // HeaderItem gets the same key as a bare HeaderItem, and both map to one
        // TabTitlePresenter.
        item is Row -> item.headerItem?.let {
            it::class.java.name
        } ?: throw IllegalArgumentException("invalid item : $item")

        item is HeaderItem -> item::class.java.name
        item is RecommendBlockItemCell -> "${item::class.java.name}_${item.blockType}"
        item is FilterShowType -> item::class.java.name
        else -> throw IllegalArgumentException("invalid item : $item")
    }.hashCode().toString()

    override fun getPresenter(item: Any?): Presenter {
        val key = presenterKey(item)
        return presenters.getOrPut(key) {
            when (item) {
                is ListRow -> BaseHorizontalRowPresenter(0).apply {
                    setShadowEnabled(false)
                    setSelectEffectEnabled(false)
                    isKeepChildForeground = false
                }

                is Row -> {
                    item.headerItem?.let {
                        TabTitlePresenter()
                    } ?: throw IllegalArgumentException("invalid item : $item")
                }

                is HeaderItem -> TabTitlePresenter()

                is RecommendBlockItemCell -> when (item.blockType) {
                    // Block types 3 and 5 share one presenter class but keep separate cache
                    // entries, since the block type is part of the key; any other block type
                    // throws.
                    1 -> BigImageContentPresenter()
                    2 -> SmallVerticalContentPresenter()
                    3, 5 -> SmallHorizontalContentPresenter()
                    4 -> RowHeaderPresenter()
                    else -> throw IllegalArgumentException("invalid item : $item")
                }

                is FilterShowType -> FilterTypePresenter(context)

                else -> throw IllegalArgumentException("invalid item : $item")
            }.also {
                // Runs only when a presenter is first created; RowHeaderPresenter matches neither
                // branch and gets no click forwarder.
                when (it) {
                    is BasePresenter -> it.setOnItemClickListener(ItemClickForwarder(this))
                    is BaseHorizontalRowPresenter -> it.itemPresenterSelector = this
                }
            }
        }
    }

    var listener: BasePresenter.ItemClickListener<Any, BaseViewHolder>? = null
}
