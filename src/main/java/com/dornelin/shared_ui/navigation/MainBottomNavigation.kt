/*
 * Renders the app's four-item bottom navigation bar with Compose Material and drives it from a
 * NavController. The current route is read from the back stack as Compose state, so after each
 * navigation the bar recomposes, marks the matching item selected, swaps in its selected icon and
 * colors its label. Clicking an item navigates to its route, collapsing the back stack to the
 * graph's start destination while saving and restoring each tab's state. A fixed gap separates the
 * Partners and Map items.
 */
package com.dornelin.shared_ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.dornelin.R

/**
 * Only the medium (W500) face is registered, and it is used for the item labels.
 */
val sfProMedium = FontFamily(
    Font(
        resId = R.font.sfprodisplay_medium,
        weight = FontWeight.W500
    )
)

@Composable
fun MainBottomNavigation(
    navController: NavController
) {

    // List order is the left-to-right display order, and the gap check below relies on Partners
    // directly preceding Map.
    val items = listOf(
        BottomNavItem.Home,
        BottomNavItem.Partners,
        BottomNavItem.Map,
        BottomNavItem.Settings
    )

    // Bottom inset equal to the system navigation bar height, added below the fixed-height bar so
    // items sit above the system bar.
    val bottomInset = WindowInsets.navigationBars
        .asPaddingValues()
        .calculateBottomPadding()

    BottomNavigation(
        windowInsets = WindowInsets(bottom = bottomInset),
        backgroundColor = MaterialTheme.colors.surface,
        elevation = 8.dp
    ) {

        // This is state, so any back stack change recomposes the bar. When there is no entry yet
        // the route is null and no item counts as selected.
        val currentRoute = navController
            .currentBackStackEntryAsState()
            .value?.destination?.route

        // BottomNavigationItem takes a weight inside its Row, so the four items split whatever
        // width is left after the fixed spacer.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            items.forEachIndexed { index, item ->

                BottomNavigationItem(
                    selected = currentRoute == item.route,
                    onClick = {
                        navController.navigate(item.route) {
                            // Navigating always pops back to the start destination, so switching
                            // tabs never piles up destinations. saveState keeps the popped tab's
                            // stack for later.
                            popUpTo(navController.graph.startDestinationId) {
                                saveState = true
                            }
                            // Tapping the tab that is already shown does not push a duplicate copy
                            // of it.
                            launchSingleTop = true
                            // Brings back the state that was saved when the user last left this
                            // tab.
                            restoreState = true
                        }
                    },
                    icon = {
                        Icon(
                            painter = painterResource(
                                if (currentRoute == item.route)
                                    item.iconSelected
                                else
                                    item.icon
                            ),
                            contentDescription = stringResource(item.title),
                            tint = Color.Unspecified
                        )
                    },
                    label = {
                        Text(
                            text = stringResource(item.title),
                            color = if (currentRoute == item.route)
                                Color(0xFFEF4135)
                            else
                                Color.Unspecified,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.W500,
                            fontFamily = sfProMedium,
                            letterSpacing = 0.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 10.sp
                        )
                    }
                )


                // Gap between the Partners and Map items
                if (
                    item is BottomNavItem.Partners &&
                    items.getOrNull(index + 1) is BottomNavItem.Map
                ) {
                    // This is the only fixed-width child. On a 360 dp wide bar, each of the four
                    // items gets (360 − 56) / 4 = 76 dp.
                    Spacer(modifier = Modifier.width(56.dp))
                }
            }
        }
    }
}
