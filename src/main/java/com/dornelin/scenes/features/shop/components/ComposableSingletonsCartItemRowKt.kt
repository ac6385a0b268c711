package com.dornelin.scenes.features.shop.components

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.dornelin.shared_ui.shimmer.ShimmerView

/**
 * Each field holds one composable lambda built once for the file, so every caller reuses the same
 * instance; the unchecked casts only narrow its type to the Function2/Function3 shape callers
 * invoke.
 */
@Suppress("OPT_IN_USAGE_ERROR", "UNCHECKED_CAST")
public object `ComposableSingletons$CartItemRowKt` {
  // Placeholder shown while the cart item image is loading.
  internal val lambda_1: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-561337241, false, @Composable {
      // The 80.dp size and 8.dp corners keep the shimmer the same footprint as the image it stands
      // in for, so the row does not shift when loading ends.
      ShimmerView(modifier = Modifier.size(80.dp).clip(RoundedCornerShape(8.dp)))
    }) as Function2<Composer, Int, Unit>
}
