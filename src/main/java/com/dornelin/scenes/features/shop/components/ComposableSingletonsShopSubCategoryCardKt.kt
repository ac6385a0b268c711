package com.dornelin.scenes.features.shop.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

/**
 * The placeholder and the loaded icon share the same 50.dp size, so the card keeps its layout
 * while loading.
 */
@Suppress("OPT_IN_USAGE_ERROR", "UNCHECKED_CAST")
public object `ComposableSingletons$ShopSubCategoryCardKt` {
  // Placeholder shown while the sub-category icon is loading.
  internal val lambda_1: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1343423005, false, @Composable {
      // The placeholder's 12.dp rounding comes from the background shape alone; the loaded icon
      // uses Fit and no clip, so the whole image stays visible inside 50.dp.
      Box(modifier = Modifier.size(50.dp).background(color = Color(0xFFF9A25E),
          shape = RoundedCornerShape(12.dp)))
    }) as Function2<Composer, Int, Unit>

  // Loaded sub-category icon.
  internal val lambda_2: Function3<ImageBitmap, Composer, Int, Unit> =
      composableLambdaInstance(-1261788182, false, @Composable { img: ImageBitmap ->
      Image(
        bitmap = img,
        contentDescription = null,
        modifier = Modifier.size(50.dp),
        contentScale = ContentScale.Fit,
      )
    }) as Function3<ImageBitmap, Composer, Int, Unit>
}
