/*
 * Packages a search coroutine context and stop callback as a function value; each invocation
 * delegates to isSearchStopped.
 */
package com.mivono.redgaugeworld.engine.search

import kotlin.coroutines.CoroutineContext

internal class SearchStopCheck(
    private val searchContext: CoroutineContext,
    private val shouldStop: () -> Boolean
) : () -> Boolean {
    override fun invoke(): Boolean = isSearchStopped(searchContext, shouldStop)
}
