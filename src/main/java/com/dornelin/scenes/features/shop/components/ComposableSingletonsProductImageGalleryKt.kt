package com.dornelin.scenes.features.shop.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.dornelin.shared_ui.shimmer.ShimmerView

/**
 * Lambdas come in pairs: a placeholder with no arguments, then a loaded view taking the
 * ImageBitmap, once for the main image and once for a thumbnail.
 */
@Suppress("OPT_IN_USAGE_ERROR", "UNCHECKED_CAST")
public object `ComposableSingletons$ProductImageGalleryKt` {
  // Loading placeholder for the main image.
  internal val lambda_1: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1420773179, false, @Composable {
      // Fills whatever size the caller gives, matching the main image below, which also uses
      // fillMaxSize with Crop.
      ShimmerView(modifier = Modifier.fillMaxSize())
    }) as Function2<Composer, Int, Unit>

  // Loaded main image.
  internal val lambda_2: Function3<ImageBitmap, Composer, Int, Unit> =
      composableLambdaInstance(1135003400, false, @Composable { img: ImageBitmap ->
      Image(
        bitmap = img,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
      )
    }) as Function3<ImageBitmap, Composer, Int, Unit>

  // Loading placeholder for a thumbnail.
  internal val lambda_3: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1705592059, false, @Composable {
      // 80.dp with 8.dp corners matches the loaded thumbnail, so swapping placeholder for image
      // keeps the layout; here the corners come from the background shape rather than a clip.
      Box(modifier = Modifier.size(80.dp).background(color =
          Color.Gray.copy(alpha = 0.3f), shape = RoundedCornerShape(8.dp)))
    }) as Function2<Composer, Int, Unit>

  // Loaded thumbnail.
  internal val lambda_4: Function3<ImageBitmap, Composer, Int, Unit> =
      composableLambdaInstance(-1244252722, false, @Composable { img: ImageBitmap ->
      Image(
        bitmap = img,
        contentDescription = null,
        modifier = Modifier.size(80.dp).clip(RoundedCornerShape(8.dp)),
        contentScale = ContentScale.Crop,
      )
    }) as Function3<ImageBitmap, Composer, Int, Unit>
}
