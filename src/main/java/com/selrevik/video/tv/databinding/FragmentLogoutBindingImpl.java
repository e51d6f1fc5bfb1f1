/*
 * Maps a logout screen's four views through an id table and passes the account text, logout button
 * and progress bar to the parent. With no variables, its binding cycle is just one dirty bit, set
 * by invalidateAll and cleared by executeBindings.
 */
package com.selrevik.video.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.selrevik.video.tv.english.R;
import com.selrevik.video.tv.widgets.ScaleTextView;

public class FragmentLogoutBindingImpl extends FragmentLogoutBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // R.id.logout maps to slot 1 and R.id.account to slot 2, so the parent receives slot 2 first
    // as tvAccount.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.logout, 1);
    sViewsWithIds.put(R.id.account, 2);
    sViewsWithIds.put(R.id.pb_loading, 3);
  }

  public FragmentLogoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private FragmentLogoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (ScaleTextView) bindings[1]
        , (ProgressBar) bindings[3]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Tag the root with this binding before the first pass is requested.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Any id counts as set, though nothing is stored.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clear the flag under the lock, the same one invalidateAll uses.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
