/*
 * Defines the four bottom-bar destinations as singleton objects, each bundling a route string with
 * drawable resources for its normal and selected icon and a string resource for its title. Because
 * the class is sealed, a when over BottomNavItem can list all four objects and needs no else
 * branch.
 */
package com.dornelin.shared_ui.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dornelin.R

sealed class BottomNavItem(
    val route: String,
    @DrawableRes val icon: Int,
    @DrawableRes val iconSelected: Int,
    @StringRes val title: Int
) {
    object Home : BottomNavItem(
        route = "home",
        icon = R.drawable.home,
        iconSelected = R.drawable.home_selected,
        title = R.string.home,
    )

    object Partners : BottomNavItem(
        route = "partners",
        icon = R.drawable.partners,
        iconSelected = R.drawable.partners_selected,
        title = R.string.partners,
    )

    object Map : BottomNavItem(
        route = "map",
        icon = R.drawable.map,
        iconSelected = R.drawable.map_selected,
        title = R.string.map
    )

    object Settings : BottomNavItem(
        route = "settings",
        icon = R.drawable.settings,
        iconSelected = R.drawable.settings_selected,
        title = R.string.settings
    )
}
