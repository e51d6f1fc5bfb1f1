/*
 * Inflates item_small_horizontal_layout and wraps its root, image and title. inflate is the only
 * way to build one, since the constructor is private. getRoot gives back the inflated root.
 */
package com.selrevik.video.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrevik.video.tv.english.R;
import com.selrevik.video.tv.views.FrescoView;

/**
 * View binding for item_small_horizontal_layout.
 */
public final class ItemSmallHorizontalLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrescoView ivImage;

  @NonNull
  public final TextView tvTitle;

  private ItemSmallHorizontalLayoutBinding(@NonNull View rootView, @NonNull FrescoView ivImage, @NonNull TextView tvTitle) {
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
  public static ItemSmallHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply the layout params. The root is
    // added by hand only when asked. With attachToParent true, parent has to be non-null even
    // though it is marked @Nullable.
    View root = inflater.inflate(R.layout.item_small_horizontal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both views are looked up under the new root, so the layout must contain iv_image and
    // tv_title.
    return new ItemSmallHorizontalLayoutBinding(root, root.findViewById(R.id.iv_image), root.findViewById(R.id.tv_title));
  }
}
