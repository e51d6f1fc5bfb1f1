/*
 * Maps a content screen's grid and progress bar into the parent binding using an id table, and has
 * no variables or expressions to bind. invalidateAll marks the binding dirty and requests a
 * rebind. executeBindings only clears the flag, so hasPendingBindings turns false after one pass.
 */
package com.selrevik.video.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.selrevik.video.tv.english.R;
import com.selrevik.video.tv.widgets.TabVerticalGridView;

public class FragmentContentBindingImpl extends FragmentContentBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Pairs each view id with its slot in the bindings array. Slot 0 is the root, so
    // R.id.pb_loading at slot 2 becomes the ProgressBar.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.hg_content, 1);
    sViewsWithIds.put(R.id.pb_loading, 2);
  }

  public FragmentContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private FragmentContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TabVerticalGridView) bindings[1]
        , (ProgressBar) bindings[2]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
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
      // Reports any id as set while storing nothing, since this binding holds no variables.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There is nothing to apply, so clearing the flags is all a pass does.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
