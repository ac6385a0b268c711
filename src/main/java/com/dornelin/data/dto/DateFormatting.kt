package com.dornelin.data.dto

/**
 * Raw API dates are "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss" (an ISO "T" separator is read too).
 */
private val RAW_DATE = Regex("""^(\d{4})-(\d{2})-(\d{2})(?:[ T](\d{2}):(\d{2}).*)?$""")

/**
 * Shown date "dd.MM.yyyy", with " HH:mm" added when withTime is set and the raw value has a time.
 * Null or blank gives ""; a value that does not parse is returned as it is.
 */
internal fun formatApiDate(raw: String?, withTime: Boolean = false): String {
    if (raw.isNullOrBlank()) return ""
    // Example: "2024-06-01 14:30:00" with withTime gives "01.06.2024 14:30". The input is trimmed
    // before matching.
    val match = RAW_DATE.matchEntire(raw.trim()) ?: return raw
    val (year, month, day, hour, minute) = match.destructured
    // Only month and day ranges are checked: "2024-13-01" is returned unchanged, but "2024-02-31"
    // is accepted.
    if (month.toInt() !in 1..12 || day.toInt() !in 1..31) return raw
    val date = "$day.$month.$year"
    // hour is "" when the raw value has no time part.
    return if (withTime && hour.isNotEmpty()) "$date $hour:$minute" else date
}

/**
 * Shown promo period: "01.06.2024 – 30.06.2024", or "с …" / "до …" when only one end is known,
 * or "" when neither is.
 */
internal fun formatApiDateRange(start: String?, end: String?): String {
    // An end that fails to parse is used as it is, so the range may contain raw text.
    val from = formatApiDate(start)
    val to = formatApiDate(end)
    return when {
        from.isNotEmpty() && to.isNotEmpty() -> "$from – $to"
        from.isNotEmpty() -> "с $from"
        to.isNotEmpty() -> "до $to"
        else -> ""
    }
}
