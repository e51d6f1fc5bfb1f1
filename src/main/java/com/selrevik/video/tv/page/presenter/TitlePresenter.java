/*
 * Shows channel titles: each view is inflated from the main title layout and each bind writes the
 * Channel's name into its text view.
 */
package com.selrevik.video.tv.page.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.selrevik.video.bean.parcel.Channel;
import com.selrevik.video.tv.english.R;

public class TitlePresenter extends Presenter {

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_main_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        ViewHolder holder = (ViewHolder) viewHolder;

        // Items that are not Channel instances are skipped, so a recycled view keeps its old text.
        if (item instanceof Channel) {
            holder.titleView.setText(((Channel) item).getChannelName());
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder holder) {
    }

    /**
     * Keeps the title text view so binds don't search the layout again.
     */
    public static class ViewHolder extends Presenter.ViewHolder {

        public TextView titleView;

        public ViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_main_title);
        }

    }
}
