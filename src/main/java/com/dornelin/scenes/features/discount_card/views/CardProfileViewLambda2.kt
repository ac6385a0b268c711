package com.dornelin.scenes.features.discount_card.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Same size and weight as the pay label so the two actions read alike. The colour is fully opaque
 * (0xFF alpha).
 */
internal val `CardProfileViewLambda2`: @Composable RowScope.() -> Unit = { Text("Обновить", color = Color(0xFF3C2415), fontSize = 16.sp, fontWeight = FontWeight.Bold) }
