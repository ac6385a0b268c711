package com.dornelin.domain.models

/**
 * Only cardStatus is required; full name, phone number and the paid flag are optional.
 */
data class Card(
  val cardStatus: String,
  val fullName: String? = null,
  val phoneNumber: String? = null,
  val isPaid: Boolean = false,
)
