package com.dornelin.scenes.features.tours.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornelin.domain.models.Tour
import com.dornelin.domain.repository.TourRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel экрана с подробным описанием конкретного тура.
 *
 * Отвечает за загрузку его детальной информации через [TourRepository].
 *
 * Содержимое:
 * - [TourDetailState] — текущее состояние экрана (Loading, Success, Error).
 * - [loadTour] — инициирует загрузку тура по его ID.
 */
class TourDetailViewModel @Inject constructor(
    private val tourRepository: TourRepository
) : ViewModel() {

    private val _state = MutableStateFlow<TourDetailState>(TourDetailState.Loading)
    val state: StateFlow<TourDetailState> = _state

    fun loadTour(id: Int) {
        // Loading is set synchronously before launching, so observers see it immediately even
        // while an earlier Success or Error is displayed.
        _state.value = TourDetailState.Loading
        viewModelScope.launch {
            // fold maps both outcomes to a state, so each load ends with exactly one assignment.
            _state.value = tourRepository.getTourById(id).fold(
                onSuccess = { tour ->
                    TourDetailState.Success(tour)
                },
                onFailure = { error ->
                    TourDetailState.Error(error.message ?: "Неизвестная ошибка")
                }
            )
        }
    }

    /**
     * The state starts as Loading and nothing loads automatically, so loadTour must be called with
     * an id.
     */
    sealed class TourDetailState {
        object Loading : TourDetailState()
        data class Success(val tour: Tour) : TourDetailState()
        data class Error(val message: String) : TourDetailState()
    }
}
