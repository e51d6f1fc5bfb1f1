package t0

object ThrowableUtils {
    /**
     * The first throwable of the given type in the cause chain, starting with the throwable itself.
     */
    fun findCause(throwable: Throwable, type: Class<out Throwable>): Throwable? {
        var current: Throwable? = throwable
        while (current != null) {
            if (type.isInstance(current)) return current
            // A cause that is the throwable itself ends the walk, where it would otherwise loop
            // forever.
            current = current.cause.takeIf { it !== current }
        }
        return null
    }
}
