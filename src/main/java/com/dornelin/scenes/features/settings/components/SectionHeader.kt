/*
 * Draws a settings group title as 13 sp grey medium-weight text, with the same 16 dp side inset as
 * the settings rows and 24 dp above against 8 dp below.
 */
package com.dornelin.scenes.features.settings.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Заголовок группы строк настроек
 */
@Composable
fun SectionHeader(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 8.dp),
        color = Color.Gray,
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium
    )
}
