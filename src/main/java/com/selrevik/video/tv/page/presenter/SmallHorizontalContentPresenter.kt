/*
 * Binds recommendation cells and banners into small horizontal cards inside Leanback rows, each
 * showing a title and an image sized to a quarter of the screen. The presenter creates a
 * ViewHolder that wraps the generated layout binding, and the bind step casts back to that holder
 * to reach the image and title views. A shared counter only feeds a log line.
 */
package com.selrevik.video.tv.page.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import imageloader.load
import com.selrevik.video.bean.parcel.Banner
import com.selrevik.video.bean.parcel.RecommendBlockItemCell
import com.selrevik.video.tv.databinding.ItemSmallHorizontalLayoutBinding
import com.selrevik.video.tv.page.base.BaseViewHolder
import com.tencent.mars.xlog.Log
import utils.ScreenUtils

class SmallHorizontalContentPresenter : BasePresenter() {
    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        // Post-increment logs the count before this inflation, so the first card logs 0.
        Log.d("SmallHorizontalContentPresenter", "inflate row item count : ${inflatedCount++}")
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(ItemSmallHorizontalLayoutBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, item: Any) {
        holder as ViewHolder
        when (item) {
            is RecommendBlockItemCell -> {
                // The image is requested at 640x360 and shown at a quarter of each screen
                // dimension, e.g. 480x270 on a 1920x1080 screen; the Banner branch uses the same
                // sizes.
                holder.binding.ivImage.load(
                    item.img, reqWidth = 640, reqHeight = 360,
                    width = ScreenUtils.getScreenWidth() / 4, height = ScreenUtils.getScreenHeight() / 4
                )
                holder.binding.tvTitle.text = item.title
            }
            is Banner -> {
                holder.binding.ivImage.load(
                    item.imageUrl, reqWidth = 640, reqHeight = 360,
                    width = ScreenUtils.getScreenWidth() / 4, height = ScreenUtils.getScreenHeight() / 4
                )
                holder.binding.tvTitle.text = item.title
            }
        }
    }

    companion object {
        // Number of item views inflated so far, only used for logging
        var inflatedCount = 0
    }

    class ViewHolder(val binding: ItemSmallHorizontalLayoutBinding) : BaseViewHolder(binding.root)
}
