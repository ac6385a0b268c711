/*
 * Binds each domain repository interface to its data-layer implementation, so callers depend only
 * on the interface types. Hilt builds a repository on first request and obtains its data sources
 * from their singleton providers. It keeps that one instance for the app's lifetime. Most
 * repositories wrap a single data source, while the promo repository combines two and the card
 * repository also takes the application Context.
 */
package com.dornelin.app.di

import android.content.Context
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
import com.dornelin.data.repository.CardRepositoryImpl
import com.dornelin.data.repository.EventRepositoryImpl
import com.dornelin.data.repository.MergedContentRepositoryImpl
import com.dornelin.data.repository.NewsRepositoryImpl
import com.dornelin.data.repository.PartnerRepositoryImpl
import com.dornelin.data.repository.PartnerVideoRepositoryImpl
import com.dornelin.data.repository.ProductRepositoryImpl
import com.dornelin.data.repository.PromoRepositoryImpl
import com.dornelin.data.repository.SearchRepositoryImpl
import com.dornelin.data.repository.SettingsRepositoryImpl
import com.dornelin.data.repository.TourRepositoryImpl
import com.dornelin.domain.repository.CardRepository
import com.dornelin.domain.repository.EventRepository
import com.dornelin.domain.repository.MergedContentRepository
import com.dornelin.domain.repository.NewsRepository
import com.dornelin.domain.repository.PartnerRepository
import com.dornelin.domain.repository.PartnerVideoRepository
import com.dornelin.domain.repository.ProductRepository
import com.dornelin.domain.repository.PromoRepository
import com.dornelin.domain.repository.SearchRepository
import com.dornelin.domain.repository.SettingsRepository
import com.dornelin.domain.repository.TourRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Hilt Module for Repository dependencies
 * 
 * Provides all repository implementations for the data layer.
 * All repositories are @Singleton scoped.
 */
@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {
    
    /**
     * The return type is the domain interface, not the Impl, so this is the binding that injection
     * sites see; swapping the implementation means changing only the class constructed here.
     */
    @Provides
    @Singleton
    fun provideMergedContentRepository(
        mergedContentDataSource: MergedContentDataSource
    ): MergedContentRepository {
        return MergedContentRepositoryImpl(mergedContentDataSource)
    }
    
    @Provides
    @Singleton
    fun providePartnerRepository(
        partnerDataSource: PartnerDataSource
    ): PartnerRepository {
        return PartnerRepositoryImpl(partnerDataSource)
    }
    
    @Provides
    @Singleton
    fun provideEventRepository(
        eventDataSource: EventDataSource
    ): EventRepository {
        return EventRepositoryImpl(eventDataSource)
    }
    
    @Provides
    @Singleton
    fun provideTourRepository(
        tourDataSource: TourDataSource
    ): TourRepository {
        return TourRepositoryImpl(tourDataSource)
    }
    
    @Provides
    @Singleton
    fun provideProductRepository(
        productDataSource: ProductDataSource
    ): ProductRepository {
        return ProductRepositoryImpl(productDataSource)
    }
    
    @Provides
    @Singleton
    fun provideNewsRepository(
        newsDataSource: NewsDataSource
    ): NewsRepository {
        return NewsRepositoryImpl(newsDataSource)
    }
    
    @Provides
    @Singleton
    fun providePromoRepository(
        promoDataSource: PromoDataSource,
        mergedContentDataSource: MergedContentDataSource
    ): PromoRepository {
        // Argument order must match the PromoRepositoryImpl constructor; the two parameters have
        // distinct types, so a mix-up shows up as a compile error rather than wrong wiring.
        return PromoRepositoryImpl(promoDataSource, mergedContentDataSource)
    }
    
    @Provides
    @Singleton
    fun provideSettingsRepository(
        settingsDataSource: SettingsDataSource
    ): SettingsRepository {
        return SettingsRepositoryImpl(settingsDataSource)
    }
    
    @Provides
    @Singleton
    fun provideSearchRepository(
        searchDataSource: SearchDataSource
    ): SearchRepository {
        return SearchRepositoryImpl(searchDataSource)
    }
    
    /**
     * The parameter name differs from the other providers, but Dagger matches by type, so the name
     * does not affect which binding is used.
     */
    @Provides
    @Singleton
    fun providePartnerVideoRepository(
        dataSource: PartnerVideoDataSource
    ): PartnerVideoRepository {
        return PartnerVideoRepositoryImpl(dataSource)
    }
    
    @Provides
    @Singleton
    fun provideCardRepository(
        cardDataSource: CardDataSource,
        @ApplicationContext context: Context
    ): CardRepository {
        return CardRepositoryImpl(cardDataSource, context)
    }
}
