/*
 * Presents a home-row tile that shows a widget's image with its name and description below it.
 * onCreateViewHolder inflates the tile and keeps the first parent's context. onBindViewHolder then
 * uses that context to start a Glide load of the widget's url into the poster, and copies the name
 * and description into their text views. Items that are not WidgetsBean objects are skipped, so
 * the holder keeps whatever it showed before.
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

public class TypeFiveContentPresenter extends Presenter {

    /**
     * Taken from the first parent and reused for every later holder, image load and size
     * conversion. Binding reads it, so a holder must be created, which sets it, before any bind.
     */
    public Context context;

    public static class ViewHolder extends Presenter.ViewHolder {

        public final ImageView poster;
        public final TextView name;
        public final TextView desc;

        public ViewHolder(View view) {
            super(view);
            poster = view.findViewById(R.id.iv_type_five_poster);
            name = view.findViewById(R.id.tv_type_five_name);
            desc = view.findViewById(R.id.tv_type_five_desc);
        }

    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_type_five_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

        if (item instanceof Content.DataBean.WidgetsBean) {
            // The holder cast is unchecked, so a holder made by another presenter would throw
            // ClassCastException here.
            ViewHolder holder = (ViewHolder) viewHolder;
            // The image is center-cropped at the size DensityUtils.dpToPx gives for 272 by 124,
            // and the placeholder shows while it loads.
            Glide.with(context)
                    .load(((Content.DataBean.WidgetsBean) item).getUrl())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .override(DensityUtils.dpToPx(context, 272), DensityUtils.dpToPx(context, 124))
                            .placeholder(R.drawable.bg_shape_default))
                    .into(holder.poster);
            // Empty names clear the text, so a recycled holder shows no previous item's name; the
            // same holds for the description below.
            if (!TextUtils.isEmpty(((Content.DataBean.WidgetsBean) item).getName())) {
                holder.name.setText(((Content.DataBean.WidgetsBean) item).getName());
            } else {
                holder.name.setText("");
            }
            if (!TextUtils.isEmpty(((Content.DataBean.WidgetsBean) item).getDesc())) {
                holder.desc.setText(((Content.DataBean.WidgetsBean) item).getDesc());
            } else {
                holder.desc.setText("");
            }
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {}
}
