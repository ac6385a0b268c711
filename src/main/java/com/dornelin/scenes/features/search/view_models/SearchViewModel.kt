package com.dornelin.scenes.features.search.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornelin.domain.models.Search
import com.dornelin.domain.repository.SearchRepository
import com.dornelin.services.logger.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * ViewModel для управления состоянием экрана поиска
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    private val searchRepository: SearchRepository
) : ViewModel() {

    companion object {
        private const val TAG = "SearchViewModel"
        /**
         * Debounce window in milliseconds: the query must stay unchanged for 500 ms before the
         * auto-search sees it, so typing "a", "ab", "abc" quickly yields one search for "abc".
         */
        private const val DEBOUNCE_DELAY = 500L // 500ms debounce
        /**
         * Counted on the trimmed query, so "  ab " has length 2 and does not search.
         */
        private const val MIN_QUERY_LENGTH = 3
    }

    // Состояние поискового запроса
    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    // Результаты поиска
    private val _searchResults = MutableStateFlow<List<Search>>(emptyList())
    val searchResults: StateFlow<List<Search>> = _searchResults.asStateFlow()

    // Состояние загрузки
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    // Ошибки
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    // Состояние поиска (для UI)
    private val _searchState = MutableStateFlow<SearchState>(SearchState.Initial)
    val searchState: StateFlow<SearchState> = _searchState.asStateFlow()

    init {
        setupAutoSearch()
    }

    /**
     * Настройка автоматического поиска с debounce и фильтрацией
     */
    private fun setupAutoSearch() {
        // Debounce comes before distinctUntilChanged, so only the settled value is compared. The
        // comparison uses the untrimmed text, so "abc" followed by "abc " searches twice with the
        // same trimmed query. A repeat is dropped only while the screen still shows its search, not
        // after a clear or a short query. The initial empty value is dropped by the filter.
        _searchQuery
            .debounce(DEBOUNCE_DELAY)
            .distinctUntilChanged { old, new ->
                old == new && _searchState.value != SearchState.Initial && _searchState.value != SearchState.EmptyQuery
            }
            .filter { query -> query.trim().length >= MIN_QUERY_LENGTH }
            .onEach { query ->
                performSearch(query.trim())
            }
            .launchIn(viewModelScope)
    }

    /**
     * Обновление поискового запроса (вызывается из UI)
     */
    fun updateSearchQuery(query: String) {
        // The raw text is stored untrimmed. Trimming happens only at the points where the query is
        // measured or sent.
        _searchQuery.value = query
        
        // Если запрос пустой - сразу возвращаем начальное состояние
        if (query.trim().isEmpty()) {
            _searchState.value = SearchState.Initial
            return
        }
        
        // Если запрос слишком короткий - показываем предложение
        if (query.trim().length < MIN_QUERY_LENGTH) {
            // Only the state changes here. Earlier results stay in searchResults until the next
            // search or clearSearch.
            _searchState.value = SearchState.EmptyQuery
        }
    }

    /**
     * Очистка поиска
     */
    fun clearSearch() {
        _searchQuery.value = ""
        _searchResults.value = emptyList()
        _error.value = null
        _isLoading.value = false
        _searchState.value = SearchState.Initial
        
        Logger.d("🧹 Поиск очищен", TAG)
    }

    /**
     * Выполнение поиска
     */
    fun performSearch(query: String = _searchQuery.value.trim()) {
        // The default argument reads the current query at call time, so a call from the
        // auto-search and a manual call use the same length rule.
        if (query.length < MIN_QUERY_LENGTH) {
            _searchState.value = SearchState.EmptyQuery
            return
        }

        // Each call starts its own coroutine and earlier searches are not cancelled. An answer
        // sets the results and state only if its query is still the current one.
        viewModelScope.launch {
            try {
                Logger.d("🔍 Начинаем поиск: '$query'", TAG)
                
                _isLoading.value = true
                _error.value = null
                _searchState.value = SearchState.Loading

                // Failures can arrive in two ways: as a failed Result, handled by fold, or as a
                // thrown exception, handled by the catch below. Both produce the same Error state.
                val result = searchRepository.search(query)
                if (query != _searchQuery.value.trim()) return@launch

                result.fold(
                    onSuccess = { searchResults ->
                        _searchResults.value = searchResults
                        _searchState.value = if (searchResults.isEmpty()) {
                            SearchState.EmptyResults
                        } else {
                            SearchState.Success(searchResults)
                        }
                        
                        Logger.d("✅ Поиск завершен: найдено ${searchResults.size} результатов", TAG)
                    },
                    onFailure = { throwable ->
                        val errorMessage = throwable.message ?: "Неизвестная ошибка"
                        _error.value = errorMessage
                        _searchState.value = SearchState.Error(errorMessage)
                        
                        Logger.e("❌ Ошибка поиска", throwable, TAG)
                    }
                )
            } catch (e: Exception) {
                val errorMessage = e.message ?: "Неизвестная ошибка"
                _error.value = errorMessage
                _searchState.value = SearchState.Error(errorMessage)
                
                Logger.e("❌ Исключение при поиске", e, TAG)
            } finally {
                // Runs on success, on failure and on exception, so the loading flag never stays
                // set after a search ends.
                _isLoading.value = false
            }
        }
    }

    /**
     * Повторная попытка поиска после ошибки
     */
    fun retrySearch() {
        // Uses the current query rather than the one that failed. If the text has since dropped
        // below three characters, this only sets EmptyQuery.
        performSearch()
    }

    /**
     * Состояния экрана поиска
     */
    sealed class SearchState {
        object Initial : SearchState()
        object Loading : SearchState()
        object EmptyQuery : SearchState()
        object EmptyResults : SearchState()
        data class Success(val results: List<Search>) : SearchState()
        data class Error(val message: String) : SearchState()
    }
}
