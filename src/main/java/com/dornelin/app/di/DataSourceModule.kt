/*
 * Registers in Hilt's application-wide graph how each network-backed data source is built, with
 * one provider per type. Hilt calls a provider the first time something asks for that type and
 * passes in arguments it already knows how to make. It then hands out that same instance for the
 * rest of the app's life. Every provider receives the NetworkClient binding, and the card source
 * also takes Gson and two services from the encryption package.
 */
package com.dornelin.app.di

import com.google.gson.Gson
import com.dornelin.data.client.NetworkClient
import com.dornelin.data.datasource.CardDataSource
import com.dornelin.data.datasource.EventDataSource
import com.dornelin.data.datasource.MergedContentDataSource
import com.dornelin.data.datasource.NewsDataSource
import com.dornelin.data.datasource.PartnerDataSource
import com.dornelin.data.datasource.PartnerVideoDataSource
import com.dornelin.data.datasource.ProductDataSource
import com.dornelin.data.datasource.PromoDataSource
import com.dornelin.data.datasource.SearchDataSource
import com.dornelin.data.datasource.SettingsDataSource
import com.dornelin.data.datasource.TourDataSource
import com.dornelin.services.encryption.EncryptionService
import com.dornelin.services.encryption.KeyObfuscatorService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Hilt Module for Data Source dependencies
 * 
 * Provides all data sources for the data layer.
 * All data sources are @Singleton scoped.
 */
@Module
@InstallIn(SingletonComponent::class)
object DataSourceModule {
    
    /**
     * Each parameter here is resolved from the graph, so NetworkClient needs a binding in
     * SingletonComponent; without one, Dagger fails the build rather than the app failing at
     * runtime.
     */
    @Provides
    @Singleton
    fun provideMergedContentDataSource(
        networkClient: NetworkClient
    ): MergedContentDataSource {
        // The instance is constructed directly, so MergedContentDataSource needs no @Inject
        // constructor; the @Singleton annotation on this provider is what limits it to one shared
        // instance.
        return MergedContentDataSource(networkClient)
    }
    
    @Provides
    @Singleton
    fun providePartnerDataSource(
        networkClient: NetworkClient
    ): PartnerDataSource {
        return PartnerDataSource(networkClient)
    }
    
    @Provides
    @Singleton
    fun provideEventDataSource(
        networkClient: NetworkClient
    ): EventDataSource {
        return EventDataSource(networkClient)
    }
    
    @Provides
    @Singleton
    fun provideTourDataSource(
        networkClient: NetworkClient
    ): TourDataSource {
        return TourDataSource(networkClient)
    }
    
    @Provides
    @Singleton
    fun provideProductDataSource(
        networkClient: NetworkClient
    ): ProductDataSource {
        return ProductDataSource(networkClient)
    }
    
    @Provides
    @Singleton
    fun provideNewsDataSource(
        networkClient: NetworkClient
    ): NewsDataSource {
        return NewsDataSource(networkClient)
    }
    
    @Provides
    @Singleton
    fun providePromoDataSource(
        networkClient: NetworkClient
    ): PromoDataSource {
        return PromoDataSource(networkClient)
    }
    
    @Provides
    @Singleton
    fun provideSettingsDataSource(
        networkClient: NetworkClient
    ): SettingsDataSource {
        return SettingsDataSource(networkClient)
    }
    
    @Provides
    @Singleton
    fun provideSearchDataSource(
        networkClient: NetworkClient
    ): SearchDataSource {
        return SearchDataSource(networkClient)
    }
    
    @Provides
    @Singleton
    fun providePartnerVideoDataSource(
        networkClient: NetworkClient
    ): PartnerVideoDataSource {
        return PartnerVideoDataSource(networkClient)
    }
    
    @Provides
    @Singleton
    fun provideCardDataSource(
        networkClient: NetworkClient,
        gson: Gson,
        encryptionService: EncryptionService,
        keyObfuscatorService: KeyObfuscatorService
    ): CardDataSource {
        // Arguments are passed positionally in the order the CardDataSource constructor declares
        // them: network client, Gson, encryption service, then key service.
        return CardDataSource(networkClient, gson, encryptionService, keyObfuscatorService)
    }
}
