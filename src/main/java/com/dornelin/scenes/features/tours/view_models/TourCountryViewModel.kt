/*
 * Loads the list of tour countries from TourRepository and exposes the outcome as a read-only
 * StateFlow of Loading, Success or Error. Creating the ViewModel starts the first load, and
 * loadCountries can be called again to reload. Each call launches a coroutine in viewModelScope
 * that first resets the state to Loading and then replaces it with the repository result.
 */
package com.dornelin.scenes.features.tours.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornelin.domain.models.TourCountry
import com.dornelin.domain.repository.TourRepository
import com.dornelin.services.logger.Logger
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 🎯 ViewModel для экрана списка стран
 */
class TourCountryViewModel @Inject constructor(
    private val tourRepository: TourRepository
) : ViewModel() {

    // Состояние экрана
    sealed class TourCountryState {
        object Loading : TourCountryState()
        data class Success(val countries: List<TourCountry>) : TourCountryState()
        data class Error(val message: String) : TourCountryState()
    }

    // StateFlow для наблюдения за состоянием
    private val _state = MutableStateFlow<TourCountryState>(TourCountryState.Loading)
    val state: StateFlow<TourCountryState> = _state.asStateFlow()

    /**
     * 🚀 Загружает список всех стран
     */
    fun loadCountries() {
        viewModelScope.launch {
            // Resetting here means a retry after Error shows Loading again until the new result
            // arrives.
            _state.value = TourCountryState.Loading

            tourRepository.getTourCountries()
                .onSuccess { countries ->
                    Logger.d("✅ Загружено ${countries.size} стран", "TourCountryViewModel")
                    _state.value = TourCountryState.Success(countries)
                }
                .onFailure { error ->
                    Logger.e("❌ Ошибка загрузки стран", error, "TourCountryViewModel")
                    // The fallback text is used only when the error message is null; an empty
                    // message is passed through as is.
                    _state.value = TourCountryState.Error(
                        error.message ?: "Не удалось загрузить список стран"
                    )
                }
        }
    }

    /**
     * 📍 При создании ViewModel сразу грузим страны
     */
    init {
        // This init block must stay below the _state declaration, because Kotlin runs property
        // initializers and init blocks in source order, and _state would not yet be assigned.
        loadCountries()
    }
}
