/*
 * Draws a row of equal-width, flat, pill-shaped buttons, one per entry of tabs, and reports a tap
 * through onSelectedTab. The bar keeps no selection of its own, so the highlight moves only when
 * the caller passes the new value back as selectedTab.
 */
package com.dornelin.shared_ui.appbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dornelin.app.AppRouter
import com.dornelin.shared_ui.buttons.sfProDisplaySemibold

/**
 * The home screen's tabs: one button per tab, the selected one dark with light text, the others
 * light with dark text.
 */
@Composable
fun HomeTabsBar(
    tabs: List<AppRouter.HomeTab>,
    selectedTab: AppRouter.HomeTab?,
    onSelectedTab: (AppRouter.HomeTab) -> Unit,
    modifier: Modifier = Modifier
) {
    // spacedBy puts 8dp only between neighbouring buttons, not before the first or after the last.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Buttons follow list order. An empty list gives an empty row. A selectedTab that is null,
        // or not in the list, leaves every button unselected.
        tabs.forEach { tab ->
            val isSelected = tab == selectedTab
            // The same value goes to the button's contentColor and straight to Text, so the label
            // colour depends on selection alone.
            val textColor = if (isSelected) Color.White else Color(0xFF3C2415)
            // weight(1f) splits the width evenly: with four tabs, each gets a quarter of what is
            // left after three 8dp gaps. All three elevations are 0dp, so a press never lifts the
            // button.
            Button(
                onClick = { onSelectedTab(tab) },
                modifier = Modifier.weight(1f),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp,
                    disabledElevation = 0.dp
                ),
                shape = RoundedCornerShape(30.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (isSelected) Color(0xFF3C2415) else Color(0xFFFFE1BA),
                    contentColor = textColor
                ),
                contentPadding = PaddingValues(horizontal = 4.dp, vertical = 10.dp)
            ) {
                // One line with an ellipsis: a title too long for its share of the width is cut
                // off instead of wrapping and making the bar taller.
                Text(
                    text = tabTitle(tab),
                    color = textColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = sfProDisplaySemibold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

/**
 * The when has no else branch, so a new HomeTab value stops this from compiling until it is given
 * a title here.
 */
private fun tabTitle(tab: AppRouter.HomeTab): String = when (tab) {
    AppRouter.HomeTab.NEWS -> "Новости"
    AppRouter.HomeTab.EVENTS -> "События"
    AppRouter.HomeTab.TOURS -> "Туры"
    AppRouter.HomeTab.SHOP -> "Магазин"
}
