/*
 * Draws a code entry as a single-line text field whose decoration shows one box per digit. The
 * caller owns the value, and each edit is passed up already filtered. The boxes show whatever
 * value the caller passes back in. While the field is enabled, the box at index value.length is
 * highlighted as the next one to fill.
 */
package com.dornelin.scenes.features.discount_card.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Sets both the number of boxes drawn and the most digits passed to onValueChange, so changing it
 * changes both together.
 */
private const val CODE_LENGTH = 4

/**
 * Поле ввода 4-значного кода: одна клетка на цифру
 */
@Composable
fun SMSCodeTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    isActive: Boolean = true,
) {
    // enabled follows isActive. An inactive field takes no input, and because isCurrent is then
    // false, it highlights no box.
    BasicTextField(
        value = value,
        onValueChange = { newValue ->
            // Only digits are kept, and at most CODE_LENGTH of them.
            onValueChange(newValue.filter { it.isDigit() }.take(CODE_LENGTH))
        },
        modifier = modifier.fillMaxWidth(),
        enabled = isActive,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        decorationBox = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The box count is fixed and does not depend on value.length. With value "12",
                // four boxes appear: the first two are filled and box 2 is highlighted. With four
                // digits, index 4 is never reached, so no box is highlighted.
                repeat(CODE_LENGTH) { index ->
                    val isCurrent = isActive && index == value.length
                    // Each box takes an equal share of the width left after the 12 dp gaps. The
                    // current box gets a 2 dp dark border and the others a 1 dp light one.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(56.dp)
                            .background(Color.White, RoundedCornerShape(8.dp))
                            .border(
                                width = if (isCurrent) 2.dp else 1.dp,
                                color = if (isCurrent) Color(0xFF3C2415) else Color(0xFFE5E5E5),
                                shape = RoundedCornerShape(8.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // getOrNull leaves boxes past the end of value empty instead of throwing.
                        Text(
                            text = value.getOrNull(index)?.toString() ?: "",
                            color = Color(0xFF3C2415),
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    )
}
