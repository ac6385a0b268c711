/*
 * Loads one news item by id and exposes the outcome as a read-only state flow. Nothing is fetched
 * until loadNews is called, so until then observers see the initial Loading state. Each call sets
 * Loading, then replaces it with Success or Error once the repository call inside viewModelScope
 * completes.
 */
package com.dornelin.scenes.features.news.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornelin.domain.models.News
import com.dornelin.domain.repository.NewsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class NewsDetailViewModel @Inject constructor(
    private val newsRepository: NewsRepository
) : ViewModel() {
    private val _state = MutableStateFlow<NewsDetailState>(NewsDetailState.Loading)
    val state: StateFlow<NewsDetailState> = _state

    fun loadNews(id: Int) {
        // Set before launching so a second call, for example with a new id, shows Loading rather
        // than the previous item.
        _state.value = NewsDetailState.Loading

        viewModelScope.launch {
            // A failure whose message is null still produces Error, with a fixed fallback text.
            newsRepository.getNewsById(id)
                .onSuccess { news ->
                    _state.value = NewsDetailState.Success(news)
                }.onFailure { error ->
                    _state.value = NewsDetailState.Error(error.message ?: "Неизвестная ошибка")
                }
        }
    }

    sealed class NewsDetailState {
        object Loading : NewsDetailState()
        data class Success(val news: News) : NewsDetailState()
        data class Error(val message: String) : NewsDetailState()
    }
}
