/*
 * Chooses a ViewModelStore each time it is invoked. If sharedActivity returns true it uses the
 * activity's store. Otherwise, when sharedParent is given and returns true, it uses the parent
 * fragment's store, or the fragment's own store if there is no parent.
 */
package app.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreProvider(
    private val sharedActivity: () -> Boolean,
    private val fragment: Fragment,
    private val sharedParent: (() -> Boolean)?,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return if (sharedActivity()) {
            fragment.requireActivity().viewModelStore
        } else {
            val shared = sharedParent != null && sharedParent.invoke()
            if (shared) {
                fragment.parentFragment?.viewModelStore ?: fragment.viewModelStore
            } else {
                fragment.viewModelStore
            }
        }
    }
}
