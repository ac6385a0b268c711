/*
 * Renders a partner's weekly schedule as a horizontally scrolling row of day cells, each showing a
 * short day label above opening and closing times. PartnerScheduleView walks the list in order,
 * turns each day name into a label through getShortDayName, pads the time parts to two digits, and
 * draws a thin divider between cells but not after the last one.
 */
package com.dornelin.scenes.features.partners.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dornelin.domain.models.PartnerDay

@Composable
fun PartnerScheduleView(workSchedule: List<PartnerDay>) {
    // The early return leaves the composable empty when there are no days to show.
    if (workSchedule.isEmpty()) return

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(0.dp),
        horizontalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        // The index from itemsIndexed is used below to skip the divider after the last day; no
        // keys are given, so items are identified by position.
        itemsIndexed(workSchedule) { index, item ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val shortDay = getShortDayName(item.name)
                    // The day label takes a distinct color when openToday is true and otherwise
                    // uses the same color as the times.
                    Text(
                        text = shortDay,
                        color = if (item.openToday) Color(0xFFEF4135) else Color(0xFF3C2415),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                    
                    Spacer(modifier = Modifier.height(4.dp))
                    
                    // With fromHours "9" and fromMinutes "0" the result is "09:00"; padStart only
                    // adds leading zeros, so longer values such as "100" pass through unchanged.
                    val pivot = item.pivot
                    // Pad hours and minutes to two digits
                    val fromTime = "${pivot.fromHours.padStart(2, '0')}:${pivot.fromMinutes.padStart(2, '0')}"
                    val toTime = "${pivot.toHours.padStart(2, '0')}:${pivot.toMinutes.padStart(2, '0')}"

                    Text(
                        text = fromTime,
                        color = Color(0xFF3C2415),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                    Text(
                        text = toTime,
                        color = Color(0xFF3C2415),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
                
                // Add Divider if not last item
                if (index < workSchedule.size - 1) {
                    // A 1dp-wide, 48dp-tall Divider serves as a vertical separator, and the Row's
                    // CenterVertically alignment centers it against the text column.
                    Divider(
                        modifier = Modifier
                            .height(48.dp)
                            .width(1.dp),
                        color = Color(0xFFE5E5E5)
                    )
                }
            }
        }
    }
}

/**
 * Case-insensitively maps Russian or English full day names and English three-letter abbreviations
 * to two-letter Russian labels. Any other input falls back to its first two characters in upper
 * case, so "Mittwoch" gives "MI".
 */
private fun getShortDayName(fullName: String): String {
    // The no-argument lowercase() uses the invariant locale, so matching does not depend on the
    // device's language setting.
    return when (fullName.lowercase()) {
        "пятница", "friday", "fri" -> "ПТ"
        "понедельник", "monday", "mon" -> "ПН"
        "суббота", "saturday", "sat" -> "СБ"
        "воскресенье", "sunday", "sun" -> "ВС"
        "четверг", "thursday", "thu" -> "ЧТ"
        "вторник", "tuesday", "tue" -> "ВТ"
        "среда", "wednesday", "wed" -> "СР"
        else -> fullName.take(2).uppercase()
    }
}
