package com.dornelin.scenes.features.map.views

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The icon lambdas are held once in an object, so every recomposition reuses the same instances.
 */
object `ComposableSingletons$MapViewKt` {
  /**
   * Content descriptions are what accessibility services read aloud.
   */
  internal val `lambda-1`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Home,
      contentDescription = "Центр Москвы",
      modifier = Modifier.size(24.dp)
    )
  }

  internal val `lambda-2`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.MyLocation,
      contentDescription = "Моё местоположение",
      modifier = Modifier.size(24.dp)
    )
  }
}
