package com.selrevik.video.tv.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * View binding for item_tab_title, whose root is the title.
 */
public final class ItemTabTitleBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tabTitle;

  /**
   * There is no bind or inflate here; the caller supplies both views.
   */
  public ItemTabTitleBinding(@NonNull TextView rootView, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
  }
}
