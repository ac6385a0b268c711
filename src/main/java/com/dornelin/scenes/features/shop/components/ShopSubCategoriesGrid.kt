/*
 * Lays the subcategory list out as a grid with a fixed number of columns. Each item and the shared
 * NavController go to ShopSubCategoryCard, which draws the card and handles navigation.
 */
package com.dornelin.scenes.features.shop.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.dornelin.domain.models.ProductCategoryChild

@Composable
fun ShopSubCategoriesGrid(
    children: List<ProductCategoryChild>,
    columns: Int,
    navController: NavController
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // chunked splits the list into rows of `columns` items, and the last row may be shorter.
        // columns must be positive or chunked throws, and an empty list draws no rows. For
        // example, 5 children in 3 columns give rows of 3 and 2.
        children.chunked(columns).forEach { rowItems ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                rowItems.forEach { child ->
                    ShopSubCategoryCard(
                        subCategory = child,
                        navController = navController,
                        modifier = Modifier.weight(1f)
                    )
                }
                // Fill the empty cells of a short last row so cards keep equal widths
                repeat(columns - rowItems.size) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}
