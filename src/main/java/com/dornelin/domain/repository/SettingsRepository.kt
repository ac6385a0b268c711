package com.dornelin.domain.repository

// ИНТЕРФЕЙС: какие операции доступны для логики
interface SettingsRepository {
    /**
     * Settings come back as plain string pairs; callers must convert values themselves.
     */
    suspend fun fetchSettings(): Result<Map<String, String>>
}
