/*
 * Holds the event list screen's state. Creating the view model starts a load at once, and
 * loadEvents or refreshEvents repeat it. Each load shows Loading first, then turns the
 * repository's Result into Success with the list or Error with a message.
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

class EventsViewModel @Inject constructor(
    private val repository: EventRepository
) : ViewModel() {

    sealed class EventsState {
        object Loading : EventsState()
        data class Success(val items: List<Event>) : EventsState()
        data class Error(val message: String) : EventsState()
    }

    private val _state = MutableStateFlow<EventsState>(EventsState.Loading)
    val state: StateFlow<EventsState> = _state

    /**
     * Starts loading during construction, so the first fetch needs no explicit call.
     */
    init {
        loadEvents()
    }

    fun loadEvents() {
        _state.value = EventsState.Loading

        viewModelScope.launch {
            val result = repository.getEvents()

            _state.value = result.fold(
                onSuccess = { events -> EventsState.Success(events) },
                onFailure = { error -> EventsState.Error(error.message ?: "Неизвестная ошибка") }
            )
        }
    }

    /**
     * Same as loadEvents. The previous list is not kept while reloading, because the state goes
     * back to Loading first.
     */
    fun refreshEvents() {
        loadEvents()
    }
}
