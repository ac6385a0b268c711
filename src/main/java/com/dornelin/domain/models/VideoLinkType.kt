package com.dornelin.domain.models

/**
 * Where a partner video slide leads.
 */
enum class VideoLinkType {
    /**
     * UNKNOWN is a value of its own, apart from the six named targets.
     */
    PARTNER, NEWS, PROMO, EVENT, TOUR, PRODUCT, UNKNOWN
}
