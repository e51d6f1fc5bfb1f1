/*
 * Binds a layout whose root view is itself the only mapped view, passing it to the parent as
 * placeholderView. It holds no variables. invalidateAll sets one dirty bit and requests a rebind,
 * and executeBindings just clears it.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class HeaderRecommendPlaceHolderBindingImpl extends HeaderRecommendPlaceHolderBinding {

  public HeaderRecommendPlaceHolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A one-slot array holds only the root, so slot 0 is cast to a plain View.
    super(bindingComponent, root, 0
        , (View) mapBindings(bindingComponent, root, 1, null, null)[0]
        );
    // Clears the root's tag before setRootTag stores this binding on it.
    this.placeholderView.setTag(null);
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
