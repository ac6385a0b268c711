/*
 * Fetches events over HTTP through the network client, parses the JSON body with Gson into
 * EventDto objects, and returns the outcome as a Kotlin Result. Each of the three suspend methods
 * follows the same path: log the request, GET the endpoint URL, deserialize the body on success,
 * or otherwise build an Exception from the status code and error text. Any exception thrown along
 * the way is caught and returned as a failure.
 */
package com.dornelin.data.datasource

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornelin.data.client.NetworkClient
import com.dornelin.data.dto.EventDto
import com.dornelin.data.endpoints.EventEndpoints
import com.dornelin.services.logger.Logger

/**
 * Источник данных для событий
 */
class EventDataSource(
    private val networkClient: NetworkClient,
    private val gson: Gson = Gson()
) {
    
    companion object {
        /**
         * Passed to every Logger call so all messages from this class share one tag.
         */
        private const val TAG = "EventDataSource"
    }
    
    suspend fun getEvents(): Result<List<EventDto>> {
        return try {
            Logger.d("📅 Запрос списка событий", TAG)
            
            val response = networkClient.get(EventEndpoints.GET_EVENTS.getUrl())
            
            if (response.isSuccess) {
                // The anonymous TypeToken subclass keeps the generic element type, which erasure
                // would strip from a plain class literal, so Gson builds EventDto objects rather
                // than generic maps.
                val type = object : TypeToken<List<EventDto>>() {}.type
                val events: List<EventDto> = gson.fromJson(response.body, type)
                
                Logger.d("✅ Получено ${events.size} событий", TAG)
                Result.success(events)
            } else {
                // A non-success response becomes a failure with a message such as "HTTP 404: "
                // followed by the response's error text.
                val error = Exception("HTTP ${response.code}: ${response.error}")
                Logger.e("❌ Ошибка получения событий", error, TAG)
                Result.failure(error)
            }
            
        } catch (e: Exception) {
            // Network and JSON parsing exceptions both end here, so callers receive a failed
            // Result rather than a thrown exception.
            Logger.e("❌ Исключение при получении событий", e, TAG)
            Result.failure(e)
        }
    }
    
    suspend fun getUpcomingEvents(): Result<List<EventDto>> {
        return try {
            Logger.d("📅 Запрос предстоящих событий", TAG)
            
            val response = networkClient.get(EventEndpoints.GET_UPCOMING_EVENTS.getUrl())
            
            if (response.isSuccess) {
                val type = object : TypeToken<List<EventDto>>() {}.type
                val events: List<EventDto> = gson.fromJson(response.body, type)
                
                Logger.d("✅ Получено ${events.size} предстоящих событий", TAG)
                Result.success(events)
            } else {
                val error = Exception("HTTP ${response.code}: ${response.error}")
                Logger.e("❌ Ошибка получения предстоящих событий", error, TAG)
                Result.failure(error)
            }
            
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении предстоящих событий", e, TAG)
            Result.failure(e)
        }
    }
    
    suspend fun getEventById(id: Int): Result<EventDto> {
        return try {
            Logger.d("📅 Запрос события по ID: $id", TAG)
            
            // The id goes into the URL unchecked; the endpoint decides how unknown ids are
            // answered.
            val response = networkClient.get(EventEndpoints.GET_EVENT_BY_ID.getUrlWithId(id))
            
            if (response.isSuccess) {
                // A single non-generic object, so a plain class literal is enough for Gson.
                val event = gson.fromJson(response.body, EventDto::class.java)
                Logger.d("✅ Получено событие: ${event.title}", TAG)
                Result.success(event)
            } else {
                val error = Exception("HTTP ${response.code}: ${response.error}")
                Logger.e("❌ Ошибка получения события $id", error, TAG)
                Result.failure(error)
            }
            
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении события $id", e, TAG)
            Result.failure(e)
        }
    }
}
