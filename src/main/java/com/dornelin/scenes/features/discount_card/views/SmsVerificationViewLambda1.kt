package com.dornelin.scenes.features.discount_card.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Same ✕ glyph and colour as the card views' slots.
 */
internal val `SmsVerificationViewLambda1`: @Composable RowScope.() -> Unit = { Text("✕", color = Color(0xFFD32F2F)) }
