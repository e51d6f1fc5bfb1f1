/*
 * Each view holder is built around a fresh card from createCardView, and binding is handed to
 * bindCardView; unbinding releases nothing.
 */
package com.selrevik.video.tv.page.presenter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseCardView;

import com.selrevik.video.tv.page.base.BaseViewHolder;

/**
 * A presenter whose items are shown in a card view that the subclass makes and fills.
 */
public abstract class AbstractCardPresenter extends BasePresenter {

	protected final Context context;

	public AbstractCardPresenter(Context context) {
		this.context = context;
	}

	public abstract BaseCardView createCardView();

	public abstract void bindCardView(Object item, BaseCardView cardView);

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
		return new BaseViewHolder(createCardView());
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, Object item) {
		// The cast relies on the holder coming from onCreateViewHolder, which wraps a
		// BaseCardView.
		bindCardView(item, (BaseCardView) holder.view);
	}

	@Override
	public void onUnbindViewHolder(ViewHolder viewHolder) {
	}
}
