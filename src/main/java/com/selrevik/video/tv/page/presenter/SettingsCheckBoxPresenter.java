/*
 * Shows settings rows with a checkbox through data binding. onBindViewHolder picks the title,
 * description and checked state from the item's CheckId. Adult mode state comes from
 * AdultModeManager and the player core and test host values come from SettingPrefs. Every bound
 * view is tagged with its item and given a SettingsClickListener built from this presenter.
 */
package com.selrevik.video.tv.page.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.Presenter;

import com.selrevik.video.tv.bean.CheckId;
import com.selrevik.video.tv.bean.SettingsCheckbox;
import com.selrevik.video.tv.databinding.ItemSettingsCheckboxBinding;
import com.selrevik.video.tv.english.R;

import app.config.AdultModeManager;
import app.tv.handler.SettingsClickListener;
import storage2.SettingPrefs;

public class SettingsCheckBoxPresenter extends Presenter {

    public final View.OnClickListener clickListener;

    public SettingsCheckBoxPresenter(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemSettingsCheckboxBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.item_settings_checkbox,
                parent,
                false);
        // The view is inflated through DataBindingUtil so that findBinding can get the binding
        // back during binding.
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Each bind looks the binding up again from the view, since the ViewHolder doesn't keep
        // it.
        ViewDataBinding binding = DataBindingUtil.findBinding(viewHolder.view);
        if (binding instanceof ItemSettingsCheckboxBinding
                && item instanceof SettingsCheckbox) {
            SettingsCheckbox cb = (SettingsCheckbox) item;
            // All three settings share the same checkbox and text views, and only their content
            // differs by id.
            if (cb.getId() == CheckId.CAT2) {
                ItemSettingsCheckboxBinding bb = (ItemSettingsCheckboxBinding) binding;
                // Checked when the adult status value is anything other than 0.
                bb.cbCat2.setChecked(AdultModeManager.INSTANCE.getAdultStatus().getValue().intValue() != 0);
                bb.tvCat2.setText(R.string.night_settings);
                bb.tvCat2Desc.setText(R.string.setting_night_settings_desc);
            } else if (cb.getId() == CheckId.PLAYER_CORE) {
                ItemSettingsCheckboxBinding bb = (ItemSettingsCheckboxBinding) binding;
                // Checked when "player_core" is 1. A missing value defaults to 1, so it also shows
                // as checked.
                bb.cbCat2.setChecked(SettingPrefs.INSTANCE.getPrefs().getInt("player_core", 1) == 1);
                bb.tvCat2.setText(R.string.player_settings);
                bb.tvCat2Desc.setText(R.string.player_settings_desc);
            } else if (cb.getId() == CheckId.TEST_HOST) {
                ItemSettingsCheckboxBinding bb = (ItemSettingsCheckboxBinding) binding;
                bb.cbCat2.setChecked(SettingPrefs.INSTANCE.isTestHost());
                bb.tvCat2.setText(R.string.host_settings);
                bb.tvCat2Desc.setText(R.string.host_settings_desc);
            }
        }
        // This runs even when the item or binding type doesn't match, so every view gets its item
        // as a tag and a new click listener each time it is bound.
        viewHolder.view.setTag(item);
        viewHolder.view.setOnClickListener(new SettingsClickListener(this));
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder holder) {
    }

    public static class ViewHolder extends Presenter.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }

    }
}
