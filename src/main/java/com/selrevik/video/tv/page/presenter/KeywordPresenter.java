/*
 * Shows search keywords as plain text cells: each view is inflated once and each bind writes the
 * KeywordInfo text into it.
 */
package com.selrevik.video.tv.page.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.selrevik.video.tv.bean.KeywordInfo;
import com.selrevik.video.tv.english.R;

public class KeywordPresenter extends Presenter {

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_keyword, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Items of other types are skipped, so a recycled view keeps its old text.
        if (item instanceof KeywordInfo) {
            KeywordInfo keywordInfo = (KeywordInfo) item;
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.textView.setText(keywordInfo.getText());
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder holder) {
    }

    /**
     * Keeps the keyword text view so binds don't search the layout again.
     */
    public static class ViewHolder extends Presenter.ViewHolder {
        public TextView textView;

        public ViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv_content);
        }

    }
}
