package com.selrevik.video.tv.widgets.card

import android.content.Context
import android.view.LayoutInflater
import androidx.leanback.widget.BaseCardView
import com.selrevik.video.tv.english.R

/**
 * A focusable card that shows one filter option's text in `extra_text`.
 */
open class FilterOptionCardView(context: Context) : BaseCardView(context) {
    init {
        // Focusable so the D-pad can reach the card.
        isFocusable = true
        setBackgroundResource(R.drawable.bg_filter_card)
        // Inflated with this card as parent.
        LayoutInflater.from(context).inflate(R.layout.card_filter_option, this)
    }
}
