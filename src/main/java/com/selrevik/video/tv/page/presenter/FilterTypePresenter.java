/*
 * Shows filter show types as text cards. createCardView builds each card and bindCardView writes
 * the type's name into its text view.
 */
package com.selrevik.video.tv.page.presenter;

import android.content.Context;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import com.selrevik.video.bean.parcel.FilterShowType;
import com.selrevik.video.tv.english.R;
import com.selrevik.video.tv.widgets.card.FilterTypeCardView;

public class FilterTypePresenter extends AbstractCardPresenter {

	public FilterTypePresenter(Context context) {
		super(context);
	}

	@Override
	public void bindCardView(Object item, BaseCardView cardView) {
		// The casts expect a FilterShowType item and a card made by createCardView.
		FilterShowType type = (FilterShowType) item;
		FilterTypeCardView typeCardView = (FilterTypeCardView) cardView;
		String name = type.getShowTypeName();
		TextView textView = typeCardView.findViewById(R.id.extra_text);
		textView.setText(name);
	}

	@Override
	public BaseCardView createCardView() {
		return new FilterTypeCardView(context);
	}
}
