/*
 * Supplies a ViewModelProvider.Factory on demand. When sharedActivity returns true at call time it
 * gives the host activity's default factory, and otherwise the fragment's own default factory;
 * requireActivity throws if the fragment isn't attached.
 */
package app.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class FragmentViewModelFactoryProvider(
    private val sharedActivity: () -> Boolean,
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return if (sharedActivity()) {
            fragment.requireActivity().defaultViewModelProviderFactory
        } else {
            (fragment as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }
}
