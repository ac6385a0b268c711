/*
 * Builds a two-destination NavHost around ShopSubCategoryCard and clicks the card. The products
 * destination prints its three route arguments, URL-decoded, as one line, so the assertion shows
 * exactly what the card put into the route.
 */
package com.dornelin.shop

import android.app.Application
import androidx.compose.material.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.dornelin.domain.models.ProductCategoryChild
import com.dornelin.scenes.features.shop.components.ShopSubCategoryCard
import com.dornelin.testing.withTestActivity
import java.net.URLDecoder
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A subcategory card opens MainScreen's route "products/{id}/{title}/{icon}" (title and icon
 * URL-encoded), also when the subcategory has no icon.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopSubCategoryRouteTest {
    private val compose = createComposeRule()

    @get:Rule val rules: RuleChain = withTestActivity(compose)

    /**
     * The card is located by child.title, so the title must be shown as text on it.
     */
    private fun openFrom(child: ProductCategoryChild) {
        compose.setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = "shop") {
                composable("shop") { ShopSubCategoryCard(child, navController) }
                // A missing argument becomes an empty string, so the destination still renders and
                // the assertion reports the mismatch.
                composable("products/{id}/{title}/{icon}") { entry ->
                    val args = listOf("id", "title", "icon").map { entry.arguments?.getString(it) ?: "" }
                    // Brackets around the icon make an empty icon visible as "[]".
                    Text("products ${args[0]} ${URLDecoder.decode(args[1], "UTF-8")} [${URLDecoder.decode(args[2], "UTF-8")}]")
                }
            }
        }
        compose.onNodeWithText(child.title).performClick()
    }

    @Test
    fun aSubcategoryWithoutIconStillReachesTheProductsRoute() {
        // The title holds spaces and a "/", which would split the route path unless encoded. The
        // icon is empty.
        openFrom(ProductCategoryChild(7, "Чай и кофе / напитки", "", 1, 0))
        // Expects id 7, the title decoded back intact, and "[]" for the empty icon.
        compose.onNodeWithText("products 7 Чай и кофе / напитки []").assertExists()
    }
}
