/*
 * Holds one category's partner list as a StateFlow: loadPartners sets Loading, fetches inside
 * viewModelScope and replaces the state with Success or Error.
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

class PartnersByCategoryViewModel @Inject constructor(
    private val repository: PartnerRepository
) : ViewModel() {

    sealed class State {
        object Loading : State()
        data class Success(val partners: List<Partner>) : State()
        data class Error(val message: String) : State()
    }

    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = _state

    fun loadPartners(categoryId: Int) {
        _state.value = State.Loading
        viewModelScope.launch {
            // A failure with a null message still maps to Error with a fixed fallback text; each
            // call launches its own fetch, so when calls overlap, whichever finishes last sets the
            // state.
            _state.value = repository.getPartnersByCategory(categoryId).fold(
                onSuccess = { State.Success(it) },
                onFailure = { State.Error(it.message ?: "Неизвестная ошибка") }
            )
        }
    }
}
