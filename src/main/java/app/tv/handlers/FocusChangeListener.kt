/*
 * Reacts to focus changes for one of three view owners. Each public constructor pairs its owner
 * with the kind that onFocusChange dispatches on.
 */
package app.tv.handlers

import android.view.View
import com.selrevik.video.tv.page.fragment.RecommendListFragment
import com.selrevik.video.tv.page.presenter.SpeedOptionsPresenter
import com.selrevik.video.tv.page.presenter.VideoRatioOptionsPresenter

class FocusChangeListener private constructor(
    private val kind: Int,
    private val target: Any,
) : View.OnFocusChangeListener {

    constructor(fragment: RecommendListFragment) : this(0, fragment)
    constructor(card: SpeedOptionsPresenter.SpeedOptionCardView) : this(1, card)
    constructor(card: VideoRatioOptionsPresenter.OptionCardView) : this(2, card)

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            // The tab scroll view takes focus only when this view gains it; losing focus does
            // nothing.
            0 -> if (hasFocus) (target as RecommendListFragment).tabScrollView()
                ?.requestFocus()
            // Kinds 1 and 2 refresh the text colour both when focus is gained and when it is lost.
            1 -> (target as SpeedOptionsPresenter.SpeedOptionCardView).updateTextColor()
            else -> (target as VideoRatioOptionsPresenter.OptionCardView).updateTextColor()
        }
    }
}
