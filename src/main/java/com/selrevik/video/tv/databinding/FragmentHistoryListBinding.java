/*
 * Exposes final references to a history list screen's login and delete-all buttons, grid, progress
 * bar and two text views. The constructor receives the mapped views in a fixed order that the
 * subclass must match, and assigns the fields once.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.selrevik.video.tv.widgets.ScaleTextView;

public abstract class FragmentHistoryListBinding extends ViewDataBinding {
  @NonNull
  public final ScaleTextView btnLogin;

  @NonNull
  public final VerticalGridView historyGrid;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tips;

  @NonNull
  public final ScaleTextView tvDeleteAll;

  @NonNull
  public final TextView tvDeleteTitle;

  /**
   * Parameters follow the alphabetical order of the view names, not the slot order, so the
   * subclass reorders its array to fit.
   */
  public FragmentHistoryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScaleTextView btnLogin, VerticalGridView historyGrid, LinearLayout llDelete,
      ProgressBar pbLoading, TextView tips, ScaleTextView tvDeleteAll, TextView tvDeleteTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.historyGrid = historyGrid;
    this.pbLoading = pbLoading;
    this.tips = tips;
    this.tvDeleteAll = tvDeleteAll;
    this.tvDeleteTitle = tvDeleteTitle;
  }
}
