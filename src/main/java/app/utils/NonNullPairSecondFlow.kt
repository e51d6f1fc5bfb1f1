/*
 * Emits the second value of each upstream pair and skips pairs whose second value is null. The
 * upstream is collected again for each collector.
 */
package app.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullPairSecondFlow<A : Any?, B : Any>(private val upstream: Flow<Pair<A, B?>>) : Flow<B> {
    override suspend fun collect(collector: FlowCollector<B>) = upstream.collect {
        if (it.second != null)
            collector.emit(it.second!!)
    }
}
