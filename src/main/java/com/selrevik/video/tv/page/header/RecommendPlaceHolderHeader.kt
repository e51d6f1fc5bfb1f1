/*
 * Inflates a spacer header whose height is taken from placeHolderHeight at bind time and which
 * passes focus changes to the listener it was given.
 */
package com.selrevik.video.tv.page.header

import android.view.View
import androidx.paging.LoadState
import com.selrevik.video.tv.databinding.HeaderRecommendPlaceHolderBinding
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.adapter.CustomViewHeaderAdapter

class RecommendPlaceHolderHeader(private val focusChangeListener: View.OnFocusChangeListener) :
    CustomViewHeaderAdapter<HeaderRecommendPlaceHolderBinding>(R.layout.header_recommend_place_holder) {

    /**
     * Height in pixels, written to the root's layout params on each bind, so a change only reaches
     * a holder when it is next bound; 0 collapses the header.
     */
    var placeHolderHeight: Int = 0

    override fun onBindViewHolder(
        holder: ViewHolder<HeaderRecommendPlaceHolderBinding>,
        loadState: LoadState
    ) {
        // If the root has no layout params yet, the height is not applied.
        holder.binding.root.layoutParams?.let {
            it.height = placeHolderHeight
        }

        holder.binding.root.onFocusChangeListener = focusChangeListener
    }
}
