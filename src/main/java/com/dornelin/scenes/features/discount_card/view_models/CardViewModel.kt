/*
 * Drives the discount card screen from phone login to the loaded card. A phone number that passes
 * a digit count is sent for an SMS code, the returned request id is kept, and a verified
 * four-character code marks the user authenticated and loads the profile. Each repository action
 * runs in viewModelScope, sets isLoading and clears error first, then folds the Result into a copy
 * of the single CardUiState. Failures are logged and their message is put in error. logout, a
 * successful deactivation, and a profile failure with no stored token all replace the state with a
 * fresh CardUiState. verifyCode only works after sendSafeLogin has succeeded in the same instance.
 */
package com.dornelin.scenes.features.discount_card.view_models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornelin.domain.repository.CardRepository
import com.dornelin.services.logger.Logger
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel для экрана Discount Card
 */
class CardViewModel @Inject constructor(
    private val cardRepository: CardRepository,
) : ViewModel() {

    /**
     * Every method writes a copy of the current value, so fields it does not name keep what they
     * held.
     */
    private val _uiState = MutableStateFlow(CardUiState())
    val uiState: StateFlow<CardUiState> = _uiState.asStateFlow()

    /**
     * Set only by a successful sendSafeLogin; while it is null, verifyCode returns without doing
     * anything.
     */
    private var requestId: String? = null

    init {
        // Runs at construction, so a token kept from an earlier session shows the card without a
        // new login.
        checkAuthentication()
    }

    /**
     * Проверить наличие токена при инициализации; the settings screen calls it again when it shows,
     * since a sign-in on the card screen goes through another instance.
     */
    fun checkAuthentication() {
        val token = cardRepository.getAccessToken()
        // With no token nothing changes, so an isAuthenticated already true is not set back to
        // false.
        if (token != null) {
            _uiState.value = _uiState.value.copy(isAuthenticated = true)
            loadProfile()
        }
    }

    /**
     * Отправить SMS код
     */
    fun sendSafeLogin() {
        // Only digits are counted, so "+7 (912) 345-67-89" has 11 and passes, while "912-34" has 5
        // and sets the error without any request.
        if (!isPhoneValid()) {
            _uiState.value = _uiState.value.copy(error = "Введите номер телефона полностью")
            return
        }

        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)

            // The phone is read inside the coroutine, after the loading copy has been written.
            val result = cardRepository.sendSafeLogin(_uiState.value.phone)
            result.fold(
                onSuccess = { id ->
                    requestId = id
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        isSMSSent = true,
                    )
                },
                onFailure = { error ->
                    Logger.e("Failed to send safe login", error, "CardViewModel")
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = error.message,
                    )
                },
            )
        }
    }

    /**
     * Проверить SMS код
     */
    fun verifyCode() {
        val id = requestId ?: return
        // The code must be exactly four characters, so "123" or "12345" return quietly with no
        // error shown.
        if (_uiState.value.smsCode.length != 4) return

        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)

            val result = cardRepository.verifyCode(id, _uiState.value.smsCode)
            result.fold(
                onSuccess = {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        isSMSSent = false,
                        isAuthenticated = true,
                    )
                    loadProfile()
                },
                onFailure = { error ->
                    Logger.e("Failed to verify code", error, "CardViewModel")
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = error.message,
                    )
                },
            )
        }
    }

    /**
     * Загрузить профиль
     */
    fun loadProfile() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)

            val result = cardRepository.getProfile()
            result.fold(
                onSuccess = { card ->
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        cardEntity = card,
                    )
                },
                onFailure = { error ->
                    Logger.e("Failed to load profile", error, "CardViewModel")
                    // Если токена нет, сбросить состояние
                    if (cardRepository.getAccessToken() == null) {
                        // With no access token left, a failed profile load returns to the initial
                        // state, which also drops the authenticated flag so the screen shows the
                        // phone login again.
                        _uiState.value = CardUiState()
                    } else {
                        // A failure with a token present keeps cardEntity and isAuthenticated and
                        // only sets the error.
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            error = error.message,
                        )
                    }
                },
            )
        }
    }

    /**
     * Получить URL для транзакции
     */
    fun getTransaction() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)

            val result = cardRepository.getTransaction()
            result.fold(
                onSuccess = { url ->
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        transactionURL = url,
                    )
                },
                onFailure = { error ->
                    Logger.e("Failed to get transaction", error, "CardViewModel")
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = error.message,
                    )
                },
            )
        }
    }

    /**
     * Обновить номер телефона
     */
    fun updatePhone(phone: String) {
        _uiState.value = _uiState.value.copy(phone = phone)
    }

    /**
     * Обновить SMS код
     */
    fun updateSmsCode(code: String) {
        _uiState.value = _uiState.value.copy(smsCode = code)
    }

    /**
     * Очистить ошибку
     */
    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    /**
     * Очистить transaction URL
     */
    fun clearTransactionUrl() {
        _uiState.value = _uiState.value.copy(transactionURL = null)
    }

    /**
     * Деактивировать аккаунт
     */
    fun deactivateAccount(onComplete: () -> Unit = {}) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)

            val result = cardRepository.deactivateAccount()
            // onComplete runs only on success; a failure leaves the old state in place apart from
            // isLoading and error.
            result.fold(
                onSuccess = {
                    _uiState.value = CardUiState() // Reset state
                    onComplete()
                },
                onFailure = { error ->
                    Logger.e("Failed to deactivate account", error, "CardViewModel")
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = error.message,
                    )
                },
            )
        }
    }

    /**
     * Выйти
     */
    fun logout() {
        viewModelScope.launch {
            // The state is reset once this call returns, and isLoading is not set while it runs.
            cardRepository.logout()
            _uiState.value = CardUiState()
        }
    }

    /**
     * Проверка телефона (минимум 10 цифр)
     */
    private fun isPhoneValid(): Boolean {
        // Every non-digit is stripped before counting, so "8 912 345 67" has 9 digits and fails,
        // while "89123456789" has 11 and passes.
        return _uiState.value.phone
            .replace("[^0-9]".toRegex(), "")
            .length >= 10
    }
}
