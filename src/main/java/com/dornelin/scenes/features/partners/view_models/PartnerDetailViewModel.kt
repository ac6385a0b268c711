/*
 * Exposes one partner's loading state to a screen: loadPartner checks the id, sets Loading, then
 * asks the repository inside viewModelScope and replaces the state with Success or Error,
 * depending on how its result folds.
 */
package com.dornelin.scenes.features.partners.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornelin.domain.models.Partner
import com.dornelin.domain.repository.PartnerRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PartnerDetailViewModel @Inject constructor(
    private val repository: PartnerRepository
) : ViewModel() {

    sealed class State {
        object Loading : State()
        data class Success(val partner: Partner) : State()
        data class Error(val message: String) : State()
    }

    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = _state

    fun loadPartner(id: Int) {
        // Zero is rejected before any repository call, so the state goes straight to Error and no
        // coroutine starts; other values, negative ones included, are passed on.
        if (id == 0) {
            _state.value = State.Error("Неверный id партнёра")
            return
        }
        _state.value = State.Loading
        viewModelScope.launch {
            _state.value = repository.getPartnerById(id).fold(
                onSuccess = { State.Success(it) },
                onFailure = { State.Error(it.message ?: "Неизвестная ошибка") }
            )
        }
    }
}
