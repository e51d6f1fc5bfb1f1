/*
 * Presents one tile of the two-row grid: an image inside a focus-aware container whose size
 * depends on the widget's big-picture flag. onCreateViewHolder creates the shared FocusHelper
 * listener if needed, caches the parent's context, inflates the tile and hooks the container's
 * focus changes. onBindViewHolder picks a size, applies it to the container, and loads the
 * widget's url into the poster with Glide at that size.
 */
package com.selrevik.video.tv.page.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.Presenter;

import com.selrevik.video.tv.bean.Content;
import com.selrevik.video.tv.english.R;
import com.selrevik.video.tv.widgets.ImgConstraintLayout;

import focus.FocusHelper;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import app.utils.DensityUtils;

public class TypeSevenContentPresenter extends Presenter {

    /**
     * One listener shared by every holder this presenter creates. It is built when the first
     * holder is created and is read at each focus change, so replacing or clearing this public
     * field changes how all tiles react.
     */
    public FocusHelper.FocusListener focusListener;

    public Context context;

    public static class ViewHolder extends Presenter.ViewHolder {

        public final ImageView poster;
        public final ImgConstraintLayout container;

        public ViewHolder(View view) {
            super(view);
            poster = view.findViewById(R.id.iv_type_seven_poster);
            container = view.findViewById(R.id.cl_type_seven);
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (focusListener == null) {
            focusListener = new FocusHelper.FocusListener(2, false);
        }

        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_type_seven_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Each focus change goes first to the shared listener, when one is set, and then to the
        // container's own onFocusChange, so both see every gain and loss of focus.
        viewHolder.container.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusListener != null) {
                    focusListener.onFocusChanged(v, hasFocus);
                }
                viewHolder.container.onFocusChange(v, hasFocus);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

        if (item instanceof Content.DataBean.WidgetsBean) {
            ViewHolder holder = (ViewHolder) viewHolder;
            Content.DataBean.WidgetsBean bean = (Content.DataBean.WidgetsBean) item;
            // Both branches set a size because holders are recycled. A holder sized 420 by 246 for
            // a big item and then reused for a small one would otherwise keep the large size.
            if (bean.isBigPic()) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.poster.getLayoutParams();
                layoutParams.width = DensityUtils.dpToPx(context, 420);
                layoutParams.height = DensityUtils.dpToPx(context, 246);
                holder.container.setLayoutParams(layoutParams);
                // The decode size matches the layout size chosen in this branch, and center
                // cropping makes the picture fill the tile. The placeholder shows while the image
                // loads.
                Glide.with(context)
                        .load(bean.getUrl())
                        .apply(new RequestOptions()
                                .centerCrop()
                                .override(DensityUtils.dpToPx(context, 420), DensityUtils.dpToPx(context, 246))
                                .placeholder(R.drawable.bg_shape_default))
                        .into(holder.poster);
            } else {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.poster.getLayoutParams();
                layoutParams.width = DensityUtils.dpToPx(context, 198);
                layoutParams.height = DensityUtils.dpToPx(context, 111);
                holder.container.setLayoutParams(layoutParams);
                Glide.with(context)
                        .load(bean.getUrl())
                        .apply(new RequestOptions()
                                .centerCrop()
                                .override(DensityUtils.dpToPx(context, 198), DensityUtils.dpToPx(context, 111))
                                .placeholder(R.drawable.bg_shape_default))
                        .into(holder.poster);
            }
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}
