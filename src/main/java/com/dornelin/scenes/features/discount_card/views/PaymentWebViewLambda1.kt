package com.dornelin.scenes.features.discount_card.views

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Plain slot with no RowScope receiver, so it can go where no Row is given. The title is 18sp,
 * above the 16sp buttons.
 */
internal val `PaymentWebViewLambda1`: @Composable () -> Unit = { Text("Оплата карты", color = Color(0xFF3C2415), fontSize = 18.sp, fontWeight = FontWeight.Bold) }
