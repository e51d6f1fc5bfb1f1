/*
 * Keeps final references to a feedback screen's progress bar, image, submit button, success layout
 * and tips text for callers to use directly. The constructor takes the views in a fixed order that
 * a subclass must match, and there is no bindable variable.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selrevik.video.tv.widgets.ScaleTextView;

public abstract class FragmentFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final AppCompatImageView qrcodeImg;

  @NonNull
  public final ScaleTextView submitFeedback;

  @NonNull
  public final ConstraintLayout successLayout;

  @NonNull
  public final TextView tips;

  /**
   * Arguments must arrive in this parameter order, which is not the order of slots in the
   * subclass's bindings array.
   */
  public FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView logUploaded, TextView moreDescription, ProgressBar pbLoading,
      AppCompatImageView qrcodeImg, ScaleTextView submitFeedback, ConstraintLayout successLayout,
      TextView tips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoading = pbLoading;
    this.qrcodeImg = qrcodeImg;
    this.submitFeedback = submitFeedback;
    this.successLayout = successLayout;
    this.tips = tips;
  }
}
