/*
 * Inflates item_small_vertical_layout and wraps its root, the delete background and delete icon,
 * the image and the title. inflate is the only way to build one, since the constructor is private.
 * getRoot returns the inflated root.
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
 * View binding for item_small_vertical_layout.
 */
public final class ItemSmallVerticalLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgDelete;

  @NonNull
  public final View ivDelete;

  @NonNull
  public final FrescoView ivImage;

  @NonNull
  public final TextView tvTitle;

  private ItemSmallVerticalLayoutBinding(@NonNull View rootView, @NonNull View bgDelete, @NonNull View ivDelete,
      @NonNull FrescoView ivImage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgDelete = bgDelete;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmallVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the layout params even when not attaching. The root is added to parent only
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_small_vertical_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All four views are found by id under the new root. An id missing from the layout leaves its
    // field null.
    return new ItemSmallVerticalLayoutBinding(root, root.findViewById(R.id.bg_delete), root.findViewById(R.id.iv_delete),
        root.findViewById(R.id.iv_image), root.findViewById(R.id.tv_title));
  }
}
