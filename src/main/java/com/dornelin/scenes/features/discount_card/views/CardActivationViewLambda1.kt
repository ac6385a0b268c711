package com.dornelin.scenes.features.discount_card.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * RowScope receiver lets this fill a Row-based content slot. 0xFF alpha keeps the glyph fully
 * opaque.
 */
internal val `CardActivationViewLambda1`: @Composable RowScope.() -> Unit = { Text("✕", color = Color(0xFFD32F2F)) }
