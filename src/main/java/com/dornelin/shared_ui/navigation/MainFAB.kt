package com.dornelin.shared_ui.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornelin.R

/**
 * The centre button opening the discount card; the Scaffold docks it in the middle of the bottom
 * bar, over the gap MainBottomNavigation leaves between Partners and Map.
 */
@Composable
fun MainFAB(onClick: () -> Unit) {
    // Only the background is set. The icon is an Image with its own colours, so the content colour
    // does not tint it.
    FloatingActionButton(
        onClick = onClick,
        backgroundColor = Color(0xFFFFE1BA)
    ) {
        // The tests find and tap this button by the "Discount Card" description, so renaming it
        // breaks them.
        Image(
            painter = painterResource(R.drawable.ic_angel),
            contentDescription = "Discount Card",
            modifier = Modifier.size(32.dp)
        )
    }
}
