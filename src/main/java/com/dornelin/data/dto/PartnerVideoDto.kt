/*
 * Maps a partner video from the API to PartnerVideo. The video URL is resolved like an image path,
 * link_type becomes a VideoLinkType, and a missing title or sort order becomes "" or 0. The
 * partner id, link id and link title stay nullable.
 */
package com.dornelin.data.dto

import com.google.gson.annotations.SerializedName
import com.dornelin.app.AppConfig
import com.dornelin.domain.models.PartnerVideo
import com.dornelin.domain.models.VideoLinkType

data class PartnerVideoDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("video_url")
    val videoUrl: String? = null,
    @SerializedName("partner_id")
    val partnerId: Int? = null,
    @SerializedName("link_type")
    val linkType: String? = null,
    @SerializedName("link_id")
    val linkId: Int? = null,
    @SerializedName("link_title")
    val linkTitle: String? = null,
    @SerializedName("sort_order")
    val sortOrder: Int? = null
) {
    /**
     * link_type is matched to VideoLinkType by name ignoring case ("partner" -> PARTNER); a
     * missing or unknown value gives UNKNOWN.
     */
    fun toDomain(): PartnerVideo {
        // Because videoUrl goes through getImageUrl, an absolute http(s) link is kept, a relative
        // path is joined to the site root, and a missing one becomes "". find takes the first
        // constant whose name matches, and a null link_type matches none.
        return PartnerVideo(
            id = id,
            title = title ?: "",
            videoUrl = AppConfig.getImageUrl(videoUrl),
            partnerId = partnerId,
            linkType = VideoLinkType.entries.find { it.name.equals(linkType, ignoreCase = true) }
                ?: VideoLinkType.UNKNOWN,
            linkId = linkId,
            linkTitle = linkTitle,
            sortOrder = sortOrder ?: 0
        )
    }
}
