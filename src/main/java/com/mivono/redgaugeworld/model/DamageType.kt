package com.mivono.redgaugeworld.model

/**
 * Selects the physical hitzone (sever, blunt or shot) a move hits.
 */
enum class DamageType {
    Sever,
    Blunt,
    Shot,
}
