/*
 * Drives the shop tab. It starts loading the structured product categories from ProductRepository
 * as soon as it is constructed, and loadCategories can be called again, as ShopTabView's retry
 * does. The state goes from Loading to Success with the categories or to Error with a message.
 */
package com.dornelin.scenes.features.shop.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornelin.domain.models.ProductCategoryStructured
import com.dornelin.domain.repository.ProductRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Shop tab: the structured product categories, each with its subcategories.
 */
class ShopViewModel @Inject constructor(
    private val productRepository: ProductRepository
) : ViewModel() {

    private val _state = MutableStateFlow<ShopState>(ShopState.Loading)
    val state: StateFlow<ShopState> = _state

    /**
     * Unlike the product view models here, loading begins when the view model is created, so the
     * tab needs no trigger of its own.
     */
    init {
        loadCategories()
    }

    fun loadCategories() {
        _state.value = ShopState.Loading
        viewModelScope.launch {
            // A failed call becomes Error with the throwable's message, or with the fixed fallback
            // text when that message is null.
            _state.value = productRepository.getProductCategoriesStructured().fold(
                onSuccess = { categories -> ShopState.Success(categories) },
                onFailure = { error -> ShopState.Error(error.message ?: "Неизвестная ошибка") }
            )
        }
    }

    sealed class ShopState {
        object Loading : ShopState()
        data class Success(val categories: List<ProductCategoryStructured>) : ShopState()
        data class Error(val message: String) : ShopState()
    }
}
