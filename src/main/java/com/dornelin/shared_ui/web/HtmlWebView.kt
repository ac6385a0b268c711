/*
 * Renders an HTML string inside Compose by parsing it into styled text in a platform TextView,
 * with links that respond to taps.
 */
package com.dornelin.shared_ui.web

import android.graphics.Color
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun HtmlWebView(
    html: String,
    modifier: Modifier = Modifier,
    @Suppress("UNUSED_PARAMETER") baseUrl: String? = null
) {
    // Only the exact text "<p>&nbsp;</p>" is removed, so empty paragraphs with attributes or extra
    // whitespace stay.
    val cleanedHtml = html.replace("<p>&nbsp;</p>", "")

    AndroidView(
        modifier = modifier,
        factory = { context ->
            TextView(context).apply {
                text = Html.fromHtml(cleanedHtml, Html.FROM_HTML_MODE_COMPACT)
                // Without this, links still show their color but do not respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
                setTextColor(Color.parseColor("#3C2415"))
                setPadding(0, 0, 0, 0)
                setLinkTextColor(Color.parseColor("#007AFF"))
                setLineSpacing(0f, 1.3f)
            }
        },
        update = { textView ->
            val spanned = Html.fromHtml(cleanedHtml, Html.FROM_HTML_MODE_COMPACT)
            if (textView.text.toString() != spanned.toString()) {
                textView.text = spanned
            }
        }
    )
}
