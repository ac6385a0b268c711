package com.dornelin.scenes.features.discount_card.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Label for the pay action. White text assumes a dark background behind the slot; on a light one
 * it vanishes.
 */
internal val `CardProfileViewLambda1`: @Composable RowScope.() -> Unit = { Text("Оплатить карту", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold) }
