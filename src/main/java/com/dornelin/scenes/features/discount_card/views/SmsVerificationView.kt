/*
 * Renders a phone-confirmation screen where the user types a four-digit code that the shared
 * CardViewModel checks. The code is held twice: localCode drives the field and the confirm button,
 * and every edit is also pushed to the model through updateSmsCode. The phone number, loading
 * state, error and authentication flag all come back through uiState, and a true isAuthenticated
 * sends the user to the card profile. A resend link calls sendSafeLogin and starts a 60-second
 * local countdown that blocks further resends.
 */
package com.dornelin.scenes.features.discount_card.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.dornelin.app.AppRouter
import com.dornelin.scenes.features.discount_card.components.SMSCodeTextField
import com.dornelin.scenes.features.discount_card.view_models.CardViewModel
import kotlinx.coroutines.delay

@Composable
fun SmsVerificationView(
    navController: NavController,
    model: CardViewModel = hiltViewModel()
) {
    // Recomposes whenever the view model publishes a new state; every flag read below (phone,
    // error, isLoading, isAuthenticated) comes from this snapshot.
    val uiState by model.uiState.collectAsState()
    // Kept locally so the field and the button's length check react at once; on resend it is reset
    // to empty together with the model's copy.
    var localCode by remember { mutableStateOf("") }
    // Seconds left before another resend is allowed, where 0 means resend is available. It is
    // remembered but not saved, so it survives recomposition only.
    var resendCooldown by remember { mutableIntStateOf(0) }

    // Counts the resend cooldown down one second at a time
    LaunchedEffect(resendCooldown) {
        // The effect is keyed on the counter itself, so each decrement cancels and relaunches it:
        // 60 becomes 59 after one second, and so on down to 0. At 0 this check fails and the chain
        // stops. Setting the counter to 60 in the resend click starts the chain again.
        if (resendCooldown > 0) {
            delay(1000)
            resendCooldown -= 1
        }
    }

    // Runs again whenever isAuthenticated changes and navigates only on true, so a false value on
    // first composition does nothing.
    LaunchedEffect(uiState.isAuthenticated) {
        if (uiState.isAuthenticated) {
            navController.navigate(AppRouter.Screen.CardProfile.route) {
                // Removes everything up to and including the activation screen, so Back from the
                // profile cannot return to activation or to this verification step.
                popUpTo(AppRouter.Screen.CardActivation.route) { inclusive = true }
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(Color(0xFFFFF3E8), Color(0xFFFFE5CC))
                )
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 24.dp)
        ) {

            Text(
                text = "Подтверждение номера",
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFF3C2415),
                modifier = Modifier.padding(bottom = 16.dp)
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(bottom = 24.dp)
            ) {
                // Shows the phone from uiState through formatPhoneForDisplay; a number with fewer
                // than 11 digits is printed exactly as entered.
                Text(
                    text = "Мы отправили код подтверждения на номер ${formatPhoneForDisplay(uiState.phone)}",
                    fontSize = 16.sp,
                    color = Color(0xFF3C2415),
                    textAlign = TextAlign.Start
                )
                Text(
                    text = "Код подтверждения будет отправлен на ваш аккаунт в Telegram. " +
                           "Если вы не используете Telegram, то код будет доставлен через SMS на указанный номер. " +
                           "Пожалуйста, проверьте оба канала связи.",
                    fontSize = 16.sp,
                    color = Color(0xFF3C2415),
                    textAlign = TextAlign.Start
                )
                Text(
                    text = "Введите 4-значный код для подтверждения номера телефона",
                    fontSize = 16.sp,
                    color = Color(0xFF3C2415),
                    textAlign = TextAlign.Start
                )
            }

            // Shown only while the model holds an error. The close button clears it through the
            // model, and the card disappears with the next state emission.
            if (uiState.error != null) {
                Card(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                    backgroundColor = Color(0xFFFFEBEB)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(12.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = uiState.error ?: "Не удалось проверить код",
                            fontSize = 14.sp,
                            color = Color(0xFFD32F2F),
                            modifier = Modifier.weight(1f)
                        )
                        TextButton(
                            onClick = { model.clearError() },
                            modifier = Modifier.padding(start = 8.dp)
                        ) { Text("✕", color = Color(0xFFD32F2F)) }
                    }
                }
            }

            // Each change updates both copies of the code, so the local length check and the model
            // stay in step; isActive is fixed to true on this screen.
            SMSCodeTextField(
                value = localCode,
                onValueChange = {
                    localCode = it
                    model.updateSmsCode(it)
                },
                modifier = Modifier.padding(horizontal = 40.dp, vertical = 16.dp),
                isActive = true
            )

            Button(
                onClick = { model.verifyCode() },
                enabled = localCode.length == 4 && !uiState.isLoading,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(vertical = 8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFFFFE1BA),
                    disabledBackgroundColor = Color(0xFFFFE1BA).copy(alpha = 0.6f)
                ),
                shape = RoundedCornerShape(8.dp)
            ) {
                // While loading, the label is replaced by a spinner; the isLoading check above
                // disables the button at the same time.
                if (uiState.isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = Color(0xFF3C2415)
                    )
                } else {
                    Text(
                        text = "Подтвердить",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFF3C2415)
                    )
                }
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                // With 42 seconds left the link shows the countdown text in a faded colour without
                // underline. At 0 it switches back to the underlined resend prompt.
                val text = if (resendCooldown > 0) "Повторная отправка через $resendCooldown с" else "Отправить код повторно"
                Text(
                    text = text,
                    fontSize = 14.sp,
                    color = if (resendCooldown > 0) Color(0xFF3C2415).copy(alpha = 0.5f) else Color(0xFF3C2415),
                    textDecoration = if (resendCooldown > 0) TextDecoration.None else TextDecoration.Underline,
                    modifier = Modifier
                        .clickable(enabled = !uiState.isLoading && resendCooldown == 0) {
                            // Drops the old code locally and in the model, along with any stale
                            // error, before requesting a new code, then starts the 60-second
                            // cooldown. The click is ignored while loading or while the cooldown
                            // is running.
                            localCode = ""
                            model.updateSmsCode("")
                            model.clearError()
                            model.sendSafeLogin()
                            resendCooldown = 60
                        }
                        .padding(8.dp)
                )
            }
        }
    }
}

/**
 * Digits only; a leading 8 of an 11+ digit string becomes 7, and a "7" is added in front when it
 * starts with something else, then digits 1..10 are grouped. Example: "8 (912) 345-67-89" gives
 * digits "89123456789", becomes "79123456789", shown as "+7 (912) 345-67-89". Inputs with fewer
 * than 11 digits are returned unchanged, punctuation included.
 */
private fun formatPhoneForDisplay(phone: String): String {
    // Keeps only digits, so spaces, brackets, dashes and a leading plus are dropped before the
    // length check.
    var digits = phone.filter { it.isDigit() }
    if (digits.length >= 11) {
        if (!digits.startsWith("7")) {
            // Rewrites only when the first digit is not already 7; for example, 13 digits
            // "9123456789012" become "79123456789012".
            digits = if (digits.startsWith("8")) "7${digits.substring(1)}" else "7$digits"
        }
        // Reads fixed positions 1 to 10 after the leading 7, so digits past index 10 are not
        // shown; for example, "7912345678901" is displayed as +7 (912) 345-67-89.
        val areaCode = digits.substring(1, 4)
        val firstGroup = digits.substring(4, 7)
        val secondPair = digits.substring(7, 9)
        val lastPair = digits.substring(9, 11)
        return "+7 ($areaCode) $firstGroup-$secondPair-$lastPair"
    }
    return phone
}
