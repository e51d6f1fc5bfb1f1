/*
 * Presents a portrait tile made of an image and a description. onCreateViewHolder inflates the
 * tile and caches the first parent's context. onBindViewHolder uses that context to load the
 * widget's url into the poster with Glide and copies the description. Items that are not
 * WidgetsBean objects leave the holder unchanged.
 */
package com.selrevik.video.tv.page.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.selrevik.video.tv.bean.Content;
import com.selrevik.video.tv.english.R;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import app.utils.DensityUtils;

public class TypeSixContentPresenter extends Presenter {

    /**
     * Cached from the first parent and reused for all holders and loads. A holder must be created,
     * which sets it, before any bind reads it.
     */
    public Context context;

    public static class ViewHolder extends Presenter.ViewHolder {

        public final TextView desc;
        public final ImageView poster;

        public ViewHolder(View view) {
            super(view);
            desc = view.findViewById(R.id.tv_desc);
            poster = view.findViewById(R.id.iv_poster);
        }

    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_type_six_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

        if (item instanceof Content.DataBean.WidgetsBean) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // No crop transform is requested here, unlike the landscape tiles. The image is
            // decoded for the size DensityUtils.dpToPx gives for 124 by 207, taller than wide, and
            // the placeholder shows while it loads.
            Glide.with(context)
                    .load(((Content.DataBean.WidgetsBean) item).getUrl())
                    .apply(new RequestOptions()
                            .override(DensityUtils.dpToPx(context, 124), DensityUtils.dpToPx(context, 207))
                            .placeholder(R.drawable.bg_shape_default))
                    .into(holder.poster);
            String desc = ((Content.DataBean.WidgetsBean) item).getDesc();
            // An empty description clears the text a recycled holder may still show.
            if (!TextUtils.isEmpty(desc)) {
                holder.desc.setText(desc);
            } else {
                holder.desc.setText("");
            }
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {}
}
