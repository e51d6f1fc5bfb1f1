/*
 * Shows installed apps as leanback cards with a rounded icon and a name. onCreateViewHolder
 * inflates the card, keeps the parent's Context and ties the name's selected state to the card's
 * focus. onBindViewHolder then redraws the AppInfo icon into a bitmap with rounded corners and
 * sets the name.
 */
package com.selrevik.video.tv.page.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.leanback.widget.Presenter;

import com.selrevik.video.tv.bean.AppInfo;
import com.selrevik.video.tv.english.R;

import app.utils.DensityUtils;

public class AppInstalledPresenter extends Presenter {

    /**
     * Taken from the first parent in onCreateViewHolder if not assigned earlier. onBindViewHolder
     * reads it for resources, so a view must be created before any bind.
     */
    public Context context;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.item_app_installed, parent, false);
        // Sets the name view's selected state while the card has focus, so selected-state styling
        // in the layout follows focus.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                v.findViewById(R.id.tv_app_name).setSelected(hasFocus);
            }
        });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof AppInfo) {

            ViewHolder holder = (ViewHolder) viewHolder;
            AppInfo appInfo = (AppInfo) item;
            Drawable drawable = appInfo.icon;
            if (drawable != null) {
                // The icon is drawn at its intrinsic size, which must be positive for createBitmap
                // to accept it.
                Bitmap drawableBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas cas = new Canvas(drawableBitmap);
                int left = 0;
                // Bounds cover the whole bitmap, so the drawable fills the canvas at its intrinsic
                // size.
                drawable.setBounds(left, 0, cas.getWidth(), cas.getHeight());
                drawable.draw(cas);
                // Wrapping the bitmap lets the corners be clipped without changing the source
                // drawable.
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), drawableBitmap);
                // A 10 dp radius is converted to pixels, so the rounding looks the same across
                // screen densities.
                circularBitmapDrawable.setCornerRadius(DensityUtils.dpToPx(context, 10));
                holder.iconView.setImageDrawable(circularBitmapDrawable);
            }
            // An empty name clears the previous text in a recycled view.
            if (!TextUtils.isEmpty(appInfo.name)) {
                holder.nameView.setText(appInfo.name);
            } else {
                holder.nameView.setText("");
            }

        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder holder) {
    }

    /**
     * Holds the icon and name views, looked up once so binds don't search the layout again.
     */
    public static class ViewHolder extends Presenter.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;

        public ViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.iv_app_icon);
            nameView = (TextView) view.findViewById(R.id.tv_app_name);
        }

    }
}
