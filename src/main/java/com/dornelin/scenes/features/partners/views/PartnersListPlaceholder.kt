/*
 * Draws a fixed 32dp square filled with gray at 30% alpha; it takes no parameters, so every call
 * looks the same.
 */
package com.dornelin.scenes.features.partners.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun PartnersListPlaceholder() {
    Box(
        modifier = Modifier
            .size(32.dp)
            .background(Color.Gray.copy(alpha = 0.3f))
    )
}
