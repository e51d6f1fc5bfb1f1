/*
 * Shows playback speed choices as cards and marks the speed reported by a SpeedProvider. Each bind
 * compares the option's speed with the current one and tells the card whether it is selected. The
 * card then recolours its text: white while focused, otherwise blue when selected and white when
 * not. Cards also get the optional key listener and set up their own focus listener.
 */
package com.selrevik.video.tv.page.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import com.selrevik.video.tv.bean.SpeedOption;
import com.selrevik.video.tv.english.R;

import app.tv.handlers.FocusChangeListener;

public class SpeedOptionsPresenter extends AbstractCardPresenter {

	public final View.OnKeyListener keyListener;
	/**
	 * Asked for the current speed on every bind, so rebinding shows a changed speed.
	 */
	public final SpeedProvider speedProvider;

	public SpeedOptionsPresenter(Context context, View.OnKeyListener keyListener, SpeedProvider speedProvider) {
		super(context);
		this.keyListener = keyListener;
		this.speedProvider = speedProvider;
	}

	@Override
	public void bindCardView(Object item, BaseCardView cardView) {
		SpeedOption option = (SpeedOption) item;
		SpeedOptionCardView optionCardView = (SpeedOptionCardView) cardView;
		// Exact float comparison, for example 1.5f against 1.5f. An option is only marked when its
		// value is identical to the provider's.
		optionCardView.setSelectedOption(option.getSpeed() == speedProvider.getCurrentSpeed());
		TextView textView = optionCardView.findViewById(R.id.extra_text);
		textView.setText(option.text());
		optionCardView.setTag(option);
	}

	@Override
	public BaseCardView createCardView() {
		SpeedOptionCardView cardView = new SpeedOptionCardView(context);
		if (keyListener != null) {
			cardView.setOnKeyListener(keyListener);
		}
		return cardView;
	}

	/**
	 * A focusable, clickable card that keeps a selected flag and colours its text from that flag
	 * and its focus.
	 */
	public static class SpeedOptionCardView extends BaseCardView {

		public boolean selected = false;

		public SpeedOptionCardView(Context context) {
			super(context, null, R.style.TextCardStyle);
			LayoutInflater.from(getContext()).inflate(R.layout.item_movie_speed_options, this);
			setOnFocusChangeListener(new FocusChangeListener(this));

			setFocusableInTouchMode(true);
			setFocusable(true);
			setClickable(true);
		}

		/**
		 * Focus takes precedence, so a focused selected card is white. The blue marks the selected
		 * card only while focus is elsewhere.
		 */
		public void updateTextColor() {
			TextView textView = findViewById(R.id.extra_text);
			if (isFocused()) {
				textView.setTextColor(getContext().getResources().getColor(android.R.color.white));
			} else if (selected) {
				textView.setTextColor(getContext().getResources().getColor(R.color.colorBlue));
			} else {
				textView.setTextColor(getContext().getResources().getColor(android.R.color.white));
			}
		}

		/**
		 * Stores the flag and recolours at once, so the card shows it without waiting for a focus
		 * change.
		 */
		public void setSelectedOption(boolean selected) {
			this.selected = selected;
			updateTextColor();
		}
	}

	/**
	 * Supplies the playing speed that bindCardView compares against each option.
	 */
	public interface SpeedProvider {
		float getCurrentSpeed();
	}
}
