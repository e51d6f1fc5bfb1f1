/*
 * The add methods fill two tables: rows keyed by row class plus the class of their items' first
 * presenter, and other items by class alone. A lookup tries the row table first.
 */
package com.selrevik.video.tv.page.selector

import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

/**
 * Picks a presenter by the item's class; a list row also by the presenter class of its items.
 */
open class BasePresenterSelector : PresenterSelector() {
    private val classPresenters = HashMap<Class<*>, Presenter>()
    private val rowPresenters = HashMap<Pair<Class<*>, Class<*>?>, Presenter>()

    fun addClassPresenter(cls: Class<*>, presenter: Presenter) {
        classPresenters[cls] = presenter
    }

    fun addRowClassPresenter(rowClass: Class<*>, rowPresenter: Presenter, itemPresenterClass: Class<out Presenter>) {
        rowPresenters[rowClass to itemPresenterClass] = rowPresenter
    }

    override fun getPresenter(item: Any): Presenter {
        val itemPresenter = (item as? ListRow)?.adapter?.presenterSelector?.presenters?.firstOrNull()
        // Classes match exactly, not by subclass. A non-row item keys with null and so never
        // matches a row entry, and an item in neither table makes getValue throw
        // NoSuchElementException.
        return rowPresenters[item.javaClass to itemPresenter?.javaClass] ?: classPresenters.getValue(item.javaClass)
    }

    override fun getPresenters(): Array<Presenter> = (rowPresenters.values + classPresenters.values).distinct().toTypedArray()
}
