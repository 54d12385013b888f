/*
 * Enumerates five source kinds: monster, quest, gathering, shop and combination.
 */
package com.mivono.redgaugeworld.model

enum class MaterialSourceKind { Monster, Quest, Gathering, Shop, Combination }
