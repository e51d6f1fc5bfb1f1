/*
 * Shows a group of episodes as a tab cell and marks the group that holds selectedEpisode. Every
 * created view gets the key listener passed to the constructor. Each bind checks whether the
 * group's items contain the selected episode, then sets the matching background and text colour
 * and the group name. The selection is read only during binding, so the rows must be bound again
 * to show a new one.
 */
package com.selrevik.video.tv.page.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.Presenter;

import com.selrevik.video.bean.parcel.Episode;
import com.selrevik.video.tv.bean.PlayItemGroup;
import com.selrevik.video.tv.english.R;

public class EpisodeGroupPresenter extends Presenter {

    /**
     * Set on each view when it is created, not on each bind, so it applies to every cell this
     * presenter makes.
     */
    public final View.OnKeyListener keyListener;
    /**
     * The episode being played. A group is marked when its item list contains it, so a null value
     * marks none.
     */
    public Episode selectedEpisode;
    /**
     * When false, binds change only the text colour and leave the container's background alone.
     */
    public boolean showSelectionBackground = true;

    public EpisodeGroupPresenter(View.OnKeyListener listener) {
        this.keyListener = listener;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_episode_group_layout, parent, false);
        view.setOnKeyListener(keyListener);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof PlayItemGroup) {
            PlayItemGroup group = (PlayItemGroup) item;
            // Tagging the view with its group lets code given only the view, such as a key
            // listener, read the group back.
            viewHolder.view.setTag(group);
            ViewHolder holder = (ViewHolder) viewHolder;
            ViewGroup parentView = (ViewGroup) holder.nameView.getParent();
            // contains matches by equals, so any group whose list holds an episode equal to the
            // selected one is marked, even when it appears in more than one group.
            if (selectedEpisode != null && group.getItems().contains(selectedEpisode)) {
                // Both branches set a background, so a recycled cell never keeps the highlight of
                // its last group.
                if (showSelectionBackground)
                    parentView.setBackground(ContextCompat.getDrawable(parentView.getContext(), R.drawable.selector_focus_selected_corner));
                holder.nameView.setTextColor(viewHolder.view.getContext().getResources().getColor(R.color.color_focused_white));
            } else {
                if (showSelectionBackground)
                    parentView.setBackground(ContextCompat.getDrawable(parentView.getContext(), R.drawable.selector_focus_bg_corner3_with_default_bg));
                holder.nameView.setTextColor(viewHolder.view.getContext().getResources().getColor(android.R.color.white));
            }
            holder.nameView.setText(group.getName());
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder holder) {
    }

    /**
     * Keeps the group name view so binds don't search the layout again.
     */
    public static class ViewHolder extends Presenter.ViewHolder {
        public TextView nameView;

        public ViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_episode_group);
        }


    }
}
