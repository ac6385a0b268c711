package com.dornelin.domain.models

/**
 * Partner video slide.
 * Without an explicit linkId, partner links fall back to partnerId; linkTitle is optional.
 */
data class PartnerVideo(
    val id: Int,
    val title: String,
    val videoUrl: String,
    val partnerId: Int?,
    val linkType: VideoLinkType,
    val linkId: Int?,
    val linkTitle: String?,
    val sortOrder: Int
) {
    /**
     * An explicit linkId wins; otherwise only PARTNER links use partnerId, so other link types
     * without linkId yield null.
     */
    val effectiveLinkId: Int? get() = linkId ?: if (linkType == VideoLinkType.PARTNER) partnerId else null
    val overlayTitle: String? get() = linkTitle
}
