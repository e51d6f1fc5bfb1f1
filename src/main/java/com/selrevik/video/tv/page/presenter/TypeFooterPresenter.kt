/*
 * Builds a fixed footer row with back-to-top, look-around and next-page buttons whose clicks go to
 * shared footer listeners, and offers a helper that finds the enclosing VerticalGridView of a
 * view. The buttons are wired once when the view is created. Binding and unbinding do nothing,
 * because the footer shows no item data.
 */
package com.selrevik.video.tv.page.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView
import androidx.leanback.widget.Presenter
import app.tv.footer.FooterClickListener
import app.tv.footer.FooterClickListeners
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.widgets.VerticalGridView

class TypeFooterPresenter(val clickListener: View.OnClickListener? = null) : Presenter() {

    class ViewHolder(view: View) : Presenter.ViewHolder(view) {
        val backToTop: TextView = view.findViewById(R.id.tv_back_to_top)
        val lookAround: TextView = view.findViewById(R.id.tv_look_around)
    }

    /**
     * Taken from the first parent seen and reused for every later inflation.
     */
    var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        if (context == null) {
            context = parent.context
        }
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_type_footer_layout, parent, false)
        // Back-to-top and next-page use one listener class, told apart by index 0 and 1 and given
        // this presenter; look-around uses a single shared listener.
        view.findViewById<View>(R.id.cl_back_to_top).setOnClickListener(FooterClickListener(this, 0))
        view.findViewById<View>(R.id.cl_look_around).setOnClickListener(FooterClickListeners.lookAround)
        view.findViewById<View>(R.id.cl_next_page).setOnClickListener(FooterClickListener(this, 1))
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) = Unit

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) = Unit

    /**
     * Starts at the view itself and climbs the parent chain, returning the nearest
     * VerticalGridView, or null once the root is passed.
     */
    fun findVerticalGridView(view: View): VerticalGridView? {
        var parent: ViewParent? = view as ViewParent
        while (parent != null) {
            if (parent is VerticalGridView) return parent
            parent = parent.parent
        }
        return null
    }

}
