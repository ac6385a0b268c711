/*
 * Builds the app's top bar from two live sources. The NavController's back stack decides whether a
 * back arrow shows, and the cart service's totalCount feeds the badge on the cart icon. The cart
 * service is looked up through the application's Hilt entry point and kept with remember. The cart
 * and search buttons navigate by the route strings "cart" and "search", which must match routes
 * registered on the same NavController.
 */
package com.dornelin.shared_ui.appbar

import androidx.compose.foundation.Image
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.dornelin.R
import dagger.hilt.android.EntryPointAccessors

/**
 * Top bar: «Назад» when there is a screen to go back to, the cart with its item count, and search.
 */
@Composable
fun MainTopAppBar(navController: NavController) {
    val context = LocalContext.current
    // remember has no keys, so the first service found is kept for as long as this bar stays in
    // the composition.
    val cartService = remember {
        EntryPointAccessors.fromApplication(context, CartServiceEntryPoint::class.java).cartService()
    }
    // collectAsState is called without an initial value, so totalCount is a StateFlow. Every new
    // count recomposes the badge.
    val cartCount by cartService.totalCount.collectAsState()

    // Read as state so the bar recomposes on every navigation and the back arrow follows the
    // back stack.
    val currentEntry by navController.currentBackStackEntryAsState()
    // Both checks must hold. On the start destination previousBackStackEntry is null, so the arrow
    // hides. previousBackStackEntry is read here only because currentEntry changing triggers
    // recomposition.
    val canGoBack = currentEntry != null && navController.previousBackStackEntry != null

    // A transparent background and 0dp elevation let the screen behind show through. contentColor
    // is the default tint for the back arrow.
    TopAppBar(
        title = {},
        navigationIcon = if (canGoBack) {
            {
                // Pops the top destination. The Boolean that popBackStack returns is ignored.
                IconButton(onClick = { navController.popBackStack() }) {
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = "Назад"
                    )
                }
            }
        } else {
            // null rather than an empty lambda, so TopAppBar gets no navigation slot at all.
            null
        },
        actions = {
            IconButton(onClick = { navController.navigate("cart") }) {
                BadgedBox(
                    badge = {
                        if (cartCount > 0) {
                            // Drawn only for a count above zero. A count of 3 shows "3", and
                            // larger counts are printed in full with no cap.
                            Badge { Text(text = cartCount.toString()) }
                        }
                    }
                ) {
                    Icon(
                        imageVector = Icons.Default.ShoppingCart,
                        tint = Color(0xFF3C2415),
                        contentDescription = "Корзина")
                }
            }
            IconButton(onClick = { navController.navigate("search") }) {
                // An Image, not an Icon, so the drawable keeps its own colours and contentColor
                // doesn't tint it.
                Image(
                    painter = painterResource(R.drawable.ic_search),
                    contentDescription = stringResource(R.string.search)
                )
            }
        },
        backgroundColor = Color.Transparent,
        contentColor = Color(0xFF3C2415),
        elevation = 0.dp
    )
}
