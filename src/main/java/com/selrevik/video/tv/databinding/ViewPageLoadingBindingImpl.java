/*
 * Data binding for a page-state layout that shows a loading, empty or error view from a single
 * ViewState page variable. setPage, reached directly or through setVariable with id 1, stores the
 * state, sets dirty bit 0 and requests a rebind; invalidateAll sets bit 1 instead. executeBindings
 * later copies and clears the bits under the object's lock and sets the visibility of the loading,
 * empty and error views and the root layout. The root layout stays visible for every state except
 * CONTENT, including a null state.
 */
package com.selrevik.video.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selrevik.video.tv.english.R;
import com.selrevik.video.tv.views.ViewState;
import com.selrevik.video.tv.widgets.ScaleConstraintLayout;

import util.BindingAdapters;

public class ViewPageLoadingBindingImpl extends ViewPageLoadingBinding
{
    /**
     * Maps view ids without binding expressions to their slots in the bindings array that
     * mapBindings fills.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final View mRootLayout;
    
    public ViewPageLoadingBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View[] views) {
        // Collects 12 views into an array indexed by slot; the private constructor then casts each
        // slot to its field type.
        this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 12, (ViewDataBinding.IncludedLayouts)null, ViewPageLoadingBindingImpl.sViewsWithIds));
    }

    private ViewPageLoadingBindingImpl(final DataBindingComponent bindingComponent, final View[] views, final Object[] bindings) {
        // Slot 0 is the root view and slots 1 to 3 are the loading, empty and error views; the
        // remaining slots come from the ids in sViewsWithIds.
        super(bindingComponent, views[0], 0, (LottieAnimationView)bindings[1], (ConstraintLayout)bindings[3], (ConstraintLayout)bindings[2], (ImageView)bindings[8], (ImageView)bindings[4], (TextView)bindings[9], (TextView)bindings[5], (TextView)bindings[11], (ScaleConstraintLayout)bindings[10], (TextView)bindings[7], (ScaleConstraintLayout)bindings[6]);
        // Clears the tags on the views this class binds, before setRootTag tags the root views
        // with this binding.
        this.loadingView.setTag((Object)null);
        this.emptyLayout.setTag((Object)null);
        this.errorLayout.setTag((Object)null);
        this.mRootLayout = (View)bindings[0];
        this.mRootLayout.setTag((Object)null);
        this.setRootTag(views);
        // Sets the invalidate bit and requests a rebind, so the first pass computes all four
        // visibilities even before a page is set.
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a setPage that lands during binding
        // is kept for the next pass.
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ViewState state = this.mPage;
        int showRoot;
        int showEmpty = 0;
        int showError = 0;
        int showLoading = 0;
        // Bit 0 is set by setPage and bit 1 by invalidateAll; either one recomputes all four
        // visibilities.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            // Worked case: LOADING gives showRoot 1 and showLoading 1 with the rest 0, so the root
            // and loading view show; CONTENT gives all four 0; a null state gives showRoot 1 and
            // the other three 0.
            showRoot = ((state != ViewState.CONTENT) ? 1 : 0);
            showEmpty = ((state == ViewState.EMPTY) ? 1 : 0);
            showError = ((state == ViewState.ERROR) ? 1 : 0);
            showLoading = ((state == ViewState.LOADING) ? 1 : 0);
        }
        else {
            // Only reached when no bit is set, in which case the second check below also skips
            // every visibility change.
            showRoot = 0;
        }
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            // Each view gets visible for a 1 and hidden for a 0, so at most one of the three state
            // views shows at a time.
            BindingAdapters.setVisible(this.loadingView, showLoading != 0);
            BindingAdapters.setVisible(this.emptyLayout, showEmpty != 0);
            BindingAdapters.setVisible(this.errorLayout, showError != 0);
            BindingAdapters.setVisible(this.mRootLayout, showRoot != 0);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is left, including the all-ones start value before the
            // first binding pass.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate bit. Bit 0 stays for setPage.
            this.mDirtyFlags = 2L;
        }
        // Schedules a later executeBindings rather than binding here.
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are watched, so a field change never triggers a rebind.
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        final boolean handled = true;
        // Variable id 1 is the page. Any other id returns false and changes nothing.
        if (1 == variableId) {
            this.setPage((ViewState)variable);
        }
        else {
            final boolean unhandled = false;
            return unhandled;
        }
        return handled;
    }
    
    @Override
    public void setPage(@Nullable final ViewState page) {
        // The page is written outside the lock; only the dirty bit is set under it, and
        // executeBindings reads mPage after taking the bits.
        this.mPage = page;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that property id 1, the page, changed, before asking for the
        // rebind that applies it.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.iv_error, 4);
        // Slots 4 to 11 are listed here; slots 0 to 3 are not, and the constructor reads them by
        // fixed index.
        ViewPageLoadingBindingImpl.sViewsWithIds.put(R.id.tv_error, 5);
        ViewPageLoadingBindingImpl.sViewsWithIds.put(R.id.tv_retry_container, 6);
        ViewPageLoadingBindingImpl.sViewsWithIds.put(R.id.tv_retry, 7);
        ViewPageLoadingBindingImpl.sViewsWithIds.put(R.id.iv_empty, 8);
        ViewPageLoadingBindingImpl.sViewsWithIds.put(R.id.tv_empty, 9);
        ViewPageLoadingBindingImpl.sViewsWithIds.put(R.id.tv_refresh_container, 10);
        ViewPageLoadingBindingImpl.sViewsWithIds.put(R.id.tv_refresh, 11);
    }
}
