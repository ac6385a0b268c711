/*
 * Holds the detail screen's state for one product. The state starts as Loading and stays there
 * until loadProduct is called. loadProduct then fetches the product by id from ProductRepository
 * in viewModelScope and replaces the state with Success or Error.
 */
package com.dornelin.scenes.features.shop.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornelin.domain.models.Product
import com.dornelin.domain.repository.ProductRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * One product by id; nothing loads until loadProduct is called.
 */
class ProductDetailViewModel @Inject constructor(
    private val productRepository: ProductRepository
) : ViewModel() {

    private val _state = MutableStateFlow<ProductDetailState>(ProductDetailState.Loading)
    val state: StateFlow<ProductDetailState> = _state

    fun loadProduct(id: Int) {
        // Set before the coroutine starts, so a repeat call shows Loading again instead of the
        // previous product or error.
        _state.value = ProductDetailState.Loading
        viewModelScope.launch {
            // The repository result is folded into a state. A failure whose throwable has no
            // message gets a fixed fallback text.
            _state.value = productRepository.getProductById(id).fold(
                onSuccess = { product -> ProductDetailState.Success(product) },
                onFailure = { error -> ProductDetailState.Error(error.message ?: "Неизвестная ошибка") }
            )
        }
    }

    sealed class ProductDetailState {
        object Loading : ProductDetailState()
        data class Success(val product: Product) : ProductDetailState()
        data class Error(val message: String) : ProductDetailState()
    }
}
