/*
 * Builds the history list binding from an eight-slot array filled by an id table, then casts each
 * slot to its view type and passes it to the parent. No variables are bound, so the dirty flag
 * only records that a first pass is due: invalidateAll sets it and executeBindings clears it.
 */
package com.selrevik.video.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.leanback.widget.VerticalGridView;

import com.selrevik.video.tv.english.R;
import com.selrevik.video.tv.widgets.ScaleTextView;

public class FragmentHistoryListBindingImpl extends FragmentHistoryListBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root ConstraintLayout, and the grid sits at slot 4 under R.id.hg_content.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_delete, 1);
    sViewsWithIds.put(R.id.tv_delete_title, 2);
    sViewsWithIds.put(R.id.tv_delete_all, 3);
    sViewsWithIds.put(R.id.hg_content, 4);
    sViewsWithIds.put(R.id.pb_loading, 5);
    sViewsWithIds.put(R.id.btn_login, 6);
    sViewsWithIds.put(R.id.tips, 7);
  }

  public FragmentHistoryListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private FragmentHistoryListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered into the parent's parameter order, so btnLogin at slot 6 comes first and
    // tvDeleteTitle at slot 2 comes last.
    super(bindingComponent, root, 0
        , (ScaleTextView) bindings[6]
        , (VerticalGridView) bindings[4]
        , (LinearLayout) bindings[1]
        , (ProgressBar) bindings[5]
        , (TextView) bindings[7]
        , (ScaleTextView) bindings[3]
        , (TextView) bindings[2]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Mark the binding dirty and schedule a pass, so hasPendingBindings is true until
    // executeBindings runs.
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
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // No expressions exist, so clearing the flag ends the pending state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
