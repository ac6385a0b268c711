package com.dornelin.shared_ui.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornelin.R

object ComposableSingletonsMainFABKt {

    /**
     * Held as a single stored lambda, so the same composable content instance is reused rather
     * than rebuilt on each access.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_angel),
            contentDescription = "Discount Card",
            modifier = Modifier.size(32.dp)
        )
    }
}
