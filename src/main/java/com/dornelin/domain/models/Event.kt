/*
 * Immutable event record carrying text, image dimensions, raw timestamps and a separately
 * formatted start date.
 */
package com.dornelin.domain.models

data class Event(
  val id: Int,
  val title: String,
  val location: String,
  val content: String,
  val contentMarkdown: String,
  val image: String,
  val imageWidth: Int,
  val imageHeight: Int,
  val startedAt: String,
  val createdAt: String,
  val updatedAt: String,
  val formattedStartDate: String,
)
