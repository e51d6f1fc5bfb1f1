/*
 * Builds a settings checkbox row binding: an id table maps the two text views and the checkbox to
 * slots, and the root row layout fills slot 0. No variables are bound, so invalidateAll sets one
 * dirty bit, executeBindings clears it, and hasPendingBindings reports that bit.
 */
package com.selrevik.video.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selrevik.video.tv.english.R;
import com.selrevik.video.tv.widgets.ScaleConstraintLayout;

public class ItemSettingsCheckboxBindingImpl extends ItemSettingsCheckboxBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // The root needs no entry here because it lands in slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_cat_2, 1);
    sViewsWithIds.put(R.id.tv_cat_2_desc, 2);
    sViewsWithIds.put(R.id.cb_cat_2, 3);
  }

  public ItemSettingsCheckboxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private ItemSettingsCheckboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The checkbox at slot 3 goes first, and the root at slot 0 becomes layoutCat2.
    super(bindingComponent, root, 0
        , (CheckBox) bindings[3]
        , (ScaleConstraintLayout) bindings[0]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    // The root is the ScaleConstraintLayout, so its tag is cleared through layoutCat2.
    this.layoutCat2.setTag(null);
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
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // There is nothing to apply, so only the pending bit is cleared.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
