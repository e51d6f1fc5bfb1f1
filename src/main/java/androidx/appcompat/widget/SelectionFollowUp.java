package androidx.appcompat.widget;

import android.view.View;

import com.selrevik.video.tv.page.HistoryActivity;
import com.selrevik.video.tv.page.SettingsActivity;

/**
 * Runnables posted after a choice on a screen: give the focus back to a view, or redraw a
 * screen's left menu so that the chosen item shows as chosen.
 */
public final class SelectionFollowUp implements Runnable {
    /**
     * 0 focuses a view, 1 redraws the history menu and 2 the settings menu. Only the constructor
     * matching the target's type sets it.
     */
    public final int kind;
    public final Object target;

    public SelectionFollowUp(View view) {
        this.kind = 0;
        this.target = view;
    }

    public SelectionFollowUp(HistoryActivity activity) {
        this.kind = 1;
        this.target = activity;
    }

    public SelectionFollowUp(SettingsActivity activity) {
        this.kind = 2;
        this.target = activity;
    }

    @Override
    public void run() {
        // Only the constructors set kind, so it is always 0, 1 or 2, and the default branch always
        // holds a settings screen.
        switch (kind) {
            case 0:
                ((View) target).requestFocus();
                break;
            case 1: {
                HistoryActivity activity = (HistoryActivity) target;
                // Only a changed choice is redrawn: a redraw selects the item again.
                if (activity.getNavPresenter().getSelectedItem() != activity.getSelectedItem()) {
                    activity.getNavPresenter().setSelectedItem(activity.getSelectedItem());
                    // The whole range is notified so the row that lost the choice redraws as well
                    // as the row that gained it.
                    activity.getNavAdapter().notifyArrayItemRangeChanged(0, activity.getNavAdapter().size());
                }
                break;
            }
            default: {
                SettingsActivity activity = (SettingsActivity) target;
                // Only a changed choice is redrawn: a redraw can select the item again.
                if (activity.getNavPresenter().getSelectedItem() != activity.viewModel().getSelectedItem()) {
                    activity.getNavPresenter().setSelectedItem(activity.viewModel().getSelectedItem());
                    activity.getNavAdapter().notifyArrayItemRangeChanged(0, activity.getNavAdapter().size());
                }
            }
        }
    }
}
