package com.dornelin.scenes.features.news.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale

/**
 * Shared placeholder lambda, created once at file level, that fills the slot with translucent gray
 * while an image is unavailable.
 */
internal val imagePlaceholder: @Composable () -> Unit = @Composable {
              androidx.compose.foundation.layout.Box(
                  modifier = androidx.compose.ui.Modifier
                      .fillMaxSize()
                      .background(Color.Gray.copy(alpha = 0.3f))
              )
          }

/**
 * Crop fills the whole slot and trims overflow; the image is decorative, so it has no content
 * description.
 */
internal val imageContent: @Composable (ImageBitmap) -> Unit = @Composable { img ->
              Image(
                  bitmap = img,
                  contentDescription = null,
                  modifier = Modifier.fillMaxSize(),
                  contentScale = ContentScale.Crop
              )
          }
