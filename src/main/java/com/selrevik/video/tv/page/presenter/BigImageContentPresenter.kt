/*
 * Binds a RecommendBlockItemCell into a large image card with its title, sizing the image request
 * from fixed numbers and the screen size.
 */
package com.selrevik.video.tv.page.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.selrevik.video.bean.parcel.RecommendBlockItemCell
import com.selrevik.video.tv.databinding.ItemBigImageLayoutBinding
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.base.BaseViewHolder
import com.selrevik.video.tv.page.presenter.BigImageContentPresenter.ViewHolder
import imageloader.load
import utils.ScreenUtils

class BigImageContentPresenter : BasePresenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_big_image_layout, parent, false)
        val binding = ItemBigImageLayoutBinding.bind(view)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, item: Any) {
        // Both casts throw ClassCastException for any other holder or item type, so this presenter
        // fits only rows of RecommendBlockItemCell.
        holder as ViewHolder
        item as RecommendBlockItemCell

        // The request gets 1280 and 720, then half the screen size, e.g. 960 and 540 on a
        // 1920x1080 screen.
        holder.binding.ivImage.load(
            item.img,
            1280,
            720,
            ScreenUtils.getScreenWidth() / 2,
            ScreenUtils.getScreenHeight() / 2
        )
        holder.binding.tvTitle.text = item.title
    }

    class ViewHolder(val binding: ItemBigImageLayoutBinding) : BaseViewHolder(binding.root)
}
