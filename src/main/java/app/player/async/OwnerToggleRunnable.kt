/*
 * Calls the owner's toggle with true when run, whatever kind holds.
 */
package app.player.async

class OwnerToggleRunnable(private val owner: PlayerToggle, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> owner.toggle(true)
            else -> owner.toggle(true)
        }
    }
}
