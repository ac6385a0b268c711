/*
 * Renders the loyalty-card activation screen: a scrollable column of promotional text, a card
 * image with a phone field laid over it, an optional error banner and an activate button.
 * Everything shown is read from the single uiState flow of CardViewModel, and user actions go back
 * through updatePhone, clearError and sendSafeLogin. Two effects watch state flags. When isSMSSent
 * turns true, the screen moves to SMS verification. When isAuthenticated is true with a non-null
 * cardEntity, it moves to the card profile and drops this screen from the back stack. Focus is
 * cleared before sending and before each navigation, so any open keyboard is dismissed.
 */
package com.dornelin.scenes.features.discount_card.views

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.dornelin.R
import com.dornelin.app.AppRouter
import com.dornelin.scenes.features.discount_card.components.PhoneNumberTextField
import com.dornelin.scenes.features.discount_card.view_models.CardViewModel
import kotlinx.coroutines.delay

/**
 * Callers may pass their own CardViewModel; otherwise one is obtained through Hilt for the current
 * navigation entry.
 */
@Composable
fun CardActivationView(
    navController: NavController,
    model: CardViewModel = hiltViewModel()
) {
    // collectAsState triggers recomposition on every emission, and each check below reads this one
    // snapshot of the state.
    val uiState by model.uiState.collectAsState()
    val focusManager = LocalFocusManager.current


    // Keyed on isSMSSent, so it runs again only when that flag changes, and it clears focus only
    // on the change to true. Nothing is held, so onDispose has nothing to release.
    DisposableEffect(uiState.isSMSSent) {
        if (uiState.isSMSSent) {
            focusManager.clearFocus()
        }
        onDispose { }
    }


    // Restarted whenever isSMSSent changes. If the flag flips again during the 100 ms delay, this
    // coroutine is cancelled and the navigation below never happens.
    LaunchedEffect(uiState.isSMSSent) {
        if (uiState.isSMSSent) {

            try {
                focusManager.clearFocus()
                delay(100)
                // No popUpTo here, so pressing back from the verification screen returns to this
                // one. Any exception from navigate is caught and dropped.
                navController.navigate(AppRouter.Screen.CardSmsVerification.route)
            } catch (e: Exception) {
            }
        }
    }


    // Keyed only on isAuthenticated, so cardEntity is checked once, when the flag changes. If the
    // entity arrives later while the flag stays true, this block does not run again.
    LaunchedEffect(uiState.isAuthenticated) {
        if (uiState.isAuthenticated && uiState.cardEntity != null) {

            try {
                focusManager.clearFocus()
                delay(100)
                navController.navigate(AppRouter.Screen.CardProfile.route) {
                    // Inclusive popUpTo removes CardActivation and every entry above it, including
                    // a verification screen pushed earlier, so back from the profile does not lead
                    // here.
                    popUpTo(AppRouter.Screen.CardActivation.route) { inclusive = true }
                }
            } catch (e: Exception) {
            }
        }
    }

    // Fills the whole screen with a top-to-bottom gradient between two peach tones behind all
    // content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFFFFF3E8),
                        Color(0xFFFFE5CC)
                    )
                )
            )
    ) {
        // Padding is applied after verticalScroll, so the 16/24 dp insets sit inside the scrolling
        // content and move with it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 24.dp)
        ) {
            // Title
            Text(
                text = "Карта лояльности",
                modifier = Modifier.padding(bottom = 16.dp),
                color = Color(0xFF3C2415),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold
            )
            
            // Description
            Column(
                modifier = Modifier.padding(bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Text(
                    text = "Программа лояльности MOMMYS - это ваш ключ к особым привилегиям в лучших местах Москвы!",
                    color = Color(0xFF3C2415),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Start
                )
                
                Text(
                    text = "Станьте держателем карты и получайте скидки, специальные предложения и бонусы от наших партнёров - ресторанов, магазинов, салонов красоты, детских центров и других сервисов, которые делают жизнь удобнее, приятнее и выгоднее.",
                    color = Color(0xFF3C2415),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Start
                )
                
                // The bullet lines use 8 dp spacing, tighter than the 16 dp between the
                // surrounding paragraphs.
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(
                        text = "• Эксклюзивные скидки в любимых местах",
                        color = Color(0xFF3C2415),
                        fontSize = 16.sp
                    )
                    Text(
                        text = "• Специальные предложения и подарки",
                        color = Color(0xFF3C2415),
                        fontSize = 16.sp
                    )
                    Text(
                        text = "• Удобный список партнёров в одном месте.",
                        color = Color(0xFF3C2415),
                        fontSize = 16.sp
                    )
                }
                
                Text(
                    text = "Присоединяйтесь к программе и наслаждайтесь заботой и выгодой каждый день!",
                    color = Color(0xFF3C2415),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Start
                )
            }

            // Card image with phone input
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(220.dp)
                    .clip(RoundedCornerShape(8.dp))
            ) {
                // Crop scales the image to cover the fixed 220 dp box and cuts off the overflow.
                // The clip on the parent Box rounds its corners.
                Image(
                    painter = painterResource(id = R.drawable.mommys_card),
                    contentDescription = "Mommys Card",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // Declared after the Image, so it is drawn on top of the picture and pinned to the
                // card's bottom edge.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = 20.dp, vertical = 16.dp)
                ) {
                    Text(
                        text = "Введите номер телефона, чтобы привязать или получить новую карту:",
                        modifier = Modifier.padding(bottom = 8.dp),
                        color = Color(0xFF3C2415),
                        fontSize = 13.sp
                    )
                    // The shown value always comes from uiState.phone, and each edit goes through
                    // updatePhone. The field is disabled while a request is loading, so the number
                    // cannot change mid-request.
                    PhoneNumberTextField(
                        value = uiState.phone,
                        onValueChange = { model.updatePhone(it) },
                        enabled = !uiState.isLoading
                    )
                }
            }

            // Показываем ошибки
            if (uiState.error != null) {
                // Shown only while uiState.error is non-null, and removed once the model emits a
                // state without an error.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    backgroundColor = Color(0xFFFFEBEB)
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(12.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // weight(1f) gives the message all width left over after the close button,
                        // so long errors wrap instead of pushing the button off the row.
                        Text(
                            text = uiState.error ?: "Не удалось отправить код подтверждения",
                            modifier = Modifier.weight(1f),
                            color = Color(0xFFD32F2F),
                            fontSize = 14.sp
                        )
                        // clearError only asks the model to reset the error; the banner disappears
                        // on the next state emission.
                        TextButton(
                            onClick = { model.clearError() },
                            modifier = Modifier.padding(start = 8.dp)
                        ) {
                            Text("✕", color = Color(0xFFD32F2F))
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
            // Enabled only when not loading and the phone string is non-empty; for example, an
            // empty field keeps the button disabled. A tap clears focus first, then starts
            // sendSafeLogin, and any exception thrown synchronously by these calls is swallowed.
            Button(
                onClick = {

                    try {
                        focusManager.clearFocus()
                        model.sendSafeLogin()
                    } catch (e: Exception) {

                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                enabled = !uiState.isLoading && uiState.phone.isNotEmpty(),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFFFFE1BA),
                    disabledBackgroundColor = Color(0xFFFFE1BA).copy(alpha = 0.6f)
                )
            ) {
                // While loading, a spinner replaces the label. The button is disabled at the same
                // moment, so repeated taps cannot start a second request.
                if (uiState.isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = Color(0xFF3C2415),
                        strokeWidth = 2.dp
                    )
                } else {
                    // Shown whenever no request is in progress, including after an error; the
                    // disabled state uses the same background at 60 percent alpha.
                    Text(
                        text = "Активировать карту",
                        color = Color(0xFF3C2415),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
