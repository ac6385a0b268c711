/*
 * Renders a flat, pill-shaped Material button with a fixed background and one semibold text label,
 * passing the caller's click handler and modifier straight through.
 */
package com.dornelin.shared_ui.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dornelin.R

/**
 * One semibold font resource registered at weight W600, so text asking for W600 in this family
 * resolves to that face.
 */
val sfProDisplaySemibold = FontFamily(
    Font(R.font.sfprodisplay_semibold, FontWeight.W600)
)

@Composable
fun SharedExternalButton(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Zero elevation in all three states keeps the button flat with no shadow, even when pressed.
    Button(
        onClick = onClick,
        modifier = modifier,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp
        ),
        shape = RoundedCornerShape(30.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color(0xFFFFE1BA),
            contentColor = Color(0xFF3C2415)
        ),
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 12.dp)
    ) {
        // An explicit text color overrides the content color the Button supplies, so the label
        // keeps this color in every button state.
        Text(
            text = title,
            color = Color(0xFF3C2415),
            fontSize = 13.sp,
            fontWeight = FontWeight.W600,
            fontFamily = sfProDisplaySemibold,
            lineHeight = 18.sp
        )
    }
}
