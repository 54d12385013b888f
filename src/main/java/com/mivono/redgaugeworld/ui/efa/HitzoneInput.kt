package com.mivono.redgaugeworld.ui.efa

import androidx.annotation.StringRes
import com.mivono.redgaugeworld.R

/** The eight values of a custom hitzone, in the order the custom hitzone screen lists them. */
enum class HitzoneInput(@StringRes val labelRes: Int) {
    Sever(R.string.hitzone_sever),
    Blunt(R.string.hitzone_blunt),
    Shot(R.string.hitzone_shot),
    Fire(R.string.hitzone_fire),
    Water(R.string.hitzone_water),
    Ice(R.string.hitzone_ice),
    Thunder(R.string.hitzone_thunder),
    Dragon(R.string.hitzone_dragon),
}
