/*
 * Wraps an already inflated item_big_image_layout. bind looks up the image and the title by id
 * under the given root and keeps all three views. getRoot returns the same root that was passed
 * in.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selrevik.video.tv.english.R;
import com.selrevik.video.tv.views.FrescoView;

/**
 * View binding for item_big_image_layout.
 */
public final class ItemBigImageLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrescoView ivImage;

  @NonNull
  public final TextView tvTitle;

  private ItemBigImageLayoutBinding(@NonNull View rootView, @NonNull FrescoView ivImage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBigImageLayoutBinding bind(@NonNull View rootView) {
    // findViewById returns null for an id it does not find, so a root from another layout leaves
    // these fields null despite @NonNull.
    return new ItemBigImageLayoutBinding(rootView, rootView.findViewById(R.id.iv_image), rootView.findViewById(R.id.tv_title));
  }
}
