/*
 * A Lazy that creates a fragment's data binding from its current view the first time it is read.
 * It ties the binding to the view lifecycle owner and caches it until the view is destroyed. It
 * calls onBound on every resume, then clears the cache on ON_DESTROY, so a recreated view gets a
 * new binding.
 */
package app.utils

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class ViewBindingLazy(
    private val fragment: Fragment,
    private val onBound: (b: ViewDataBinding) -> Unit,
    private val bindingFactory: (View) -> ViewDataBinding,
) : Lazy<ViewDataBinding> {
    private var binding: ViewDataBinding? = null

    override val value: ViewDataBinding
        get() {
            // Returns the cached binding while the current view exists.
            binding?.also { return it }

            // requireView throws if the fragment has no view yet, so the first read must happen
            // after the view is created.
            return bindingFactory.invoke(fragment.requireView()).apply {
                lifecycleOwner = fragment.viewLifecycleOwner
                // The observer is added once for each new binding, and so once for each view
                // lifecycle.
                fragment.viewLifecycleOwner.lifecycle.addObserver(observer)
                binding = this
            }
        }

    override fun isInitialized(): Boolean = binding != null

    private val observer = LifecycleEventObserver { _, event ->
        when (event) {
            // Reading value here rebuilds the binding if it was cleared, so onBound always gets a
            // live binding.
            Lifecycle.Event.ON_RESUME -> onBound(value)

            Lifecycle.Event.ON_CREATE,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_PAUSE,
            Lifecycle.Event.ON_STOP,
            Lifecycle.Event.ON_ANY -> Unit

            // Dropping the reference means the next read binds the fragment's new view instead of
            // the destroyed one.
            Lifecycle.Event.ON_DESTROY -> binding = null
        }
    }
}
