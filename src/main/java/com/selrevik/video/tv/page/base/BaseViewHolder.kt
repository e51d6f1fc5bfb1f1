/*
 * A plain leanback presenter view holder, left open for presenters to extend.
 */
package com.selrevik.video.tv.page.base

import android.view.View
import androidx.leanback.widget.Presenter

open class BaseViewHolder(view: View) : Presenter.ViewHolder(view)
