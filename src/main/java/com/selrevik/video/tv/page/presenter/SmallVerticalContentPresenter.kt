/*
 * Binds recommendation cells and series into tall poster cards, each with a title and a pair of
 * delete overlays. The optional key listener is attached once per created view. The optional
 * visibility provider is asked again on every bind, so turning delete mode on or off shows up only
 * as cards are rebound. Each bind also stores the item as the root view's tag.
 */
package com.selrevik.video.tv.page.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.selrevik.video.bean.parcel.RecommendBlockItemCell
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.tv.databinding.ItemSmallVerticalLayoutBinding
import com.selrevik.video.tv.page.base.BaseViewHolder
import imageloader.load
import utils.ScreenUtils

class SmallVerticalContentPresenter(
    val keyListener: View.OnKeyListener? = null,
    val visibilityProvider: (() -> Boolean)? = null
) : BasePresenter() {
    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemSmallVerticalLayoutBinding
            .inflate(inflater, parent, false)
        keyListener?.let {
            binding.root.setOnKeyListener(it)
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, item: Any) {
        holder as ViewHolder
        // Both delete views are shown only while the provider reports true
        val visibility = visibilityProvider?.invoke() ?: false
        holder.binding.ivDelete.visibility = if (visibility) View.VISIBLE else View.GONE
        holder.binding.bgDelete.visibility = if (visibility) View.VISIBLE else View.GONE
        // The tag lets any handler that receives only the root view, such as a key listener, look
        // up the bound item.
        holder.view.tag = item
        when (item) {
            is RecommendBlockItemCell -> {
                // Posters are requested at 420x600 and shown at a sixth of the screen width and a
                // third of its height, e.g. 320x360 on a 1920x1080 screen.
                holder.binding.ivImage.load(
                    item.img, reqWidth = 420, reqHeight = 600,
                    width = ScreenUtils.getScreenWidth() / 6, height = ScreenUtils.getScreenHeight() / 3
                )
                holder.binding.tvTitle.text = item.title
            }
            is Series -> {
                holder.binding.ivImage.load(
                    item.showImg, reqWidth = 420, reqHeight = 600,
                    width = ScreenUtils.getScreenWidth() / 6, height = ScreenUtils.getScreenHeight() / 3
                )
                holder.binding.tvTitle.text = item.showTitle
            }
        }
    }

    /**
     * Nothing is cleared on unbind; the image, title and tag stay until the next bind replaces
     * them.
     */
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
    }

    class ViewHolder(val binding: ItemSmallVerticalLayoutBinding) : BaseViewHolder(binding.root)
}
