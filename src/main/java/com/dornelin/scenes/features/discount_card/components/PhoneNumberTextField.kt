package com.dornelin.scenes.features.discount_card.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Компонент для ввода номера телефона с автоматическим форматированием
 * Формат: +7 (XXX) XXX-XX-XX
 */
@Composable
fun PhoneNumberTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Применяем форматирование к отображаемому значению
    val formattedValue = formatPhoneDisplay(value)
    
    // Создаем состояние для текста с курсором
    var textFieldValue by remember { 
        // Not keyed on value, so the digits the parent passes back keep the cursor computed below.
        mutableStateOf(
            TextFieldValue(
                text = formattedValue,
                selection = androidx.compose.ui.text.TextRange(formattedValue.length)
            )
        )
    }
    // A value from the parent that the field does not show yet is shown with the cursor at the end.
    val shownValue = if (textFieldValue.text == formattedValue) textFieldValue
        else TextFieldValue(text = formattedValue, selection = androidx.compose.ui.text.TextRange(formattedValue.length))
    
    // Input longer than 11 digits is dropped, and the field keeps its previous text and cursor.
    OutlinedTextField(
        value = shownValue,
        onValueChange = { newValue ->
            // Получаем только цифры из нового значения
            val digitsOnly = newValue.text.filter { it.isDigit() }
            
            // Проверяем на удаление
            val isDeleting = newValue.text.length < shownValue.text.length
            
            // Ограничиваем до 11 цифр (код страны + номер)
            if (digitsOnly.length <= 11) {
                // Форматируем для отображения
                val formatted = formatPhoneDisplay(digitsOnly)
                
                // Вычисляем позицию курсора
                val cursorPos = if (isDeleting) {
                    // При удалении - позиция курсора не меняется, но нужно убедиться что она в границах
                    calculateCursorPositionOnDelete(textFieldValue.text, formatted, newValue.selection.start)
                } else {
                    // При добавлении - ищем позицию после добавленных цифр
                    calculateCursorPositionOnAdd(newValue.text, formatted, newValue.selection.start)
                }
                
                // The field always shows the formatted text, while the parent only gets digits.
                textFieldValue = TextFieldValue(
                    text = formatted,
                    selection = androidx.compose.ui.text.TextRange(cursorPos)
                )
                
                // Digits are read from the displayed text, so they include the 7 from the "+7"
                // prefix, and the 11 digit limit covers it.
                onValueChange(formatted.filter { it.isDigit() })
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.dp)),
        enabled = enabled,
        textStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal),
        placeholder = { Text("+7 (XXX) XXX-XX-XX") },
        visualTransformation = VisualTransformation.None, // Убираем видимость трансформации
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        singleLine = true,
        shape = RoundedCornerShape(8.dp),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = Color(0xFF3C2415),
            disabledTextColor = Color(0xFF3C2415).copy(alpha = 0.6f),
            cursorColor = Color(0xFF3C2415),
            focusedBorderColor = Color(0xFFE5E5E5),
            unfocusedBorderColor = Color(0xFFE5E5E5),
            disabledBorderColor = Color(0xFFE5E5E5),
        )
    )
}

/**
 * Форматирует телефонный номер для отображения в формате: +7 (XXX) XXX-XX-XX
 */
private fun formatPhoneDisplay(phoneDigits: String): String {
    // Empty input gives an empty field so the placeholder stays visible.
    if (phoneDigits.isEmpty()) return ""
    
    // Убираем 8 в начале, если есть
    val digits = when {
        // A leading 8 becomes 7, so "89161234567" is shown as "+7 (916) 123-45-67".
        phoneDigits.startsWith("8") -> "7" + phoneDigits.substring(1)
        phoneDigits.startsWith("7") -> phoneDigits
        // Any other first digit gets a 7 added in front, so typing "9" shows "+7 (9)".
        phoneDigits.isNotEmpty() -> "7" + phoneDigits
        else -> ""
    }
    
    // Ограничиваем до 11 цифр
    val limitedDigits = digits.take(11)
    
    // Форматируем: +7 (XXX) XXX-XX-XX
    val formatted = StringBuilder("+7")
    
    // A lone "7" shows only "+7" with no brackets.
    if (limitedDigits.length > 1) {
        formatted.append(" (")
        formatted.append(limitedDigits.substring(1, minOf(4, limitedDigits.length)))
        
        if (limitedDigits.length > 4) {
            formatted.append(") ")
            formatted.append(limitedDigits.substring(4, minOf(7, limitedDigits.length)))
            
            if (limitedDigits.length > 7) {
                formatted.append("-")
                formatted.append(limitedDigits.substring(7, minOf(9, limitedDigits.length)))
                
                if (limitedDigits.length > 9) {
                    formatted.append("-")
                    // Every digit after the ninth goes into the last group; take(11) keeps this
                    // group to 2 digits.
                    formatted.append(limitedDigits.substring(9))
                }
            }
        } else {
            // With 2 to 4 digits the area code is closed at once, so "7916" shows "+7 (916)".
            formatted.append(")")
        }
    }
    
    return formatted.toString()
}

/**
 * Вычисляет позицию курсора при добавлении цифр
 */
private fun calculateCursorPositionOnAdd(
    enteredText: String,
    newFormatted: String,
    newCursorPos: Int
): Int {
    if (newFormatted.isEmpty()) return 0
    
    // Подсчитываем количество цифр до позиции курсора во введённом тексте
    val textBeforeCursor = enteredText.substring(0, minOf(newCursorPos, enteredText.length))
    // Formatted like the whole number, so a leading 8 or a missing 7 counts as the 7 in "+7",
    // matching the digit count in newFormatted.
    val digitsBeforeCursor = formatPhoneDisplay(textBeforeCursor.filter { it.isDigit() }).count { it.isDigit() }
    
    // Находим позицию в новом тексте после этого количества цифр
    var digitCount = 0
    for (i in newFormatted.indices) {
        if (newFormatted[i].isDigit()) {
            digitCount++
            if (digitCount >= digitsBeforeCursor) {
                // Puts the cursor right after the last digit that stood before it, skipping any
                // separators added in between.
                return i + 1
            }
        }
    }
    
    // The cursor goes to the end when newFormatted has no more digits than were before the cursor.
    return newFormatted.length
}

/**
 * Вычисляет позицию курсора при удалении цифр
 */
private fun calculateCursorPositionOnDelete(
    oldFormatted: String,
    newFormatted: String,
    newCursorPos: Int
): Int {
    // Only clamps the position; the cursor may land on a separator.
    if (newFormatted.isEmpty()) return 0
    
    // При удалении используем позицию курсора из newValue, но ограничиваем размером нового текста
    return minOf(newCursorPos, newFormatted.length)
}
