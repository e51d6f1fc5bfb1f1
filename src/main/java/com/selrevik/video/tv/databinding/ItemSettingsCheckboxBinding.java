/*
 * Keeps final references to a settings row's checkbox, its root ScaleConstraintLayout and two text
 * views. They are assigned once from the constructor in a fixed parameter order.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selrevik.video.tv.widgets.ScaleConstraintLayout;

public abstract class ItemSettingsCheckboxBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbCat2;

  @NonNull
  public final ScaleConstraintLayout layoutCat2;

  @NonNull
  public final TextView tvCat2;

  @NonNull
  public final TextView tvCat2Desc;

  /**
   * layoutCat2 is the row's root view, and the subclass passes slot 0 for it.
   */
  public ItemSettingsCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbCat2, ScaleConstraintLayout layoutCat2, TextView tvCat2, TextView tvCat2Desc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCat2 = cbCat2;
    this.layoutCat2 = layoutCat2;
    this.tvCat2 = tvCat2;
    this.tvCat2Desc = tvCat2Desc;
  }
}
