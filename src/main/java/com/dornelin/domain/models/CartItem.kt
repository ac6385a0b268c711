package com.dornelin.domain.models

import com.google.gson.annotations.SerializedName

/**
 * Field names map to snake_case JSON keys; id defaults to 0 and quantity to 1 when absent. Every
 * parameter has a default, so Gson builds items through the no-argument constructor and keeps them.
 */
data class CartItem(
  @SerializedName("id") val id: Int = 0,
  @SerializedName("product_id") val productId: Int = 0,
  @SerializedName("price") val price: Int = 0,
  @SerializedName("quantity") var quantity: Int = 1,
  @SerializedName("title") val title: String? = null,
  @SerializedName("image") val image: String? = null,
) {
  /**
   * Computed on each read, so it follows quantity changes; e.g. price 250 × quantity 3 gives 750.
   */
  val totalPrice: Int get() = price * quantity
}
