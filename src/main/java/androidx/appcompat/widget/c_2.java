package androidx.appcompat.widget;

import android.view.View;

import com.selrevik.video.tv.page.HistoryActivity;
import com.selrevik.video.tv.page.SettingsActivity;

/**
 * Runnables posted after a choice on a screen: give the focus back to a view, or redraw a
 * screen's left menu so that the chosen item shows as chosen.
 */
public final class c_2 implements Runnable {
    public final int a;
    public final Object b;

    public c_2(View view) {
        this.a = 0;
        this.b = view;
    }

    public c_2(HistoryActivity activity) {
        this.a = 1;
        this.b = activity;
    }

    public c_2(SettingsActivity activity) {
        this.a = 2;
        this.b = activity;
    }

    @Override
    public void run() {
        switch (a) {
            case 0:
                ((View) b).requestFocus();
                break;
            case 1: {
                HistoryActivity activity = (HistoryActivity) b;
                // Only a changed choice is redrawn: a redraw selects the item again.
                if (activity.getNavPresenter().getSelectedItem() != activity.getSelectedItem()) {
                    activity.getNavPresenter().setSelectedItem(activity.getSelectedItem());
                    activity.getNavAdapter().notifyArrayItemRangeChanged(0, activity.getNavAdapter().size());
                }
                break;
            }
            default: {
                SettingsActivity activity = (SettingsActivity) b;
                // Only a changed choice is redrawn: a redraw can select the item again.
                if (activity.getNavPresenter().getSelectedItem() != activity.viewModel().getSelectedItem()) {
                    activity.getNavPresenter().setSelectedItem(activity.viewModel().getSelectedItem());
                    activity.getNavAdapter().notifyArrayItemRangeChanged(0, activity.getNavAdapter().size());
                }
            }
        }
    }
}
