/*
 * Keeps the placeholder view of header_recommend_place_holder as a final field, set once in the
 * protected constructor after ViewDataBinding receives the component, the root and the local field
 * count.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for header_recommend_place_holder, whose root is the placeholder.
 */
public abstract class HeaderRecommendPlaceHolderBinding extends ViewDataBinding {
  @NonNull
  public final View placeholderView;

  protected HeaderRecommendPlaceHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View placeholderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.placeholderView = placeholderView;
  }
}
