package com.dornelin.domain.models

/**
 * Only cardStatus is required; owner, phone and activation are optional.
 */
data class Card(
  val cardStatus: String,
  val ownerName: String? = null,
  val phone: String? = null,
  val isActivated: Boolean = false,
)
