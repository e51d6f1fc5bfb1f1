/*
 * Sets up a presenter selector for the filter page, covering list rows of filter options or
 * posters, a footer, and settings checkboxes. One filter row presenter carries the selection,
 * layout and item-click listeners, and the plain click listener is handed to both the footer and
 * the checkbox presenters.
 */
package com.selrevik.video.tv.page.selector

import android.view.View
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnChildLaidOutListener
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import com.selrevik.video.tv.bean.Footer
import com.selrevik.video.tv.bean.SettingsCheckbox
import com.selrevik.video.tv.page.presenter.FilterOptionsPresenter
import com.selrevik.video.tv.page.presenter.SettingsCheckBoxPresenter
import com.selrevik.video.tv.page.presenter.SmallVerticalContentPresenter
import com.selrevik.video.tv.page.presenter.TypeFooterPresenter
import com.selrevik.video.tv.page.presenter.row.FilterListRowPresenter

class FilterPresenterSelector(
	selectedListener: OnChildViewHolderSelectedListener? = null,
	laidOutListener: OnChildLaidOutListener? = null,
	clickListener: View.OnClickListener? = null,
	itemClickedListener: BaseOnItemViewClickedListener<*>? = null,
) : BasePresenterSelector() {
	init {
		// The same row presenter instance is registered twice, once for rows of filter options and
		// once for rows of poster cards, with shadows, select effect and child foreground turned
		// off.
		val listRowPresenter = FilterListRowPresenter(selectedListener, laidOutListener).apply {
			setOnItemViewClickedListener(itemClickedListener)
			setShadowEnabled(false)
			setSelectEffectEnabled(false)
			keepChildForeground = false
		}
		addRowClassPresenter(ListRow::class.java, listRowPresenter, FilterOptionsPresenter::class.java)
		addRowClassPresenter(ListRow::class.java, listRowPresenter, SmallVerticalContentPresenter::class.java)
		addClassPresenter(Footer::class.java, TypeFooterPresenter(clickListener))
		addClassPresenter(SettingsCheckbox::class.java, SettingsCheckBoxPresenter(clickListener))
	}
}
