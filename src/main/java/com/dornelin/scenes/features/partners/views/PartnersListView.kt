/*
 * Shows one category's partners. A header built only from the navigation arguments appears before
 * any data arrives, followed by a divider and a body chosen from PartnersByCategoryViewModel's
 * state. Loading draws four shimmer bars, Error shows a centred ErrorView whose retry reloads the
 * same categoryId, and Success shows a lazy list of PartnerRow items with a divider after each.
 * PartnerRow is private to this file and reports taps through its onClick, which the list turns
 * into a partner_detail route.
 */
package com.dornelin.scenes.features.partners.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.dornelin.domain.models.Partner
import com.dornelin.scenes.features.partners.view_models.PartnersByCategoryViewModel
import com.dornelin.shared_ui.error.ErrorView
import com.dornelin.shared_ui.img.CachedAsyncImage
import com.dornelin.shared_ui.shimmer.ShimmerView

/**
 * The partners of one category under a header with the category's icon and name; a partner opens
 * its detail.
 */
@Composable
fun PartnersListView(
    navController: NavController,
    categoryId: Int,
    categoryName: String,
    categoryIcon: String
) {
    val viewModel: PartnersByCategoryViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()

    // Keyed on the id, so another category reloads and a recomposition does not.
    LaunchedEffect(categoryId) {
        viewModel.loadPartners(categoryId)
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon URL is the category navigation argument; with no contentScale set, the
            // image uses the Image default and fits the bitmap inside 32 dp.
            CachedAsyncImage(
                url = categoryIcon,
                modifier = Modifier.size(32.dp),
                placeholder = { PartnersListPlaceholder() }
            ) {
                Image(
                    bitmap = it,
                    contentDescription = categoryName,
                    modifier = Modifier.size(32.dp)
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            // The name is not weighted or truncated, so a long name wraps within whatever width
            // the icon and gap leave.
            Text(
                text = categoryName,
                color = Color(0xFF3C2415),
                fontSize = 26.sp
            )
        }

        Divider(color = Color(0xFFC4BDB9), thickness = 0.5.dp)

        when (val currentState = state) {
            is PartnersByCategoryViewModel.State.Loading -> {
                // A plain, non-lazy Column of four 64 dp bars with 12 dp gaps, about 304 dp in
                // all, inside 16 dp padding.
                Column(modifier = Modifier.padding(16.dp)) {
                    repeat(4) {
                        ShimmerView(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(64.dp)
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                    }
                }
            }

            is PartnersByCategoryViewModel.State.Error -> {
                Box(
                    modifier = Modifier.fillMaxSize().padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Retry passes the screen's own categoryId again.
                    ErrorView(Exception(currentState.message)) {
                        viewModel.loadPartners(categoryId)
                    }
                }
            }

            is PartnersByCategoryViewModel.State.Success -> {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    // Each row is followed by a divider, the last one included, so the list ends
                    // on a line.
                    items(currentState.partners) { partner ->
                        PartnerRow(partner) {
                            // Only the partner's id goes into the route, and the detail screen
                            // gets nothing else from here.
                            navController.navigate("partner_detail/${partner.id}")
                        }
                        Divider(color = Color(0xFFC4BDB9), thickness = 0.5.dp)
                    }
                }
            }
        }
    }
}

@Composable
private fun PartnerRow(partner: Partner, onClick: () -> Unit) {
    // clickable comes before padding, so the 12 dp above and below the content is part of the tap
    // area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The placeholder is an empty 56 dp box, so the text beside it sits in the same place
        // before and after the logo loads.
        CachedAsyncImage(
            url = partner.logo,
            modifier = Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(8.dp)),
            placeholder = { Box(modifier = Modifier.size(56.dp)) }
        ) {
            Image(
                bitmap = it,
                contentDescription = partner.title,
                modifier = Modifier.size(56.dp),
                contentScale = ContentScale.Crop
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        // Weight 1 gives the texts the width left after the 56 dp logo and the 12 dp gap.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = partner.title,
                color = Color(0xFF3C2415),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = partner.discountText,
                color = Color(0xFF3C2415),
                fontSize = 14.sp
            )
            // City and address share one line, so a blank address also hides the city; otherwise
            // city "Kazan" with address "Lenina 5" reads "Kazan, Lenina 5".
            if (partner.address.isNotBlank()) {
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = "${partner.city.name}, ${partner.address}",
                    color = Color.Gray,
                    fontSize = 13.sp
                )
            }
        }
    }
}
