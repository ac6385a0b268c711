package com.dornelin.data.datasource

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornelin.data.client.NetworkClient
import com.dornelin.data.dto.PromoDto
import com.dornelin.data.endpoints.PromoEndpoints
import com.dornelin.services.logger.Logger

/**
 * Источник данных для работы с промо-акциями.
 * 
 * Отвечает за:
 * - Получение списка промо-акций
 * - Детальную информацию по ID
 */
class PromoDataSource(
    private val networkClient: NetworkClient,
    private val gson: Gson = Gson()
) {
    
    /**
     * Получить список промо-акций.
     * 
     * @return Список промо-акций или ошибка
     */
    suspend fun getPromos(): Result<List<PromoDto>> {
        // Every failure path (a non-success HTTP status, a parse error, or a null body) ends as
        // Result.failure, so callers never see an exception from this method.
        return try {
            Logger.d("🎁 Запрос списка промо-акций", TAG)
            
            val url = PromoEndpoints.GET_PROMOS.getUrl()
            val response = networkClient.get(url)
            
            if (response.isSuccess) {
                // A TypeToken is needed because the generic List element type is erased at
                // runtime. Without it, Gson would build a list of maps instead of PromoDto
                // objects.
                val promos: List<PromoDto> = gson.fromJson(
                    response.body,
                    object : TypeToken<List<PromoDto>>() {}.type
                )
                
                // If the body is empty or "null", Gson yields null and the assignment above
                // throws. The catch below turns that into a failure.
                Logger.d("✅ Получено ${promos.size} промо-акций", TAG)
                Result.success(promos)
            } else {
                // The status code and error text are combined into one message, because callers
                // only receive this exception.
                val exception = Exception("HTTP ${response.code}: ${response.error}")
                Logger.e("❌ Ошибка получения промо-акций", exception, TAG)
                Result.failure(exception)
            }
            
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении промо-акций", e, TAG)
            Result.failure(e)
        }
    }
    
    /**
     * Получить информацию о конкретной промо-акции.
     * 
     * @param id ID промо-акции
     * @return Информация о промо-акции или ошибка
     */
    suspend fun getPromoById(id: Int): Result<PromoDto> {
        return try {
            Logger.d("🎁 Запрос промо-акции по ID: $id", TAG)
            
            val url = PromoEndpoints.GET_PROMO_BY_ID.getUrlWithId(id)
            val response = networkClient.get(url)
            
            if (response.isSuccess) {
                // A null body leaves promo as null, so reading title throws. The catch then
                // reports it as a failure for this id.
                val promo = gson.fromJson(response.body, PromoDto::class.java)
                
                Logger.d("✅ Получена промо-акция: ${promo.title}", TAG)
                Result.success(promo)
            } else {
                val exception = Exception("HTTP ${response.code}: ${response.error}")
                Logger.e("❌ Ошибка получения промо-акции $id", exception, TAG)
                Result.failure(exception)
            }
            
        } catch (e: Exception) {
            Logger.e("❌ Исключение при получении промо-акции $id", e, TAG)
            Result.failure(e)
        }
    }
    
    companion object {
        private const val TAG = "PromoDataSource"
    }
}
