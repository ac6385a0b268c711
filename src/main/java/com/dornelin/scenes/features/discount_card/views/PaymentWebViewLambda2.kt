package com.dornelin.scenes.features.discount_card.views

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The "Назад" description is what screen readers announce; null would hide the icon from
 * accessibility.
 */
internal val `PaymentWebViewLambda2`: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, "Назад", tint = Color(0xFF3C2415)) }
