package com.mivono.redgaugeworld.ui.navigation

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController

/** 在路由呈现边界为整棵子树提供 [NavHostController]。 */
val LocalNavigator =
    staticCompositionLocalOf<NavHostController> { error("No NavHostController provided.") }
