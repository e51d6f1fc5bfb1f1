package trigger

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull

/**
 * Emits every value it is triggered with, an equal value again too: the state pairs a running
 * count with the latest value, and is (0, null) until the first trigger.
 */
class TriggerFlow<T : Any> {
    val state = MutableStateFlow<Pair<Int, T?>>(0 to null)

    val flow: Flow<T> = state.mapNotNull { it.second }

    fun trigger(value: T) {
        // Bumping the count makes every pair new, so the StateFlow, which drops equal values,
        // still emits.
        state.value = state.value.first + 1 to value
    }
}
