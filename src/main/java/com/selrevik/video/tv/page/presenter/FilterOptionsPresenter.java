/*
 * Shows filter options as cards and colours each one blue when it matches a current choice held by
 * the FilterViewModel. createCardView builds each card and attaches the optional key listener.
 * bindCardView checks the option against the channel, show type, language, year range, sort and
 * region in the view model, then sets the text, the colour and the tag.
 */
package com.selrevik.video.tv.page.presenter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import com.selrevik.video.bean.parcel.AbsFilterOption;
import com.selrevik.video.bean.parcel.Channel;
import com.selrevik.video.bean.parcel.FilterShowType;
import com.selrevik.video.tv.english.R;
import com.selrevik.video.tv.vm.FilterViewModel;
import com.selrevik.video.tv.widgets.card.FilterOptionCardView;

import app.utils.StringUtils;

public class FilterOptionsPresenter extends AbstractCardPresenter {

	/**
	 * Optional; when null, cards are created with no key listener.
	 */
	public final View.OnKeyListener keyListener;
	/**
	 * The source of the current filter choices; it is read on every bind, so rebinding shows new
	 * choices.
	 */
	public final FilterViewModel viewModel;

	public FilterOptionsPresenter(Context context, FilterViewModel viewModel,
								  View.OnKeyListener keyListener) {
		super(context);
		this.viewModel = viewModel;
		this.keyListener = keyListener;
	}

	@Override
	public void bindCardView(Object item, BaseCardView cardView) {
		// The casts expect an AbsFilterOption item and a card made by createCardView; other types
		// throw ClassCastException.
		AbsFilterOption filterOption = (AbsFilterOption) item;
		FilterOptionCardView optionCardView = (FilterOptionCardView) cardView;
		// getChannelType is read twice, so it is assumed not to change between the null check and
		// the access.
		Channel selChannel = viewModel.getChannelType() == null ? null : viewModel.getChannelType()
				.channel;
		FilterShowType selectionType = viewModel.getChannelType() == null ? null : viewModel.getChannelType().type;
		int textColor;
		// A focused card is always white, whether or not it is selected. Only unfocused cards show
		// the blue highlight.
		if (!optionCardView.hasFocus()) {
			// The option is highlighted if it matches any one of the six choices. A null channel
			// or show type is still passed on to isSelectedOption.
			if (StringUtils.isSelectedOption(filterOption, selChannel)
					|| StringUtils.isSelectedOption(filterOption, selectionType)
					|| StringUtils.isSelectedOption(filterOption, viewModel.getLang())
					|| StringUtils.isSelectedOption(filterOption, viewModel.getYearRange())
					|| StringUtils.isSelectedOption(filterOption, viewModel.getSort())
					|| StringUtils.isSelectedOption(filterOption, viewModel.getRegion())) {
				textColor = context.getResources().getColor(R.color.colorBlue);
			} else {
				textColor = context.getResources().getColor(R.color.white);
			}
		} else {
			textColor = context.getResources().getColor(R.color.white);
		}

		TextView textView = optionCardView.findViewById(R.id.extra_text);
		textView.setTextColor(textColor);
		textView.setText(filterOption.text());
		// Tagging the card with its option lets the key listener or other code read the option
		// back from the view.
		optionCardView.setTag(filterOption);
	}

	@Override
	public BaseCardView createCardView() {
		FilterOptionCardView cardView = new FilterOptionCardView(context);
		if (keyListener != null) {
			cardView.setOnKeyListener(keyListener);
		}
		return cardView;
	}

}
