/*
 * Declares fetching merged content, either all of it or only news or only promos, each as a Result
 * list.
 */
package com.dornelin.domain.repository

import com.dornelin.domain.models.MergedContent

interface MergedContentRepository {
    suspend fun getMergedContent(): Result<List<MergedContent>>
    suspend fun getNewsOnly(): Result<List<MergedContent>>
    suspend fun getPromosOnly(): Result<List<MergedContent>>
}
