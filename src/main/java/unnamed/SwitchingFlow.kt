/*
 * Wraps a source flow and chooses how to collect it by id. Ids 0 to 2 use a SwitchingCollector
 * with that id, 3 hands a caught error to extra, 4 uses a RefCollector with a fresh mf3, 5 can
 * stop early, and any other id uses id 8.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class SwitchingFlow(val source: lh1, val extra: Any?, val id: Byte) : lh1 {
    override suspend fun collect(collector: mh1) {
        when (id.toInt()) {
            0 -> source.collect(SwitchingCollector(collector, extra, 0))
            1 -> source.collect(SwitchingCollector(collector, extra, 1))
            2 -> source.collect(SwitchingCollector(collector, extra, 2))
            3 -> {
                // A null from mh4.e ends collection normally. Otherwise extra runs as a suspend
                // handler on the collector and the error.
                val error = mh4.e(source, collector) ?: return
                (extra as suspend (mh1, Throwable) -> Unit).invoke(collector, error)
            }
            4 -> {
                val state = mf3()
                source.collect(RefCollector(state, collector, extra, 0))
            }
            5 -> {
                // Here extra comes first and the downstream collector second, the reverse of the
                // other cases.
                val abortingCollector = SwitchingCollector(extra, collector, 5)
                try {
                    source.collect(abortingCollector)
                } catch (e: k) {
                    // Only an abort raised by this collector ends the collection quietly
                    if (e.a !== abortingCollector) throw e
                    qc5.j(coroutineContext)
                }
            }
            else -> source.collect(SwitchingCollector(collector, extra, 8))
        }
    }
}
