/*
 * Shows the detail screen for one partner, driven by the state flow of a Hilt-provided view model.
 * On first composition, and whenever partnerId changes, it asks the view model to load that
 * partner. It then draws one of three states: shimmer placeholders while loading, a scrollable
 * column of title, header, schedule and image once loaded, or an error view whose retry loads the
 * same id again.
 */
package com.dornelin.scenes.features.partners.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dornelin.scenes.features.partners.components.PartnerHeaderView
import com.dornelin.scenes.features.partners.components.PartnerImageView
import com.dornelin.scenes.features.partners.components.PartnerScheduleView
import com.dornelin.scenes.features.partners.view_models.PartnerDetailViewModel
import com.dornelin.shared_ui.error.ErrorView
import com.dornelin.shared_ui.shimmer.ShimmerView

@Composable
fun PartnerDetailView(
    partnerId: Int,
) {
    val viewModel: PartnerDetailViewModel = hiltViewModel()
    // Delegating with by reads the latest collected value, and each new emission recomposes this
    // function.
    val state by viewModel.state.collectAsState()

    // Keyed on partnerId, so the load runs once on entry and again only when the id changes, not
    // on every recomposition.
    LaunchedEffect(partnerId) {
        viewModel.loadPartner(partnerId)
    }

    // The delegated state property cannot be smart-cast, so it is bound to a local first, which
    // gives the branches typed access to partner and message.
    when (val currentState = state) {
        is PartnerDetailViewModel.State.Loading -> {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                ShimmerView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(220.dp)
                )
                Spacer(modifier = Modifier.height(16.dp))

                // Three 20dp bars, each followed by 12dp of space, sit under the 220dp block as
                // placeholders until content arrives.
                repeat(3) {
                    ShimmerView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(20.dp)
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }

        is PartnerDetailViewModel.State.Success -> {
            val partner = currentState.partner

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp) // можно добавить отступы, если нужно
            ) {
                Text(
                    text = partner.title,
                    color = Color(0xFF3C2415),
                    fontSize = 28.sp,
                )
                Spacer(
                    modifier = Modifier.height(16.dp)
                )
                PartnerHeaderView(partner)
                Spacer(
                    modifier = Modifier.height(32.dp)
                )

                // Only the days list is passed here, while the header and image views receive the
                // whole partner.
                PartnerScheduleView(
                    workSchedule = partner.days
                )
                Spacer(
                    modifier = Modifier.height(16.dp)
                )
                PartnerImageView(
                    partner = partner
                )
            }
        }

        is PartnerDetailViewModel.State.Error -> {
            // The message is wrapped in a new Exception to fit ErrorView. Retry calls loadPartner
            // directly because the unchanged key would not restart the effect.
            ErrorView(
                error = Exception(currentState.message),
                onRetry = { viewModel.loadPartner(partnerId) }
            )
        }
    }
}
