/*
 * Binds a paging footer to its load state. setState or invalidateAll sets a bit in mDirtyFlags and
 * requests a rebind. Later, executeBindings takes and clears those bits, compares the state with
 * the LoadState2 constants and passes one visibility flag per view to LibBindingAdapter. Bit 0x1
 * means the state changed and bit 0x2 means a full refresh, and the flags are read and written
 * under the instance lock.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.selrevik.video.tv.page.adapter.CommonFooterAdapter;

import views.LibBindingAdapter;

public class FooterPagingBindingImpl extends FooterPagingBinding {

  // dirty flag
  public long mDirtyFlags = -1L;

  public FooterPagingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are five slots: slot 0 is the root layout and slots 1 to 4 are the child views. All
    // are found by layout tags, since no id table is passed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private FooterPagingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LottieAnimationView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        );
    // Clear the tags used for mapping on every bound view, including the root layout at slot 0.
    this.loadingView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.tvError.setTag(null);
    this.tvNoMore.setTag(null);
    this.tvRetry.setTag(null);
    setRootTag(root);
    // The field initializer has already run by this point, so invalidateAll overwrites its -1 with
    // 0x2.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    // Id 2 is the state variable, the same id sent to notifyPropertyChanged, and any other id is
    // refused with false.
    if (2 == variableId) {
      setState((CommonFooterAdapter.LoadState2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setState(
      @Nullable CommonFooterAdapter.LoadState2 State) {
    this.mState = State;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean stateError = false;
    CommonFooterAdapter.LoadState2 state = mState;
    boolean statePagingLoadStateEndOfPaginationReached = false;
    boolean statePagingLoadStateLoading = false;

    // Either the state bit or the refresh bit (0x1 | 0x2 = 0x3) recomputes the flags, and a null
    // or unlisted state leaves all three false.
    if ((dirtyFlags & 0x3L) != 0) {
        stateError = (state) == (CommonFooterAdapter.LoadState2.ERROR);
        statePagingLoadStateLoading = (state) == (CommonFooterAdapter.LoadState2.LOADING);
        statePagingLoadStateEndOfPaginationReached = (state) == (CommonFooterAdapter.LoadState2.NO_MORE);
    }

    // For ERROR, tvError and tvRetry get true while loadingView and tvNoMore get false.
    if ((dirtyFlags & 0x3L) != 0) {
        // each footer view is shown only for its own state; error text and retry share the error state
        LibBindingAdapter.setVisibilityInvisible(this.loadingView, statePagingLoadStateLoading);
        LibBindingAdapter.setVisibilityInvisible(this.tvError, stateError);
        LibBindingAdapter.setVisibilityInvisible(this.tvNoMore, statePagingLoadStateEndOfPaginationReached);
        LibBindingAdapter.setVisibilityInvisible(this.tvRetry, stateError);
    }
  }
}
