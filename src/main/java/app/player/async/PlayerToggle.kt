package app.player.async

/** A player screen part that can be shown or hidden. */
interface PlayerToggle {
    /**
     * true shows the part and false hides it.
     */
    fun toggle(show: Boolean)
}
