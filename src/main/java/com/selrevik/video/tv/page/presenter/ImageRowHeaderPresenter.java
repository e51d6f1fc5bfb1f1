package com.selrevik.video.tv.page.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;

import com.selrevik.video.tv.english.R;

/**
 * Row header presenter that inflates a custom header layout. A row without a header item is hidden
 * instead of showing an empty label.
 */
public class ImageRowHeaderPresenter extends RowHeaderPresenter {
    /**
     * The resource ID for the layout to be used.
     */
    public final int layoutId;

    /**
     * When true, new header views start with a select level of 0.
     */
    public final boolean selectLevelEnabled;

    /**
     * A ViewHolder for the row header view.
     */
    public static class HeadViewHolder extends RowHeaderPresenter.ViewHolder {
        /**
         * Constructor for the ViewHolder used by this Presenter.
         *
         * @param v The view used by this ViewHolder.
         */
        public HeadViewHolder(View v) {
            super(v);
        }

    }

    /**
     * Constructor for a Presenter for a {@link Row}.
     */
    public ImageRowHeaderPresenter() {
        this.layoutId = R.layout.lb_img_row_header;
        this.selectLevelEnabled = true;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        // A null item is treated like a row without a header.
        HeaderItem headerItem = item == null ? null : ((Row) item).getHeaderItem();

        // Bind the row header view in the vh.view
        if (headerItem == null) {
            // Clear and hide the row label
            if (holder.view.findViewById(R.id.row_header) != null) {
                ((TextView) holder.view.findViewById(R.id.row_header)).setText(null);
            }
            // The content description is cleared so accessibility does not read a stale label from
            // a recycled view.
            holder.view.setContentDescription(null);
            // GONE rather than INVISIBLE, so a headerless row takes up no header space.
            holder.view.setVisibility(View.GONE);
        } else {
            // Bind the row label and make it visible
            if (holder.view.findViewById(R.id.row_header) != null) {
                ((TextView) holder.view.findViewById(R.id.row_header)).setText(headerItem.getName());
            }
            holder.view.setContentDescription(headerItem.getContentDescription());
            holder.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Create a custom layout.
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        final HeadViewHolder headViewHolder = new HeadViewHolder(rootView);
        if (selectLevelEnabled) {
            // Starting at level 0 keeps new headers in their unselected look until leanback
            // reports selection.
            setSelectLevel(headViewHolder, 0f);
        }
        return headViewHolder;
    }
}
