/*
 * The tabs sit in one horizontal LinearLayout inside the scroll view. Each tab's focus listener
 * calls selectTab with the index the tab had when it was added, and addFocusables steers focus
 * entering the row to the selected tab.
 */
package com.selrevik.leanback.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

/**
 * A scrolling row of tabs for the D-pad: the tab that takes focus becomes the selected one, and
 * focus coming from outside the row lands on the selected tab.
 */
open class LeanbackTabLayout(context: Context, attrs: AttributeSet?, defStyle: Int) :
    HorizontalScrollView(context, attrs, defStyle) {

    private val strip = LinearLayout(context).also { addView(it) }

    var onTabSelectedListener: ((Int) -> Unit)? = null

    var selectedTabPosition = -1
        private set

    val tabCount: Int
        get() = strip.childCount

    fun addTab(tab: View) {
        val position = strip.childCount
        tab.isFocusable = true
        // The position is fixed when the tab is added: the first tab gets 0 and the next gets 1.
        tab.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) selectTab(position) }
        strip.addView(tab)
    }

    fun removeAllTabs() {
        strip.removeAllViews()
        // After this reset, the next selectTab(0) counts as a change and notifies the listener.
        selectedTabPosition = -1
    }

    fun selectTab(position: Int) {
        // Picking the current tab again neither touches the views nor calls the listener.
        if (position == selectedTabPosition) return
        selectedTabPosition = position
        for (i in 0 until strip.childCount) strip.getChildAt(i).isSelected = i == position
        onTabSelectedListener?.invoke(position)
    }

    override fun addFocusables(views: ArrayList<View>, direction: Int, focusableMode: Int) {
        // getChildAt returns null for -1 or an index out of range, so with no selection the focus
        // search sees every tab.
        val selected = strip.getChildAt(selectedTabPosition)
        // The selected tab is offered alone only while the row lacks focus; inside the row, the
        // D-pad moves between all tabs.
        if (!hasFocus() && selected != null) views.add(selected) else super.addFocusables(views, direction, focusableMode)
    }
}
