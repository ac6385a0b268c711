package com.dornelin.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Paged list wrapper; only the items are read. Gson can leave data null when the key is missing,
 * and reading it then throws in the data source, which reports a failure.
 */
data class ApiResponseDto<T>(
    @SerializedName("data")
    val data: List<T>
)
