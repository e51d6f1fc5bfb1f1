/*
 * Holds the page state view, the grid and the refresh layout of fragment_recommend_list as final
 * fields. The protected constructor sets them once, after ViewDataBinding receives the binding
 * component, the root and the number of observed local fields.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selrevik.video.tv.views.PageLoadingView;
import com.selrevik.video.tv.widgets.glm.VerticalGridView;

/**
 * Binding for fragment_recommend_list: a refreshable grid under a page state view.
 */
public abstract class FragmentRecommendListBinding extends ViewDataBinding {
  @NonNull
  public final PageLoadingView loadingView;

  @NonNull
  public final VerticalGridView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Protected, so the binding can only be built through a subclass.
   */
  protected FragmentRecommendListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PageLoadingView loadingView, VerticalGridView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
