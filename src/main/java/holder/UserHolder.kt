package holder

import app.utils.PairSecondFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds a value and emits every value set, equal ones included: each is paired with a new count.
 */
class UserHolder<T>(initial: T) {
    private val mutableState = MutableStateFlow(0 to initial)

    val state: StateFlow<Pair<Int, T>> = mutableState

    val flow: Flow<T> = PairSecondFlow(mutableState)

    @Synchronized
    fun emit(value: T) {
        // A StateFlow skips a value equal to its current one; the rising count makes every pair
        // new. Synchronized so no count repeats.
        mutableState.value = mutableState.value.first + 1 to value
    }
}
