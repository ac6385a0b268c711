package com.dornelin.domain.repository

import com.dornelin.domain.models.Event

// ИНТЕРФЕЙС: какие операции доступны для логики

interface EventRepository {
    /**
     * Each call reports failure through Result, so callers must check it before using the list.
     */
    suspend fun getEvents(): Result<List<Event>>
    suspend fun getEventById(id: Int): Result<Event>
    suspend fun getUpcomingEvents(): Result<List<Event>>
}
