/*
 * Holds the partners screen state as a StateFlow fed by two repository loads: the latest partners,
 * started at construction, and the partner categories. Both loads write to the same state, so
 * collectors see whichever write came last. Each load first sets its loading state, then maps the
 * returned Result to a success or error state.
 */
package com.dornelin.scenes.features.partners.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornelin.domain.models.Partner
import com.dornelin.domain.models.PartnerCategory
import com.dornelin.domain.repository.PartnerRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

@HiltViewModel
class PartnersViewModel @Inject constructor(
    private val repository: PartnerRepository
) : ViewModel() {

    sealed class PartnersState {
        object Loading : PartnersState()
        data class Success(val items: List<Partner>) : PartnersState()
        data class Error(val message: String) : PartnersState()
        object CategoriesLoading : PartnersState()
        data class CategoriesSuccess(val categories: List<PartnerCategory>) : PartnersState()
        data class CategoriesError(val message: String) : PartnersState()
    }

    /**
     * Starts as Loading, the same value init sets straight away, so collectors never see an empty
     * state.
     */
    private val _state = MutableStateFlow<PartnersState>(PartnersState.Loading)
    val state: StateFlow<PartnersState> = _state

    init {
        loadLastPartners()
    }

    fun loadLastPartners() {
        _state.value = PartnersState.Loading
        viewModelScope.launch {
            repository.getLastPartners()
                .onSuccess { items ->
                    _state.value = PartnersState.Success(items.take(10))
                }
                .onFailure { error ->
                    _state.value = PartnersState.Error(error.message ?: "Неизвестная ошибка")
                }
        }
    }

    fun loadCategories() {

        // This replaces any partner state already shown. The loads still running (the last
        // partners from init) finish first, so the categories are written last.
        val pending = viewModelScope.coroutineContext.job.children.toList()
        _state.value = PartnersState.CategoriesLoading

        // The snapshot was taken before this launch, so this coroutine is not in pending and never
        // waits on itself.
        viewModelScope.launch {
            // With no running children, pending is empty and joinAll returns at once.
            pending.joinAll()
            repository.getCategories()
                .onSuccess { categories ->
                    _state.value = PartnersState.CategoriesSuccess(categories)
                }
                .onFailure { error ->
                    _state.value = PartnersState.CategoriesError(error.message ?: "Неизвестная ошибка")
                }
        }
    }
}
