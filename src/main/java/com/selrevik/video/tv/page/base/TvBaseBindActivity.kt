/*
 * Inflates the data binding from getLayoutResId right after the base onCreate. Subclasses must
 * override it with a positive id, or onCreate throws IllegalArgumentException.
 */
package com.selrevik.video.tv.page.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

abstract class TvBaseBindActivity<T : ViewDataBinding> : TvBaseActivity() {

    lateinit var binding: T

    @LayoutRes
    open fun getLayoutResId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getLayoutResId() <= 0) {
            throw IllegalArgumentException()
        }
        binding = inflateBinding(getLayoutResId())
    }

}
