package com.dornelin.scenes.features.search.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

/**
 * Holds composable lambdas as single shared instances, so callers pass the same object on every
 * recomposition instead of allocating a new one.
 */
object `ComposableSingletons$SearchResultRowKt` {

    /**
     * Gray placeholder at 30% alpha, sized to match the image slot.
     */
    internal val lambda_1: @Composable () -> Unit = @Composable {
        Box(
            modifier = Modifier
                .size(80.dp)
                .background(Color.Gray.copy(alpha = 0.3f), RoundedCornerShape(8.dp))
        )
    }

    /**
     * Crop fills the 80dp square. The transparent background shape does not clip, so image corners
     * stay square.
     */
    internal val lambda_2: @Composable (ImageBitmap) -> Unit = @Composable { img: ImageBitmap ->
        Image(
            bitmap = img,
            contentDescription = null,
            modifier = Modifier
                .size(80.dp)
                .background(Color.Transparent, RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop
        )
    }
}
