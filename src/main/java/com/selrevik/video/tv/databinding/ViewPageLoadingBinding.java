/*
 * Abstract binding for view_page_loading. It holds the loading animation, the empty and error
 * layouts with their images and texts, and the refresh and retry buttons with their labels. The
 * layout has several roots, so DataBinderMapperImpl builds it from a View array rather than from a
 * single view. mPage is the bindable page state, and setPage, implemented by a subclass, is the
 * setter callers use to change it.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selrevik.video.tv.views.ViewState;
import com.selrevik.video.tv.widgets.ScaleConstraintLayout;

/**
 * Binding for view_page_loading: the loading, empty and error parts follow the bound page state.
 */
public abstract class ViewPageLoadingBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final ScaleConstraintLayout refreshButton;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final ScaleConstraintLayout retryButton;

  @Bindable
  protected ViewState mPage;

  protected ViewPageLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView loadingView, ConstraintLayout emptyLayout, ConstraintLayout errorLayout,
      ImageView ivEmpty, ImageView ivError, TextView emptyText, TextView tvError, TextView tvRefresh,
      ScaleConstraintLayout refreshButton, TextView tvRetry, ScaleConstraintLayout retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
    this.ivEmpty = ivEmpty;
    this.ivError = ivError;
    this.emptyText = emptyText;
    this.tvError = tvError;
    this.tvRefresh = tvRefresh;
    this.refreshButton = refreshButton;
    this.tvRetry = tvRetry;
    this.retryButton = retryButton;
  }

  /**
   * Accepts null.
   */
  public abstract void setPage(@Nullable ViewState page);
}
