/*
 * Keeps one category's product list as a StateFlow. loadProducts sets Loading, asks
 * ProductRepository for that category's products inside viewModelScope, and publishes either
 * Success with the list or Error with a message. Until the first call, the state stays at its
 * initial Loading.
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
 * Products of one category; nothing loads until loadProducts is called with the category id.
 */
class ProductListViewModel @Inject constructor(
    private val productRepository: ProductRepository
) : ViewModel() {

    private val _state = MutableStateFlow<ProductListState>(ProductListState.Loading)
    val state: StateFlow<ProductListState> = _state

    fun loadProducts(categoryId: Int) {
        // Reset synchronously, so observers leave a previous Success or Error as soon as a new
        // category is requested.
        _state.value = ProductListState.Loading
        viewModelScope.launch {
            // fold maps both outcomes of the repository call to a state. An error without a
            // message falls back to the fixed text.
            _state.value = productRepository.getProductsByCategory(categoryId).fold(
                onSuccess = { products -> ProductListState.Success(products) },
                onFailure = { error -> ProductListState.Error(error.message ?: "Неизвестная ошибка") }
            )
        }
    }

    sealed class ProductListState {
        object Loading : ProductListState()
        data class Success(val products: List<Product>) : ProductListState()
        data class Error(val message: String) : ProductListState()
    }
}
