/*
 * Presents a tile with an image and a single name line below it. onCreateViewHolder inflates the
 * tile and caches the first parent's context. onBindViewHolder uses that context to load the
 * widget's url into the poster with Glide and copies the name. Items of any other type leave the
 * holder as it was.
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

public class TypeFourContentPresenter extends Presenter {

    /**
     * Cached from the first parent and shared by every holder. Binds read it, so it is set before
     * any bind can run.
     */
    public Context context;

    public static class ViewHolder extends Presenter.ViewHolder {

        public final ImageView poster;
        public final TextView name;

        public ViewHolder(View view) {
            super(view);
            poster = view.findViewById(R.id.iv_type_four_poster);
            name = view.findViewById(R.id.tv_type_four_name);
        }

    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_type_four_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

        if (item instanceof Content.DataBean.WidgetsBean) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // The image is center-cropped at the size DensityUtils.dpToPx returns for 200 by 111.
            // The placeholder covers the poster until the image arrives, including on a recycled
            // holder.
            Glide.with(context)
                    .load(((Content.DataBean.WidgetsBean) item).getUrl())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .override(DensityUtils.dpToPx(context, 200), DensityUtils.dpToPx(context, 111))
                            .placeholder(R.drawable.bg_shape_default))
                    .into(holder.poster);
            // An empty name clears the old text on a recycled holder.
            if (!TextUtils.isEmpty(((Content.DataBean.WidgetsBean) item).getName())) {
                holder.name.setText(((Content.DataBean.WidgetsBean) item).getName());
            } else {
                holder.name.setText("");
            }
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {}
}
