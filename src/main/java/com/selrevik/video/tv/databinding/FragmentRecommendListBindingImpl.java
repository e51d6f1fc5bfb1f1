/*
 * Wires a recommendation list layout into its parent binding by mapping a refresh layout, a grid
 * and a loading view through an id table. There are no variables, so the dirty flag only tracks
 * whether the first pass after invalidateAll has run. executeBindings clears it and applies
 * nothing.
 */
package com.selrevik.video.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selrevik.video.tv.english.R;
import com.selrevik.video.tv.views.PageLoadingView;
import com.selrevik.video.tv.widgets.glm.VerticalGridView;

public class FragmentRecommendListBindingImpl extends FragmentRecommendListBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // The refresh layout is slot 1, the grid is slot 2 and the loading view is slot 3, while slot
    // 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refresh_layout, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
    sViewsWithIds.put(R.id.loading_view, 3);
  }

  public FragmentRecommendListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private FragmentRecommendListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The views are passed in reverse slot order, from the loading view at slot 3 first to the
    // refresh layout at slot 1 last.
    super(bindingComponent, root, 0
        , (PageLoadingView) bindings[3]
        , (VerticalGridView) bindings[2]
        , (SwipeRefreshLayout) bindings[1]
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
      // True from construction until the first executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Returns true for any id without storing a value.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
