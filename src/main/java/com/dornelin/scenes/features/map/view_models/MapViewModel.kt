/*
 * Fetches the partner list from the repository and publishes the outcome as a read-only state
 * flow. The init block starts a fetch when the view model is built, and the fetch runs in
 * viewModelScope, so it ends when the view model is cleared.
 */
package com.dornelin.scenes.features.map.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornelin.domain.models.Partner
import com.dornelin.domain.repository.PartnerRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MapViewModel @Inject constructor(
    private val repository: PartnerRepository
) : ViewModel() {
    private val _state = MutableStateFlow<MapState>(MapState.Loading)
    val state: StateFlow<MapState> = _state

    init {
        loadPartners()
    }

    fun loadPartners() {
        // Resetting to Loading first makes a retry after an error show progress again instead of
        // the stale message or list.
        _state.value = MapState.Loading

        viewModelScope.launch {
            // The failure branch still emits Error when the exception carries no message, using a
            // fixed fallback text.
            repository.getPartners()
                .onSuccess { partners ->
                    _state.value = MapState.Success(partners)
                }.onFailure { error ->
                    _state.value = MapState.Error(error.message ?: "Неизвестная ошибка")
                }
        }
    }

    sealed class MapState {
        object Loading : MapState()
        data class Success(val partners: List<Partner>) : MapState()
        data class Error(val message: String) : MapState()
    }
}
