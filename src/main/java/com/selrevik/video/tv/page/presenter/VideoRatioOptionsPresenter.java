/*
 * Builds and binds option cards for choosing the player's display ratio. createCardView makes an
 * OptionCardView and gives it the key listener passed in, when there is one. bindCardView marks
 * the card selected when its option's type equals GSYVideoType's current show type, sets its label
 * and stores the option as the card's tag. The card then colours its label from that selection and
 * its focus.
 */
package com.selrevik.video.tv.page.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import com.selrevik.video.tv.bean.VideoRatioOption;
import com.selrevik.video.tv.english.R;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import app.tv.handlers.FocusChangeListener;

public class VideoRatioOptionsPresenter extends AbstractCardPresenter {

    public final View.OnKeyListener keyListener;

    public VideoRatioOptionsPresenter(Context context, View.OnKeyListener keyListener){
        super(context);
        this.keyListener = keyListener;
    }

    @Override
    public void bindCardView(Object item, BaseCardView baseCardView) {
        VideoRatioOption speedOption = (VideoRatioOption) item;
        OptionCardView optionCardView = (OptionCardView) baseCardView;
        // The current type is read on every bind, so rebinding after the show type changes moves
        // the highlight to the matching card.
        int currentRatio = GSYVideoType.getShowType();
        optionCardView.setSelectedOption(speedOption.getType() == currentRatio);
        TextView extraText = optionCardView.findViewById(R.id.extra_text);
        extraText.setText(speedOption.text());
        // The tag lets handlers that only receive the view, such as an OnKeyListener, find which
        // option the card stands for.
        optionCardView.setTag(speedOption);
    }

    @Override
    public BaseCardView createCardView() {
        OptionCardView optionCardView = new OptionCardView(context);
        if (keyListener != null) {
            optionCardView.setOnKeyListener(keyListener);
        }
        return optionCardView;
    }

    public static class OptionCardView extends BaseCardView {

        public boolean selected = false;

        public OptionCardView(Context context) {
            super(context, null, R.style.TextCardStyle);
            LayoutInflater.from(getContext()).inflate(R.layout.item_movie_speed_options, this);
            this.setOnFocusChangeListener(new FocusChangeListener(this));
            setFocusableInTouchMode(true);
            setFocusable(true);
            setClickable(true);
        }

        /**
         * Focus wins over selection: a focused card is white, an unfocused selected card is
         * colorBlue, and any other card is white.
         */
        public void updateTextColor(){
            TextView extraText = findViewById(R.id.extra_text);
            if (isFocused()) {
                extraText.setTextColor(getContext().getResources().getColor(android.R.color.white));
            } else {
                if (selected) {
                    extraText.setTextColor(getContext().getResources().getColor(R.color.colorBlue));
                } else {
                    extraText.setTextColor(getContext().getResources().getColor(android.R.color.white));
                }
            }
        }

        public void setSelectedOption(boolean select){
            this.selected = select;
            updateTextColor();
        }
    }
}
