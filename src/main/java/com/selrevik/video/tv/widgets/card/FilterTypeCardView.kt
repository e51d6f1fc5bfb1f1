package com.selrevik.video.tv.widgets.card

import android.content.Context

/**
 * The card of a show type in the home feed's filter row.
 */
class FilterTypeCardView(context: Context) : FilterOptionCardView(context)
