/*
 * Holds the state of one event's detail screen as a StateFlow. loadEvent sets Loading, fetches the
 * event by id from the repository in viewModelScope, and replaces the state with Success or Error.
 * Nothing loads on creation, so the state stays Loading until loadEvent is called.
 */
package com.dornelin.scenes.features.events.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornelin.domain.models.Event
import com.dornelin.domain.repository.EventRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class EventDetailViewModel @Inject constructor(
    private val eventRepository: EventRepository
) : ViewModel() {

    sealed class EventDetailState {
        object Loading : EventDetailState()
        data class Success(val event: Event) : EventDetailState()
        data class Error(val message: String) : EventDetailState()
    }

    private val _state = MutableStateFlow<EventDetailState>(EventDetailState.Loading)
    val state: StateFlow<EventDetailState> = _state

    fun loadEvent(id: Int) {
        _state.value = EventDetailState.Loading
        viewModelScope.launch {
            val result = eventRepository.getEventById(id)
            // fold maps the repository's Result, and a failure whose message is null gets the
            // fixed Russian fallback text.
            _state.value = result.fold(
                onSuccess = { EventDetailState.Success(it) },
                onFailure = { EventDetailState.Error(it.message ?: "Неизвестная ошибка") }
            )
        }
    }
}
