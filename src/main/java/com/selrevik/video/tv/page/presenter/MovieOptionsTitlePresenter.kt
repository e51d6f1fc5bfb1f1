/*
 * Shows a HeaderItem's name in an inflated title view, applying the constructor's text size in sp
 * on every bind.
 */
package com.selrevik.video.tv.page.presenter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.Presenter
import com.selrevik.video.tv.english.R

class MovieOptionsTitlePresenter(private val textSize: Float = 20f) : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val headerView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_movie_option_title, parent, false)
        return ViewHolder(headerView)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        val vh: ViewHolder = viewHolder as ViewHolder
        // Scaled by the user's font setting, so the default 20f shows larger when the system font
        // is enlarged.
        vh.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        // For any other item type the text is left untouched, so a reused holder keeps its earlier
        // title because unbind clears nothing.
        if (item is HeaderItem) {
            vh.titleView.text = (item as HeaderItem).name
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {}

    class ViewHolder(view: View) : Presenter.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tv_main_title)
    }
}
