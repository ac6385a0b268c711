/*
 * Loads partner videos from the repository and exposes the result as one state flow with loading,
 * success, empty and error cases. Loading starts when the view model is built and can be run again
 * by calling fetchVideos. Each call resets the state to Loading before it launches the request in
 * viewModelScope.
 */
package com.dornelin.scenes.features.home.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornelin.domain.models.PartnerVideo
import com.dornelin.domain.repository.PartnerVideoRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PartnerVideoViewModel @Inject constructor(
    private val repository: PartnerVideoRepository
) : ViewModel() {

    sealed class PartnerVideoState {
        object Loading : PartnerVideoState()
        data class Success(val videos: List<PartnerVideo>) : PartnerVideoState()
        data class Error(val message: String) : PartnerVideoState()
        object Empty : PartnerVideoState()
    }

    private val _state = MutableStateFlow<PartnerVideoState>(PartnerVideoState.Loading)
    val state: StateFlow<PartnerVideoState> = _state

    init {
        fetchVideos()
    }

    fun fetchVideos() {
        _state.value = PartnerVideoState.Loading
        viewModelScope.launch {
            // A failure with no message is reported with a fixed fallback text.
            repository.getPartnerVideos()
                .onSuccess { videos ->
                    _state.value = if (videos.isEmpty()) {
                        // A successful but empty list maps to Empty rather than Success, so
                        // Success here carries at least one video.
                        PartnerVideoState.Empty
                    } else {
                        PartnerVideoState.Success(videos)
                    }
                }
                .onFailure { error ->
                    _state.value = PartnerVideoState.Error(
                        error.message ?: "Неизвестная ошибка"
                    )
                }
        }
    }
}
