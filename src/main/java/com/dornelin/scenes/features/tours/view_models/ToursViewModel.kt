/*
 * Loads tours, either all of them or only those for one country id, and publishes the outcome
 * through a single StateFlow that both loaders share. Each loader sets Loading at once and then
 * launches a coroutine that folds the repository Result into Success or Error. Nothing loads on
 * construction, so state stays Loading until a loader is called. If both loaders overlap, the
 * coroutine that finishes last sets the final state.
 */
package com.dornelin.scenes.features.tours.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornelin.domain.models.Tour
import com.dornelin.domain.repository.TourRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ToursViewModel @Inject constructor(
    private val repository: TourRepository
) : ViewModel() {

    private val _state = MutableStateFlow<ToursState>(ToursState.Loading)
    val state: StateFlow<ToursState> = _state

    fun loadTours() {
        _state.value = ToursState.Loading
        viewModelScope.launch {
            _state.value = repository.getTours().fold(
                onSuccess = { tours ->
                    ToursState.Success(tours)
                },
                onFailure = { error ->
                    ToursState.Error(error.message ?: "Неизвестная ошибка")
                }
            )
        }
    }

    fun loadToursByCountry(countryId: Int) {
        // Loading is set before launch, so observers drop the previous list at once.
        _state.value = ToursState.Loading
        viewModelScope.launch {
            // Only a null error message falls back to the generic text.
            _state.value = repository.getToursByCountry(countryId).fold(
                onSuccess = { tours ->
                    ToursState.Success(tours)
                },
                onFailure = { error ->
                    ToursState.Error(error.message ?: "Неизвестная ошибка")
                }
            )
        }
    }

    sealed class ToursState {
        object Loading : ToursState()
        /**
         * An empty list still counts as Success, not Error.
         */
        data class Success(val items: List<Tour>) : ToursState()
        data class Error(val message: String) : ToursState()
    }
}
