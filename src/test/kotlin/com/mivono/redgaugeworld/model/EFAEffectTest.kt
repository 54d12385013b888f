/*
 * Checks that an effects column's JSON decodes through gameJson into EFAEffect values: the integer
 * 9 comes out as the double 9.0, snake-case strings such as weak_point map to enum constants, and
 * the unknown note key is skipped.
 */
package com.mivono.redgaugeworld.model

import com.mivono.redgaugeworld.data.game.gameJson
import kotlinx.serialization.builtins.ListSerializer
import org.junit.Assert.assertEquals
import org.junit.Test

class EFAEffectTest {
    @Test fun effectsColumnJsonDecodes() {
        val json = """[{"type":"attack","value":9},
            {"type":"affinity","value":15.5,"condition":"weak_point","element":"fire","note":"ignored"}]"""
        assertEquals(
            listOf(
                EFAEffect(EFAEffect.Type.Attack, 9.0),
                EFAEffect(EFAEffect.Type.Affinity, 15.5, EFAEffect.Condition.WeakPoint, WeaponElement.Fire),
            ),
            gameJson.decodeFromString(ListSerializer(EFAEffect.serializer()), json),
        )
    }
}
