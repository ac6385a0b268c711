/*
 * Holds the news screen state: a read-only StateFlow starts as Loading, and loadNews, which runs
 * at construction and again on demand, sets Loading, fetches merged content in viewModelScope and
 * ends in Success or Error.
 */
package com.dornelin.scenes.features.news.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornelin.domain.models.MergedContent
import com.dornelin.domain.repository.MergedContentRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class NewsViewModel @Inject constructor(
    private val repository: MergedContentRepository
) : ViewModel() {

    sealed class NewsState {
        object Loading : NewsState()
        data class Success(val items: List<MergedContent>) : NewsState()
        data class Error(val message: String) : NewsState()
    }

    // Приватное состояние для внутреннего использования
    private val _state = MutableStateFlow<NewsState>(NewsState.Loading)
    // Публичное состояние только для чтения (StateFlow)
    val state: StateFlow<NewsState> = _state

    init {

        loadNews()
    }

    fun loadNews() {
        // This is set before the launch, so a reload shows Loading instead of the old result until
        // the new one arrives.
        _state.value = NewsState.Loading
        viewModelScope.launch {
            val result = repository.getMergedContent()
            _state.value = if (result.isSuccess) {
                NewsState.Success(result.getOrThrow())
            } else {
                // A failure whose exception has no message still yields Error, carrying the
                // fallback text.
                NewsState.Error(result.exceptionOrNull()?.message ?: "Неизвестная ошибка")
            }
        }
    }
}
