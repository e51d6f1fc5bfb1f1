/*
 * Holds typed references to a paging footer's four views and the bindable load state that drives
 * them. A subclass supplies setState, which stores the value in mState and schedules a rebind. The
 * views are passed in once through the constructor and never reassigned.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selrevik.video.tv.page.adapter.CommonFooterAdapter;

public abstract class FooterPagingBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvNoMore;

  @NonNull
  public final TextView tvRetry;

  /**
   * Read when bindings run and written through setState.
   */
  @Bindable
  public CommonFooterAdapter.LoadState2 mState;

  public FooterPagingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView loadingView, TextView tvError, TextView tvNoMore, TextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.tvError = tvError;
    this.tvNoMore = tvNoMore;
    this.tvRetry = tvRetry;
  }

  public abstract void setState(
      @Nullable CommonFooterAdapter.LoadState2 state);
}
