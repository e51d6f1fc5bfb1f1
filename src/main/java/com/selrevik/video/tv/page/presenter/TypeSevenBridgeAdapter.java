/*
 * Bridge adapter for the two-row grid of the seventh row type. It passes the row's ObjectAdapter
 * to MyItemBridgeAdapter and supplies the item-click listener.
 */
package com.selrevik.video.tv.page.presenter;

import android.view.View;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.selrevik.video.tv.widgets.focus.MyItemBridgeAdapter;

public class TypeSevenBridgeAdapter extends MyItemBridgeAdapter {

    public TypeSevenBridgeAdapter(TypeSevenPresenter.ViewHolder typeSevenViewHolder, ObjectAdapter adapter) {
        super(adapter);
    }

    @Override
    public OnItemClickListener getItemClickListener() {
        // A new listener object is built on every call.
        return new OnItemClickListener() {
            @Override
            public void onItemClicked(View v, Presenter.ViewHolder holder, Object item) {

            }
        };
    }
}
