/*
 * Presents an image-only tile. onCreateViewHolder inflates the layout and caches the first
 * parent's context, and onBindViewHolder uses that context to load the widget's url into the
 * poster with Glide. Items of any other type are skipped without touching the holder.
 */
package com.selrevik.video.tv.page.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.Presenter;

import com.selrevik.video.tv.bean.Content;
import com.selrevik.video.tv.english.R;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import app.utils.DensityUtils;

public class TypeTwoContentPresenter extends Presenter {

    /**
     * Shared by every holder, and must be set by a holder creation before any bind uses it.
     */
    public Context context;

    public static class ViewHolder extends Presenter.ViewHolder {

        public final ImageView poster;

        public ViewHolder(View view) {
            super(view);
            poster = view.findViewById(R.id.iv_type_two_poster);
        }

    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_type_two_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

        if (item instanceof Content.DataBean.WidgetsBean) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // The image is center-cropped at the size DensityUtils.dpToPx gives for 272 by 186.
            // The placeholder fills the poster until the image arrives, which also covers a
            // recycled holder still showing an older image.
            Glide.with(context)
                    .load(((Content.DataBean.WidgetsBean) item).getUrl())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .override(DensityUtils.dpToPx(context, 272), DensityUtils.dpToPx(context, 186))
                            .placeholder(R.drawable.bg_shape_default))
                    .into(holder.poster);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {}
}
