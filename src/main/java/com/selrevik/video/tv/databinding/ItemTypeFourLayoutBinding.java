/*
 * A field-less ViewBinding type whose single method, getRoot, returns null instead of a layout
 * root.
 */
package com.selrevik.video.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemTypeFourLayoutBinding implements ViewBinding
{
    @Override
    @NonNull
    public View getRoot() {
        return null;
    }
}
