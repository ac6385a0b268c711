package com.dornelin.shared_ui.error

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * A RowScope lambda so it can be passed directly as the content slot of a Material Button, whose
 * content is laid out in a Row.
 */
internal val errorViewButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = "Обновить",
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium
    )
}
