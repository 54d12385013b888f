/*
 * Binds a search coroutine context and stop callback into a callable predicate for search code.
 */
package com.mivono.redgaugeworld.engine.search

import kotlin.coroutines.CoroutineContext

internal class SearchStopPredicate(
    private val searchContext: CoroutineContext,
    private val shouldStop: () -> Boolean
) : () -> Boolean {
    /**
     * Nothing is cached, so each call re-asks isSearchStopped.
     */
    override fun invoke(): Boolean {
        return isSearchStopped(searchContext, shouldStop)
    }
}
