/*
 * Data-binding base for fragment_content. The constructor passes the binding component, the root
 * and the local field count to ViewDataBinding, then keeps the tab grid and the loading bar in
 * final fields.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selrevik.video.tv.widgets.TabVerticalGridView;

public abstract class FragmentContentBinding extends ViewDataBinding {
  @NonNull
  public final TabVerticalGridView hgContent;

  @NonNull
  public final ProgressBar pbLoading;

  public FragmentContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabVerticalGridView hgContent, ProgressBar pbLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hgContent = hgContent;
    this.pbLoading = pbLoading;
  }
}
