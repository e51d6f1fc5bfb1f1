/*
 * Shows one episode as a text cell and marks the episode whose play id code matches
 * selectedPlayIdCode. Each bind compares the episode with that code, picks a highlighted or plain
 * background and text colour, and sets the display name. The two public fields are read only at
 * bind time, so a change shows once the rows are bound again.
 */
package com.selrevik.video.tv.page.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.Presenter;

import com.selrevik.video.bean.parcel.Episode;
import com.selrevik.video.tv.english.R;

public class EpisodeContentPresenter extends Presenter {

    /**
     * The play id code of the current episode. While null, no cell is marked.
     */
    public String selectedPlayIdCode;
    /**
     * When false, binds change only the text colour and leave the container's background alone.
     */
    public boolean showSelectionBackground = true;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_episode_content_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof Episode) {
            Episode episode = (Episode) item;
            // Tagging the view with its episode lets code that gets only the view read the episode
            // back.
            viewHolder.view.setTag(episode);
            ViewHolder holder = (ViewHolder) viewHolder;
            // The backgrounds go on the text's container rather than on the text view.
            ViewGroup parentView = (ViewGroup) holder.contentView.getParent();
            // A match compares play id codes with equals, not episode instances. For example, a
            // code "a1" on the field marks every bound episode whose getPlayIdCode() returns "a1".
            if (selectedPlayIdCode != null && selectedPlayIdCode.equals(episode.getPlayIdCode())) {
                // Both branches set a background, so a recycled cell never keeps the highlight of
                // its last episode.
                if (showSelectionBackground)
                    parentView.setBackground(ContextCompat.getDrawable(parentView.getContext(), R.drawable.selector_focus_selected_corner));
                holder.contentView.setTextColor(viewHolder.view.getContext().getResources().getColor(R.color.color_focused_white));
            } else {
                if (showSelectionBackground)
                    parentView.setBackground(ContextCompat.getDrawable(parentView.getContext(), R.drawable.selector_focus_bg_corner3_with_default_bg));
                holder.contentView.setTextColor(viewHolder.view.getContext().getResources().getColor(android.R.color.white));
            }
            holder.contentView.setText(episode.getDisplayName());

        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder holder) {
    }

    /**
     * Keeps the episode text view so binds don't search the layout again.
     */
    public static class ViewHolder extends Presenter.ViewHolder {
        public TextView contentView;

        public ViewHolder(View view) {
            super(view);
            contentView = (TextView) view.findViewById(R.id.tv_episode_content);
        }


    }
}
