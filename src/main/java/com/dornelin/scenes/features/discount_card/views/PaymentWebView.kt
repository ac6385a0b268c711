/*
 * Shows a top bar with a back arrow above an Android WebView that loads the given URL. The arrow
 * only calls onBack, so the caller decides what leaving means.
 */
package com.dornelin.scenes.features.discount_card.views

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Страница оплаты карты: открывает URL транзакции из бэкенда во WebView
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun PaymentWebView(
    url: String,
    onBack: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        TopAppBar(
            title = { Text("Оплата карты", color = Color(0xFF3C2415), fontSize = 18.sp, fontWeight = FontWeight.Bold) },
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(Icons.Default.ArrowBack, "Назад", tint = Color(0xFF3C2415))
                }
            },
            backgroundColor = Color(0xFFFFF3E8),
            elevation = 0.dp
        )
        // The page stays inside the WebView: links and redirects of the payment form load here.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                WebView(context).apply {
                    webViewClient = WebViewClient()
                    // Scripts and DOM storage are switched on for the payment page. The lint
                    // warning for enabling scripts is suppressed on the function.
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    // loadUrl runs only in factory, when the view is first created. This
                    // AndroidView has no update block, so a later url change does not reload the
                    // page.
                    loadUrl(url)
                }
            }
        )
    }
}
