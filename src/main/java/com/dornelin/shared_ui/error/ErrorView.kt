/*
 * Renders a centred error block inside a full-width column with 24dp padding: a fixed heading, the
 * throwable's message, and a retry button. The view keeps no state. Whether it is replaced after a
 * retry depends entirely on what the caller does in onRetry.
 */
package com.dornelin.shared_ui.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Shows the error's message and a retry button that calls onRetry.
 */
@Composable
fun ErrorView(
    error: Throwable,
    onRetry: () -> Unit
) {
    // Arrangement.Center only centres vertically when the column has spare height. The column only
    // fills the width, so its vertical placement comes from the parent.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "Ошибка загрузки",
            color = Color(0xFF3C2415),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // 8dp separates the heading from the message, and the 16dp spacer below sets the button
        // apart from both.
        Spacer(modifier = Modifier.height(8.dp))
        // Only a null message triggers the fixed fallback text. Any non-null message is shown as
        // it is.
        Text(
            text = error.message ?: "Неизвестная ошибка",
            color = Color(0xFF3C2415),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        // onRetry is passed straight through, so every tap calls it again. Nothing here disables
        // the button while a retry is running.
        Button(
            onClick = onRetry,
            shape = RoundedCornerShape(30.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF3C2415))
        ) {
            Text(
                text = "Обновить",
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
