package com.dornelin.scenes.root

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.dornelin.scenes.features.discount_card.views.DiscountCardView
import com.dornelin.scenes.features.partners.views.PartnerDetailView
import com.dornelin.scenes.features.settings.views.LoyaltyProgramView
import com.dornelin.scenes.features.settings.views.PersonalDataPolicyView

/**
 * Each of these lambdas matches the content type that a navigation-compose destination expects, so
 * it can be handed to a route directly.
 */
internal val loyaltyProgramContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    LoyaltyProgramView()
}

internal val personalDataPolicyContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    PersonalDataPolicyView()
}

/**
 * Reads "id" as a string, not an int argument, so the route must pass it as text; a value like
 * "12" gives 12, while "abc" or a missing key both give 0.
 */
internal val partnerDetailContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    // Falls back to 0 when the "id" argument is missing or not a number
    val id = backStackEntry.arguments?.getString("id")?.toIntOrNull() ?: 0
    PartnerDetailView(id)
}

internal val discountCardContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    DiscountCardView()
}
