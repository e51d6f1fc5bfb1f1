/*
 * Shows tab titles from leanback HeaderItems. The layout root is a TextView that is wrapped
 * straight into an ItemTabTitleBinding and kept on the ViewHolder, so binds set the header name
 * through the binding.
 */
package com.selrevik.video.tv.page.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.Presenter;

import com.selrevik.video.tv.databinding.ItemTabTitleBinding;
import com.selrevik.video.tv.english.R;

import java.util.Objects;

public class TabTitlePresenter extends Presenter {

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_tab_title, parent, false);
        // A null inflate result stops here with a NullPointerException labelled "rootView".
        Objects.requireNonNull(view, "rootView");
        // The layout root is the title text itself
        TextView titleView = (TextView) view;
        // The same TextView serves as both the binding's root and its tabTitle, since the layout
        // is only that view.
        ItemTabTitleBinding binding = new ItemTabTitleBinding(titleView, titleView);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Items other than HeaderItem are skipped, so a recycled view keeps its previous title.
        if (item instanceof HeaderItem) {
            holder.binding.tabTitle.setText(((HeaderItem) item).getName());
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder holder) {
    }

    public static class ViewHolder extends Presenter.ViewHolder {

        public ItemTabTitleBinding binding;

        public ViewHolder(ItemTabTitleBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }

    }
}
