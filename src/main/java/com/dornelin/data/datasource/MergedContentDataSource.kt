/*
 * Fetches one mixed list of content items from a single endpoint and parses the JSON body with
 * Gson into MergedContentDto objects. Errors are returned as a Result instead of being thrown. The
 * news-only and promo-only methods each call getMergedContent and keep the items whose isNews or
 * isPromo check passes. Each call therefore makes its own request, and no state is shared between
 * calls. HTTP failures, parse errors and other exceptions come back as Result.failure after being
 * logged.
 */
package com.dornelin.data.datasource

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornelin.data.client.NetworkClient
import com.dornelin.data.dto.MergedContentDto
import com.dornelin.data.endpoints.MergedContentEndpoints
import com.dornelin.services.logger.Logger

/**
 * When no Gson is passed in, a plain default instance is created, so callers can inject a
 * configured one.
 */
class MergedContentDataSource(
    private val networkClient: NetworkClient,
    private val gson: Gson = Gson()
) {
    
    suspend fun getMergedContent(): Result<List<MergedContentDto>> {
        return try {
            Logger.d("📰🎁 Запрос объединенного контента (новости + промо)", TAG)
            
            val url = MergedContentEndpoints.GET_MERGED_CONTENT.getUrl()
            val response = networkClient.get(url)
            
            if (response.isSuccess) {
                // The anonymous TypeToken subclass keeps the List element type at runtime, so
                // fromJson builds MergedContentDto items; malformed JSON throws and lands in the
                // catch below.
                val mergedContentList: List<MergedContentDto> = gson.fromJson(
                    response.body,
                    object : TypeToken<List<MergedContentDto>>() {}.type
                )
                
                // These counts only feed the log line and are computed independently, so their sum
                // need not equal the list size.
                val newsCount = mergedContentList.count { it.isNews() }
                val promoCount = mergedContentList.count { it.isPromo() }
                
                Logger.d("✅ Получено ${mergedContentList.size} элементов: $newsCount новостей, $promoCount промо-акций", TAG)
                Result.success(mergedContentList)
            } else {
                // A non-success response is not parsed; the failure carries only the status code
                // and error text.
                val exception = Exception("HTTP ${response.code}: ${response.error}")
                Logger.e("❌ Ошибка получения объединенного контента", exception, TAG)
                Result.failure(exception)
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении объединенного контента", e, TAG)
            Result.failure(e)
        }
    }
    
    /**
     * Получает только новости из объединенного контента
     */
    suspend fun getNewsOnly(): Result<List<MergedContentDto>> {
        return try {
            Logger.d("📰 Запрос только новостей из объединенного контента", TAG)
            
            val allContent = getMergedContent()
            if (allContent.isSuccess) {
                // Filtering keeps the server's order.
                val newsOnly = allContent.getOrNull()?.filter { it.isNews() } ?: emptyList()
                Logger.d("✅ Получено ${newsOnly.size} новостей", TAG)
                Result.success(newsOnly)
            } else {
                // The original exception is passed through unchanged, and the generic one is used
                // only when the failed Result holds none.
                Result.failure(allContent.exceptionOrNull() ?: Exception("Unknown error"))
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении новостей", e, TAG)
            Result.failure(e)
        }
    }
    
    /**
     * Получает только промо-акции из объединенного контента
     */
    suspend fun getPromosOnly(): Result<List<MergedContentDto>> {
        return try {
            Logger.d("🎁 Запрос только промо-акций из объединенного контента", TAG)
            
            val allContent = getMergedContent()
            if (allContent.isSuccess) {
                // Same flow as the news path, with the isPromo predicate instead.
                val promosOnly = allContent.getOrNull()?.filter { it.isPromo() } ?: emptyList()
                Logger.d("✅ Получено ${promosOnly.size} промо-акций", TAG)
                Result.success(promosOnly)
            } else {
                Result.failure(allContent.exceptionOrNull() ?: Exception("Unknown error"))
            }
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении промо-акций", e, TAG)
            Result.failure(e)
        }
    }
    
    companion object {
        private const val TAG = "MergedContentDataSource"
    }
}
