package com.dornelin.scenes.features.home.components

import com.dornelin.domain.models.News
import com.dornelin.domain.models.Promo

/**
 * Sealed, so a when over the items must handle both news and promo, and adding a subclass flags
 * every such branch at compile time.
 */
public sealed class ContentItemUiModel {
  public data class NewsItem(
    public val news: News,
  ) : ContentItemUiModel()

  /**
   * Being a data class, two items wrapping equal promos compare equal.
   */
  public data class PromoItem(
    public val promo: Promo,
  ) : ContentItemUiModel()
}
