/*
 * Runs account deactivation through CardViewModel in two steps: the red button only opens a
 * dialog, and only the dialog's Да calls deactivateAccount. The view model's uiState drives the
 * screen: isLoading disables the button and swaps its label for a spinner, and error shows a red
 * line above it. Отмена pops back without touching the view model.
 */
package com.dornelin.scenes.features.settings.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import com.dornelin.scenes.features.discount_card.view_models.CardViewModel

/**
 * Удаление аккаунта: после подтверждения деактивирует аккаунт на сервере, выходит и возвращается назад
 */
@Composable
fun DeleteAccountView(navController: NavController) {
    // The settings screen's view model (the entry below this one), so that screen shows the
    // signed-out state when this one goes back to it.
    val owner = remember { navController.previousBackStackEntry } ?: checkNotNull(LocalViewModelStoreOwner.current)
    // remember keeps the entry found on first composition, so the owner does not switch while
    // popBackStack changes the stack; with no previous entry it falls back to the current owner,
    // and checkNotNull throws if there is none.
    val cardViewModel: CardViewModel = hiltViewModel(owner)
    val cardUiState by cardViewModel.uiState.collectAsState()
    // This uses plain remember, so an open dialog is lost if the activity is recreated.
    var showConfirmDialog by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = "Удаление аккаунта",
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = "Аккаунт и карта лояльности будут деактивированы, а вы выйдете из приложения.",
            color = Color(0xFF333333),
            fontSize = 15.sp
        )
        // The error stays on screen for as long as uiState carries it.
        cardUiState.error?.let {
            Text(text = it, color = Color.Red, fontSize = 14.sp)
        }
        // Disabled while loading, so the dialog cannot be reopened for a second request during the
        // first.
        Button(
            onClick = { showConfirmDialog = true },
            enabled = !cardUiState.isLoading,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Red)
        ) {
            if (cardUiState.isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White)
            } else {
                Text("Удалить аккаунт", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
        }
        TextButton(
            onClick = { navController.popBackStack() },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text("Отмена")
        }
    }

    if (showConfirmDialog) {
        // Dismissing by tapping outside or pressing back only hides the dialog; the confirm action
        // hides it before calling deactivateAccount, so the spinner on the button underneath
        // becomes visible.
        AlertDialog(
            onDismissRequest = { showConfirmDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showConfirmDialog = false
                    // On success the repository drops the token (signed out) and the screen goes
                    // back; on failure the error stays shown here.
                    cardViewModel.deactivateAccount { navController.popBackStack() }
                }) {
                    Text("Да")
                }
            },
            dismissButton = {
                TextButton(onClick = { showConfirmDialog = false }) {
                    Text("Нет")
                }
            },
            title = { Text("Удаление аккаунта") },
            text = { Text("Вы уверены, что хотите удалить аккаунт?") }
        )
    }
}
