/*
 * Emits the second value of every upstream pair, nulls included, and ignores the first value.
 */
package app.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PairSecondFlow<A : Any?, B : Any?>(private val upstream: Flow<Pair<A, B>>) : Flow<B> {
    override suspend fun collect(collector: FlowCollector<B>) = upstream.collect {
        collector.emit(it.second)
    }
}
