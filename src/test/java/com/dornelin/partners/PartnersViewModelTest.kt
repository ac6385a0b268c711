/*
 * Checks an ordering case in loadCategories. The categories answer at once, while the
 * last-partners call waits on a CompletableDeferred that the test completes afterwards. With an
 * unconfined Main dispatcher, coroutines run eagerly up to their first suspension, so the order of
 * the test's calls fixes the order in which the answers arrive. The state must end as
 * CategoriesSuccess, even though the last-partners answer comes later.
 */
package com.dornelin.partners

import com.dornelin.domain.models.Partner
import com.dornelin.domain.models.PartnerCategory
import com.dornelin.domain.repository.PartnerRepository
import com.dornelin.scenes.features.partners.view_models.PartnersViewModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.Assert.assertEquals
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class PartnersViewModelTest {

    @Test
    fun categoriesScreenEndsInTheCategoriesWhenTheLastPartnersAnswerAfterThem() = runTest {
        // Main is replaced so that view-model coroutines run on the test scheduler; resetMain in
        // finally keeps the change from reaching other tests.
        Dispatchers.setMain(UnconfinedTestDispatcher(testScheduler))
        try {
            // getLastPartners suspends on this until the test completes it.
            val lastPartners = CompletableDeferred<Result<List<Partner>>>()
            val categories = listOf(PartnerCategory(1, "Кафе и рестораны", "/images/category-food.png"))
            val repository = object : PartnerRepository {
                override suspend fun getLastPartners() = lastPartners.await()
                override suspend fun getCategories() = Result.success(categories)
                // Calls the test does not expect throw through error, so any use of them fails the
                // test.
                override suspend fun getPartners(page: Int): Result<List<Partner>> = error("not used")
                override suspend fun getPartnerById(id: Int): Result<Partner> = error("not used")
                override suspend fun getPartnersByCategory(categoryId: Int): Result<List<Partner>> = error("not used")
            }
            val viewModel = PartnersViewModel(repository)

            viewModel.loadCategories()
            // Completing the deferred resumes the waiting coroutine at once on the unconfined
            // dispatcher, so the state is final by the next line.
            lastPartners.complete(Result.success(emptyList()))

            assertEquals(PartnersViewModel.PartnersState.CategoriesSuccess(categories), viewModel.state.value)
        } finally {
            Dispatchers.resetMain()
        }
    }
}
