/*
 * Tests SearchViewModel's debounce and its handling of stale answers, using a repository whose
 * answers the test controls. Each query has its own CompletableDeferred in answers, either set
 * ahead or created on the first request, so a search suspends until the test completes it. settle
 * types a query and advances virtual time by 600 ms, which is enough for the search to start. The
 * tests then complete answers in any order and check which state wins.
 */
package com.dornelin.search

import com.dornelin.domain.models.Search
import com.dornelin.domain.models.SearchItemType
import com.dornelin.domain.repository.SearchRepository
import com.dornelin.scenes.features.search.view_models.SearchViewModel
import com.dornelin.scenes.features.search.view_models.SearchViewModel.SearchState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.Assert.assertEquals
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class SearchViewModelTest {

    /**
     * Keyed by query text, so a repeated query shares one deferred, and a query that was already
     * completed returns at once.
     */
    private val answers = mutableMapOf<String, CompletableDeferred<Result<List<Search>>>>()
    private val repository = object : SearchRepository {
        // For a query the test did not set up, getOrPut makes a pending deferred, and that search
        // stays suspended.
        override suspend fun search(query: String) = answers.getOrPut(query) { CompletableDeferred() }.await()
    }

    /**
     * Only the title varies between hits.
     */
    private fun hit(title: String) = Search(1, 1, title, "", "", emptyList(), null, SearchItemType.SHOP)

    private fun searching(test: suspend TestScope.(SearchViewModel) -> Unit) = runTest {
        Dispatchers.setMain(UnconfinedTestDispatcher(testScheduler))
        try {
            test(SearchViewModel(repository))
            advanceUntilIdle() // lets the last debounce end before Main is reset
        } finally {
            Dispatchers.resetMain()
        }
    }

    private fun TestScope.settle(viewModel: SearchViewModel, query: String) {
        viewModel.updateSearchQuery(query)
        // This advances virtual time only; no real waiting takes place.
        advanceTimeBy(600)
    }

    @Test
    fun theSameQueryRetypedQuicklyAfterAClearSearchesAgain() = searching { viewModel ->
        answers["янтарь"] = CompletableDeferred(Result.success(listOf(hit("Ярмарка янтаря"))))
        // The answer is already complete, so the search finishes within settle.
        settle(viewModel, "янтарь")
        assertEquals(SearchState.Success(listOf(hit("Ярмарка янтаря"))), viewModel.searchState.value)

        // After a clear, typing the same text again must run a new search rather than be skipped
        // as unchanged.
        viewModel.clearSearch()
        settle(viewModel, "янтарь")
        assertEquals(SearchState.Success(listOf(hit("Ярмарка янтаря"))), viewModel.searchState.value)
    }

    @Test
    fun anOlderAnswerArrivingLateChangesNothing() = searching { viewModel ->
        settle(viewModel, "янт")
        settle(viewModel, "янтарь")
        // The newer query's answer arrives first and the older one second; the older answer must
        // not overwrite the results.
        answers.getValue("янтарь").complete(Result.success(listOf(hit("Ярмарка янтаря"))))
        answers.getValue("янт").complete(Result.success(listOf(hit("Янтарная комната"))))
        assertEquals(listOf(hit("Ярмарка янтаря")), viewModel.searchResults.value)

        settle(viewModel, "стамбул")
        // Clearing while the answer for "стамбул" is still pending: when that answer arrives, the
        // state must stay Initial and the results empty.
        viewModel.clearSearch()
        answers.getValue("стамбул").complete(Result.success(listOf(hit("Выходные в Стамбуле"))))
        assertEquals(SearchState.Initial, viewModel.searchState.value)
        assertEquals(emptyList<Search>(), viewModel.searchResults.value)
    }
}
