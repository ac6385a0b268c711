/*
 * Wraps news or promo models so one list can hold both kinds.
 */
package com.dornelin.scenes.features.home.components

import com.dornelin.domain.models.News
import com.dornelin.domain.models.Promo

/**
 * Sealed, so a when over items can be exhaustive without else.
 */
sealed class ContentItemUiModel {
  data class NewsItem(
    val news: News,
  ) : ContentItemUiModel()

  data class PromoItem(
    val promo: Promo,
  ) : ContentItemUiModel()
}
