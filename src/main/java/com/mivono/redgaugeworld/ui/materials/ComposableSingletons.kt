/*
 * Keeps composable lambdas as shared singleton instances for the materials screens: a chance-note
 * list item, two no-sources messages and an appraisal header. Each lambda reads its string
 * resource during composition.
 */
package com.mivono.redgaugeworld.ui.materials

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.redgaugeworld.R

internal object ComposableSingletons {
  /**
   * Wraps ChanceNote so it can be passed directly as a lazy list item body.
   */
  internal val chanceNoteItem: @Composable LazyItemScope.() -> Unit = @Composable {
    ChanceNote()
  }

  /**
   * This has no LazyItemScope receiver, so it can be used outside a lazy list. It uses 16dp
   * padding, while noSourcesItem uses 32dp.
   */
  internal val noSourcesText: @Composable () -> Unit = @Composable {
    Text(
      text = stringResource(R.string.material_no_sources),
      modifier = Modifier.padding(all = 16.dp),
    )
  }

  /**
   * Uses a 32dp horizontal inset and 4dp below, with no top padding.
   */
  internal val appraisalHeaderItem: @Composable LazyItemScope.() -> Unit = @Composable {
    Text(
      text = stringResource(R.string.material_appraisal),
      modifier = Modifier.padding(start = 32.dp, end = 32.dp, bottom = 4.dp),
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      style = MaterialTheme.typography.titleSmall,
    )
  }

  /**
   * This is the lazy-list version of the no-sources message, with the wider 32dp padding.
   */
  internal val noSourcesItem: @Composable LazyItemScope.() -> Unit = @Composable {
    Text(
      text = stringResource(R.string.material_no_sources),
      modifier = Modifier.padding(all = 32.dp),
    )
  }
}
