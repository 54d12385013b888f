/*
 * Pairs a loadout with its objective score; higher scores rank first when ordering results.
 */
package com.mivono.redgaugeworld.engine.search

import com.mivono.redgaugeworld.model.Loadout

data class ScoredLoadout(val loadout: Loadout, val objective: Double)
