/*
 * Builds the feedback screen's binding by mapping eight views through an id table and handing them
 * to the parent in its parameter order. It binds no variables. invalidateAll sets one dirty bit
 * and asks for a rebind, executeBindings clears it, and hasPendingBindings reports whether that
 * bit is still set.
 */
package com.selrevik.video.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.selrevik.video.tv.english.R;
import com.selrevik.video.tv.widgets.ScaleTextView;

public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers start at 1 because slot 0 holds the root ConstraintLayout, giving eight slots
    // in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.submit_feedback, 1);
    sViewsWithIds.put(R.id.tips, 2);
    sViewsWithIds.put(R.id.pb_loading, 3);
    sViewsWithIds.put(R.id.success_layout, 4);
    sViewsWithIds.put(R.id.log_uploaded, 5);
    sViewsWithIds.put(R.id.more_description, 6);
    sViewsWithIds.put(R.id.qrcode_img, 7);
  }

  public FragmentFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private FragmentFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent's parameter order differs from the slot order: for example, slot 5 goes first and
    // slot 1 goes fifth as submitFeedback.
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (ProgressBar) bindings[3]
        , (AppCompatImageView) bindings[7]
        , (ScaleTextView) bindings[1]
        , (ConstraintLayout) bindings[4]
        , (TextView) bindings[2]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Tag the root with this binding so it can later be looked up from the view.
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
      // Accepts any id without storing it, as there is no variable here.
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
