/*
 * Fetches one promo by id through the repository and publishes loading, success or error as a
 * StateFlow for observers; each loadPromo call resets to Loading before its coroutine sets the
 * outcome.
 */
package com.dornelin.scenes.features.promo.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornelin.domain.models.Promo
import com.dornelin.domain.repository.PromoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel для детального просмотра акции
 */
@HiltViewModel
class PromoDetailViewModel @Inject constructor(
    private val promoRepository: PromoRepository
) : ViewModel() {

    /**
     * Loading is also the value observers see before any load starts.
     */
    sealed class PromoDetailState {
        object Loading : PromoDetailState()
        data class Success(val promo: Promo) : PromoDetailState()
        data class Error(val message: String) : PromoDetailState()
    }

    private val _state = MutableStateFlow<PromoDetailState>(PromoDetailState.Loading)
    val state: StateFlow<PromoDetailState> = _state

    fun loadPromo(id: Int) {
        // Reset first so a repeated call doesn't keep showing the previous promo while the new one
        // loads.
        _state.value = PromoDetailState.Loading
        viewModelScope.launch {
            val result = promoRepository.getPromoById(id)
            _state.value = if (result.isSuccess) {
                PromoDetailState.Success(result.getOrThrow())
            } else {
                // The fixed text is used when the failure carries no exception message.
                PromoDetailState.Error(result.exceptionOrNull()?.message ?: "Неизвестная ошибка")
            }
        }
    }
}
