/*
 * Wraps the search reply: a list of SearchDto items under "data".
 */
package com.dornelin.data.dto

import com.google.gson.annotations.SerializedName

data class SearchResponseDto(
    @SerializedName("data")
    val data: List<SearchDto>
)
