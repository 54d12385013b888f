package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Functions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.mivono.redgaugeworld.R

/** Icon of effective attack (EFA), the EFA tab's function sign. */
@Composable
fun EFAIcon(modifier: Modifier = Modifier, size: Dp = 20.dp) {
    Icon(
        Icons.Outlined.Functions,
        contentDescription = null,
        modifier = modifier.size(size),
        tint = MaterialTheme.colorScheme.primary,
    )
}

/** Icon of effective raw (EFR), the attack icon. */
@Composable
fun EFRIcon(modifier: Modifier = Modifier, size: Dp = 20.dp) {
    AppAssetIcon(R.drawable.ic_attack, modifier = modifier, size = size)
}

/** Icon of effective element (EFE), the element attack icon. */
@Composable
fun EFEIcon(modifier: Modifier = Modifier, size: Dp = 20.dp) {
    AppAssetIcon(R.drawable.ic_element_attack, modifier = modifier, size = size)
}
