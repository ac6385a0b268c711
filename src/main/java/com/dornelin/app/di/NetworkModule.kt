package com.dornelin.app.di

import com.dornelin.data.client.NetworkClient
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Hilt Module for network dependencies: the HTTP client and the Gson that data sources and the
 * cart use.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * Singleton, so every injection point shares one client.
     */
    @Provides
    @Singleton
    fun provideNetworkClient(): NetworkClient {
        return NetworkClient()
    }

    /**
     * Singleton, so data sources and the cart share one Gson instance.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson {
        return Gson()
    }
}
