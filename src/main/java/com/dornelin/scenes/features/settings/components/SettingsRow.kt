/*
 * Builds one settings line as a full-width white row: an icon, a label that takes the free width,
 * and an optional composable at the right end.
 */
package com.dornelin.scenes.features.settings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Строка настроек: иконка, подпись и необязательное значение справа.
 * Without onClick the row is not clickable.
 */
@Composable
fun SettingsRow(
    icon: ImageVector,
    text: String,
    onClick: (() -> Unit)? = null,
    valueView: (@Composable () -> Unit)? = null,
    textColor: Color = Color.Black,
    iconColor: Color = Color.Gray,
    fontWeight: FontWeight = FontWeight.Normal
) {
    // Background comes before clickable so the ripple draws over the white, and clickable comes
    // before padding so the whole padded row reacts to taps; with onClick null, then adds an empty
    // Modifier.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 24 dp icon plus 16 dp gap puts the text at 56 dp, where the dividers start.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = iconColor
        )
        Spacer(modifier = Modifier.width(16.dp))
        // Weight 1 pushes valueView against the right edge and lets a long label wrap instead of
        // overlapping it.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = textColor,
            fontSize = 16.sp,
            fontWeight = fontWeight
        )
        // With no valueView, nothing follows the label.
        valueView?.invoke()
    }
}
