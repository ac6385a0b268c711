/*
 * Builds the settings screen. SettingsView gets a CardViewModel from Hilt, collects its uiState
 * and passes the sign-in flag and navigation lambdas to the stateless SettingsMainView, which lays
 * the rows out in a scrolling column. The flag decides whether the delete-account row appears and
 * whether the bottom row navigates to the card screen or opens a logout confirmation dialog. The
 * dialog's visibility is local remembered state in SettingsView. Confirming calls logout on the
 * view model. The contact rows start external activities from the composition's Context.
 */
package com.dornelin.scenes.features.settings.views

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Policy
import androidx.compose.material.icons.filled.PrivacyTip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.dornelin.app.AppConfig
import com.dornelin.scenes.features.discount_card.view_models.CardViewModel
import com.dornelin.scenes.features.settings.components.SectionHeader
import com.dornelin.scenes.features.settings.components.SettingsRow
import com.dornelin.services.logger.Logger

@Composable
fun SettingsView(navController: NavController) {
    // hiltViewModel resolves the instance from the current ViewModelStoreOwner, normally this
    // navigation entry. Sign-in state set on another screen's instance is therefore not seen here
    // until checkAuthentication runs.
    val cardViewModel: CardViewModel = hiltViewModel()
    // Each new uiState emission recomposes the screen. The onAuthClick lambda reads cardUiState
    // when it is clicked, not when it was created, so it acts on the latest flag.
    val cardUiState by cardViewModel.uiState.collectAsState()

    val appVersion = AppConfig.getAppVersion()
    // remember, unlike rememberSaveable, does not survive a configuration change, so an open
    // dialog closes after a rotation.
    var showLogoutDialog by remember { mutableStateOf(false) }

    // Coming back from the card screen after signing in there, this entry's view model learns it.
    LaunchedEffect(Unit) { cardViewModel.checkAuthentication() }

    // Only plain values and callbacks go down, so SettingsMainView never touches the view model
    // and can be composed on its own.
    SettingsMainView(
        appVersion = appVersion,
        isAuthenticated = cardUiState.isAuthenticated,
        onAuthClick = {
            if (cardUiState.isAuthenticated) {
                // When signed in, the tap only opens the dialog. Logout happens only after the
                // user confirms.
                showLogoutDialog = true
            } else {
                // When signed out, a tap navigates to the "discount_card" route, where sign-in
                // happens. On return, the LaunchedEffect above rechecks the state.
                navController.navigate("discount_card")
            }
        },
        onLoyaltyClick = { navController.navigate("settings_loyalty") },
        onPolicyClick = { navController.navigate("settings_policy") },
        onDeleteAccountClick = { navController.navigate("settings_delete_account") }
    )

    // The dialog exists only while the flag is true. A back press or a tap outside goes through
    // onDismissRequest and closes it without logging out.
    if (showLogoutDialog) {
        // The confirm button calls logout first and then hides the dialog. Neither button
        // navigates.
        AlertDialog(
            onDismissRequest = { showLogoutDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    cardViewModel.logout()
                    showLogoutDialog = false
                }) {
                    Text("Да")
                }
            },
            dismissButton = {
                TextButton(onClick = { showLogoutDialog = false }) {
                    Text("Нет")
                }
            },
            title = { Text("Выход") },
            text = { Text("Вы уверены, что хотите выйти?") }
        )
    }
}

@Composable
private fun SettingsMainView(
    appVersion: String,
    isAuthenticated: Boolean,
    onLoyaltyClick: () -> Unit,
    onPolicyClick: () -> Unit,
    onDeleteAccountClick: () -> Unit,
    onAuthClick: () -> Unit
) {
    // The Context is read during composition and captured by the click lambdas below, which use it
    // for startActivity.
    val context = LocalContext.current

    // Padding comes after background, so the gray fill also covers the 16dp vertical padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(Color(0xFFF7F7F7))
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // --- 1. Общее ---
        SectionHeader("ОБЩЕЕ")

        SettingsRow(
            icon = Icons.Default.LocationOn,
            text = "Город",
            valueView = { Text("") }
        )
        // Each row in these sections is followed by a divider inset 56dp from the start edge. The
        // final sign-in row has none.
        Divider(modifier = Modifier.padding(start = 56.dp))

        // --- 2. Контакты ---
        SectionHeader("КОНТАКТЫ")
        // ACTION_VIEW with an https URI needs an installed browser. If none can handle it, the
        // ActivityNotFoundException is only logged.
        SettingsRow(
            icon = Icons.Default.Language,
            text = "Наш сайт",
            onClick = {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example"))
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Logger.e("Нет приложения для открытия сайта", e, "SettingsView")
                }
            },
            valueView = { Text("") }
        )
        Divider(modifier = Modifier.padding(start = 56.dp))

        // ACTION_SENDTO with a mailto URI offers only email apps. As with the site link, a missing
        // email app is only logged.
        SettingsRow(
            icon = Icons.Default.Email,
            text = "Почта",
            onClick = {
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:info@shop.example"))
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Logger.e("Нет почтового приложения", e, "SettingsView")
                }
            },
            valueView = { Text("") }
        )
        Divider(modifier = Modifier.padding(start = 56.dp))
        // --- 3. Юридическая информация ---
        SectionHeader("ЮРИДИЧЕСКАЯ ИНФОРМАЦИЯ")
        SettingsRow(
            icon = Icons.Default.Policy,
            text = "Условия программы лояльности",
            onClick = onLoyaltyClick
        )
        Divider(modifier = Modifier.padding(start = 56.dp))

        SettingsRow(
            icon = Icons.Default.PrivacyTip,
            text = "Обработка персональных данных",
            onClick = onPolicyClick
        )
        Divider(modifier = Modifier.padding(start = 56.dp))

        // --- 4. Удалить аккаунт ---
        if (isAuthenticated) {
            Spacer(modifier = Modifier.height(24.dp))

            SettingsRow(
                icon = Icons.Default.Delete,
                text = "Удалить аккаунт",
                onClick = onDeleteAccountClick,
                textColor = Color.Red,
                iconColor = Color.Red
            )
            Divider(modifier = Modifier.padding(start = 56.dp))
        }

        // --- 5. Вход / Выход ---
        Spacer(modifier = Modifier.height(24.dp))
        // The label and both colors switch on the same flag. When isAuthenticated is true, the row
        // shows "Выход" in red and onAuthClick opens the dialog. When it is false, the row shows
        // "Войти" in blue and the tap navigates to the card screen.
        SettingsRow(
            icon = Icons.Default.ExitToApp,
            text = if (isAuthenticated) "Выход" else "Войти",
            onClick = onAuthClick,
            textColor = if (isAuthenticated) Color.Red else Color.Blue,
            iconColor = if (isAuthenticated) Color.Red else Color.Blue,
            fontWeight = FontWeight.Medium
        )

        Spacer(modifier = Modifier.weight(1f))

        // --- 6. Версия приложения ---
        Text(
            text = "Версия приложения $appVersion",
            color = Color.Gray,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp)
        )
    }
}
