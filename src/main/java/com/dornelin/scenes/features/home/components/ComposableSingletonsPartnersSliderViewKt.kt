package com.dornelin.scenes.features.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale

/**
 * The same two lambdas as the content slider, each registered under its own key, so neither
 * object's state collides with the other's.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$PartnersSliderViewKt` {
  // Translucent gray box filling the available space
  internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-1576026732,
      false, @Composable {
        // Same translucent placeholder as the content slider; change both together if the look
        // should stay consistent.
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Gray.copy(alpha = 0.3F))
        )
      }
  ) as Function2<Composer, Int, Unit>

  // Draws the bitmap cropped to fill the available space
  internal var lambda_2: Function3<ImageBitmap, Composer, Int, Unit> =
      composableLambdaInstance(1746435367, false, @Composable
      { img: ImageBitmap ->
        Image(
            bitmap = img,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
      }
  ) as Function3<ImageBitmap, Composer, Int, Unit>
}
