/*
 * Holds final references to an account text view and a logout button, assigned once in the
 * constructor from views a subclass passes in.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selrevik.video.tv.widgets.ScaleTextView;

public abstract class FragmentLogoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final ScaleTextView btnLogout;

  /**
   * The subclass passes slots 2, 1 and 3 in that order.
   */
  public FragmentLogoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAccount, ScaleTextView btnLogout, ProgressBar pbLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAccount = tvAccount;
    this.btnLogout = btnLogout;
  }
}
