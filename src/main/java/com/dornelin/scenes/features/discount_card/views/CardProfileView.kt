/*
 * Shows the discount card profile from CardViewModel's ui state. Two state fields trigger side
 * effects: losing authentication replaces this screen with the activation route, and a non-null
 * transaction URL opens the payment route. The card image is always shown. Status, owner and phone
 * are drawn over it once cardEntity is loaded, and a spinner appears while it is null and loading.
 * Pay calls getTransaction, whose URL comes back through uiState, and Refresh calls loadProfile.
 * Both buttons are disabled while isLoading is true.
 */
package com.dornelin.scenes.features.discount_card.views

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.dornelin.R
import com.dornelin.app.AppRouter
import com.dornelin.scenes.features.discount_card.view_models.CardViewModel

/**
 * Профиль карты: статус, владелец и телефон поверх изображения карты, оплата и обновление
 */
@Composable
fun CardProfileView(
    navController: NavController,
    model: CardViewModel = hiltViewModel()
) {
    // collectAsState recomposes on each new uiState. That also restarts the keyed effects below
    // whenever their key value changes.
    val uiState by model.uiState.collectAsState()

    // Signed out (logout, deactivation or a 401 on the profile): back to phone entry.
    LaunchedEffect(uiState.isAuthenticated) {
        if (!uiState.isAuthenticated) {
            // The check sits inside the effect, so it runs only when isAuthenticated changes, not
            // on every recomposition.
            navController.navigate(AppRouter.Screen.CardActivation.route) {
                // inclusive also removes the profile entry itself, so Back from activation cannot
                // return to a signed-out profile.
                popUpTo(AppRouter.Screen.CardProfile.route) { inclusive = true }
            }
        }
    }

    // The backend's transaction URL opens the payment page; the URL is cleared at once so that
    // coming back here does not open the page again.
    LaunchedEffect(uiState.transactionURL) {
        val url = uiState.transactionURL
        if (url != null) {
            // Clearing sets the effect's key to null. The effect then restarts and does nothing,
            // because the url it reads is null.
            model.clearTransactionUrl()
            // Uri.encode escapes the URL's own slashes, for instance "/" becomes "%2F". The whole
            // URL then fits the single {url} segment of the payment route instead of splitting it.
            navController.navigate("$PAYMENT_ROUTE/${Uri.encode(url)}")
        }
    }

    // card is null until the profile loads. The overlay text, the spinner branch and the Pay
    // button all depend on it.
    val card = uiState.cardEntity

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(Color(0xFFFFF3E8), Color(0xFFFFE5CC))
                )
            )
    ) {
        // verticalScroll keeps the lower buttons reachable when the 220 dp card and an error
        // banner do not fit the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 24.dp)
        ) {
            Text(
                text = "Моя карта",
                modifier = Modifier.padding(bottom = 16.dp),
                color = Color(0xFF3C2415),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold
            )

            // A fixed 220 dp frame clipped to rounded corners. The cropped image fills it, and the
            // card details sit in its bottom-left corner.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(220.dp)
                    .clip(RoundedCornerShape(8.dp))
            ) {
                Image(
                    painter = painterResource(id = R.drawable.mommys_card),
                    contentDescription = "Mommys Card",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // A loaded card always takes this branch, even during a reload, so the old details
                // stay visible instead of a spinner.
                if (card != null) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomStart)
                            .padding(horizontal = 20.dp, vertical = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // isPaid picks both the label and its color: green when paid, red when
                        // not.
                        Text(
                            text = if (card.isPaid) "Карта оплачена" else "Карта не оплачена",
                            color = if (card.isPaid) Color(0xFF2E7D32) else Color(0xFFD32F2F),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // Owner and phone are optional. A null one adds no line and no gap to the
                        // column.
                        card.fullName?.let {
                            Text(text = it, color = Color(0xFF3C2415), fontSize = 16.sp)
                        }
                        card.phoneNumber?.let {
                            Text(text = it, color = Color(0xFF3C2415), fontSize = 14.sp)
                        }
                    }
                } else if (uiState.isLoading) {
                    // The spinner shows only while loading with no card yet. If loading ends
                    // without a card, the frame stays as a bare image.
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = Color(0xFF3C2415)
                    )
                }
            }

            // The banner stays while error is non-null, and the cross calls clearError to dismiss
            // it.
            if (uiState.error != null) {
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
                        verticalAlignment = Alignment.Top
                    ) {
                        // weight(1f) lets a long message wrap in the width left beside the close
                        // button.
                        Text(
                            text = uiState.error ?: "Не удалось загрузить карту",
                            modifier = Modifier.weight(1f),
                            color = Color(0xFFD32F2F),
                            fontSize = 14.sp
                        )
                        TextButton(
                            onClick = { model.clearError() },
                            modifier = Modifier.padding(start = 8.dp)
                        ) { Text("✕", color = Color(0xFFD32F2F)) }
                    }
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Pay is offered only for a card that is loaded and not paid yet.
            if (card != null && !card.isPaid) {
                // Disabled while isLoading is true, so taps are also blocked while a profile load
                // runs.
                Button(
                    onClick = { model.getTransaction() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    enabled = !uiState.isLoading,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xFF3C2415),
                        disabledBackgroundColor = Color(0xFF3C2415).copy(alpha = 0.6f)
                    )
                ) { Text("Оплатить карту", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold) }
                // This gap sits inside the branch, so a paid card leaves no extra space above
                // Refresh.
                Spacer(modifier = Modifier.height(12.dp))
            }

            // Refresh is offered whether or not the card is paid, and also when no card is loaded,
            // such as after an error.
            Button(
                onClick = { model.loadProfile() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                enabled = !uiState.isLoading,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFFFFE1BA),
                    disabledBackgroundColor = Color(0xFFFFE1BA).copy(alpha = 0.6f)
                )
            ) { Text("Обновить", color = Color(0xFF3C2415), fontSize = 16.sp, fontWeight = FontWeight.Bold) }
        }
    }
}

/**
 * Local route of the payment page inside DiscountCardView's NavHost; the URL follows encoded.
 */
internal const val PAYMENT_ROUTE = "card_payment"
