/*
 * Renders the shopping cart from CartService's items flow, obtaining both services through a Hilt
 * entry point on the application. Each row edits the cart through CartService, and the view
 * recomposes from the collected items, so the total and the empty state follow every change. The
 * order button hands the current items to WhatsAppOrderService in a coroutine tied to this
 * composition. Two local states, isSending and orderError, are set before that call and updated by
 * its callbacks.
 */
package com.dornelin.scenes.features.shop.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.dornelin.app.AppRouter
import com.dornelin.scenes.features.shop.components.CartItemRow
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch

/**
 * The cart: its items with -/+ and remove, the total, clearing, and the order sent through
 * WhatsApp to the phone from the backend's settings.
 */
@Composable
fun CartView(navController: NavController) {
    val context = LocalContext.current
    // Kept by remember, so recomposition does not repeat the entry-point lookup. The application
    // context is passed, so services come from the application-level component.
    val entryPoint = remember {
        EntryPointAccessors.fromApplication(context.applicationContext, CartViewEntryPoint::class.java)
    }
    val cartService = remember { entryPoint.cartService() }
    val whatsAppOrderService = remember { entryPoint.whatsAppOrderService() }
    // items is the cart as a state value. Any CartService change recomposes the whole view,
    // including the total and the empty check.
    val items by cartService.items.collectAsState()
    val scope = rememberCoroutineScope()
    // isSending disables the order button and swaps its label while a send runs. orderError holds
    // the last failure text, shown above the button.
    var isSending by remember { mutableStateOf(false) }
    var orderError by remember { mutableStateOf<String?>(null) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {
        Text(
            text = "Корзина",
            color = Color(0xFF3C2415),
            fontSize = 26.sp,
            modifier = Modifier.padding(vertical = 16.dp)
        )

        // An empty cart shows only the message and a shop button. return@Column ends the Column's
        // content here, so the list, total and buttons are not composed.
        if (items.isEmpty()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "Корзина пуста", color = Color(0xFF666666), fontSize = 18.sp)
                // The tab is chosen on AppRouter first. The back stack is then popped to the
                // "home" route, which stays on the stack because inclusive is false.
                Button(
                    onClick = {
                        // Back to the home screen, on its shop tab.
                        AppRouter.instance.navigateToHomeTab(AppRouter.HomeTab.SHOP)
                        navController.popBackStack("home", inclusive = false)
                    },
                    modifier = Modifier.padding(top = 16.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFF9A25E))
                ) {
                    Text(text = "Перейти в магазин", color = Color.White)
                }
            }
            return@Column
        }

        // weight(1f) lets the list take the height left after the title, total and buttons, so
        // those stay visible below it however many items there are.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // Rows are keyed by productId, so each product has one row and Compose keeps a row's
            // state with its item when others are removed. Keys in a lazy list must be unique.
            items(items, key = { it.productId }) { item ->
                // A quantity brought to 0 by "-" removes the item (CartService.updateQuantity).
                CartItemRow(
                    item = item,
                    onDecrease = { cartService.updateQuantity(item.productId, item.quantity - 1) },
                    onIncrease = { cartService.updateQuantity(item.productId, item.quantity + 1) },
                    onRemove = { cartService.removeFromCart(item.productId) }
                )
                Divider(color = Color(0xFFC4BDB9), thickness = 0.5.dp)
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(text = "Итого:", fontSize = 20.sp, color = Color(0xFF3C2415))
            // The total adds up every item's totalPrice. For example, items of 150 and 300 show
            // "450 ₽".
            Text(
                text = "${items.sumOf { it.totalPrice }} ₽",
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFF3C2415)
            )
        }

        // Shown only when the last send failed with a non-null message. A new click clears it
        // first.
        orderError?.let { message ->
            Text(
                text = message,
                color = Color(0xFFD32F2F),
                fontSize = 14.sp,
                modifier = Modifier.padding(bottom = 8.dp)
            )
        }

        // isSending and orderError are set before the coroutine starts, so the button disables at
        // once, and only the onSuccess and onError callbacks turn isSending back off. The
        // coroutine runs in the rememberCoroutineScope scope, which is cancelled when CartView
        // leaves the composition.
        Button(
            onClick = {
                isSending = true
                orderError = null
                scope.launch {
                    // The cart items carry their titles, so no product map is needed for the text.
                    whatsAppOrderService.sendOrderToWhatsApp(
                        cartItems = items,
                        products = emptyMap(),
                        onSuccess = { isSending = false },
                        onError = { error ->
                            isSending = false
                            orderError = error.message
                        }
                    )
                }
            },
            enabled = !isSending,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF4CAF50))
        ) {
            Text(
                text = if (isSending) "Отправка..." else "Заказать через WhatsApp",
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }

        // Clearing empties the cart through CartService. The collected items then become empty,
        // and the view switches to the empty-cart layout.
        OutlinedButton(
            onClick = { cartService.clearCart() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .height(48.dp),
            shape = RoundedCornerShape(12.dp)
        ) {
            Text(text = "Очистить корзину", color = Color(0xFF3C2415), fontSize = 16.sp)
        }
    }
}
