package com.dornelin.shared_ui.appbar

import androidx.compose.foundation.Image
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dornelin.R

/**
 * Иконки верхней панели: «Назад», корзина и поиск.
 */
internal object ComposableSingletonsMainTopAppBar {

    /**
     * Each lambda is held once in this object, so the same instance is reused on every
     * recomposition.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "Назад"
        )
    }

    /**
     * Fixed tint, so the cart icon ignores the surrounding content colour.
     */
    val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ShoppingCart,
            tint = Color(0xFF3C2415),
            contentDescription = "Корзина")
    }

    /**
     * Unlike the other two, its description comes from string resources and follows the locale.
     */
    val lambda3: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = stringResource(R.string.search)
        )
    }
}
