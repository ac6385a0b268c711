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
 * Holds composable lambdas that capture nothing, so one instance can be reused across
 * recompositions instead of being rebuilt each time.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$ContentSliderViewKt` {
  // Translucent gray box filling the available space
  internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(1564572718,
      false, @Composable {
        // The 0.3 alpha keeps the gray see-through, so whatever is drawn beneath still shows while
        // this box covers the slot.
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Gray.copy(alpha = 0.3F))
        )
      }
  ) as Function2<Composer, Int, Unit>

  // Draws the bitmap cropped to fill the available space
  internal var lambda_2: Function3<ImageBitmap, Composer, Int, Unit> =
      composableLambdaInstance(750184251, false, @Composable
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
