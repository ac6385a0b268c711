/*
 * Shows one image of a product's list at full width, with a row of 80dp thumbnails below it when
 * the list has more than one entry. One remembered index, selectedIndex, links the two parts.
 * Tapping a thumbnail writes the index, which swaps the large image and moves the highlighted
 * border. Tapping the large image passes the index to onImageClick. Each image loads through
 * CachedAsyncImage, with a shimmer or a grey box shown until its bitmap arrives.
 */
package com.dornelin.scenes.features.shop.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.dornelin.shared_ui.img.CachedAsyncImage
import com.dornelin.shared_ui.shimmer.ShimmerView

/**
 * The selected image large, with a row of thumbnails under it when there are several; a thumbnail
 * selects its image, and the large image reports its index to onImageClick.
 */
@Composable
fun ProductImageGallery(
    images: List<String>,
    onImageClick: (Int) -> Unit
) {
    // Remembered with images as the key, so a new list (compared by equality) resets the selection
    // to 0. Without this, an index of 2 kept from a three-image list would point past the end of a
    // one-image list.
    var selectedIndex by remember(images) { mutableStateOf(0) }

    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Keyed on the URL, so selecting another image starts a fresh load instead of keeping the
        // previous bitmap.
        key(images[selectedIndex]) {
            // The large image is cropped to fill a full-width, 300dp-high rounded box. A click
            // reports the index currently shown, and the semantics label describes that action,
            // since the inner Image has no description.
            CachedAsyncImage(
                url = images[selectedIndex],
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .clickable { onImageClick(selectedIndex) }
                    .semantics { contentDescription = "Открыть галерею" },
                placeholder = {
                    ShimmerView(modifier = Modifier.fillMaxSize())
                },
                content = { img: ImageBitmap ->
                    Image(
                        bitmap = img,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                }
            )
        }

        // A single image would only be repeated in a row, so thumbnails appear only from two
        // images upward.
        if (images.size > 1) {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // itemsIndexed gives each thumbnail its position, which is compared with
                // selectedIndex: the selected thumbnail gets a 2dp orange border and the others a
                // zero-width transparent one. For example, with three images and index 1 selected,
                // only the middle thumbnail is outlined.
                itemsIndexed(images) { index, url ->
                    CachedAsyncImage(
                        url = url,
                        modifier = Modifier
                            .size(80.dp)
                            .border(
                                width = if (index == selectedIndex) 2.dp else 0.dp,
                                color = if (index == selectedIndex) Color(0xFFF9A25E) else Color.Transparent,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .clickable { selectedIndex = index },
                        placeholder = {
                            Box(modifier = Modifier.size(80.dp).background(color =
                                Color.Gray.copy(alpha = 0.3f), shape = RoundedCornerShape(8.dp)))
                        },
                        content = { img: ImageBitmap ->
                            Image(
                                bitmap = img,
                                contentDescription = null,
                                modifier = Modifier.size(80.dp).clip(RoundedCornerShape(8.dp)),
                                contentScale = ContentScale.Crop,
                            )
                        }
                    )
                }
            }
        }
    }
}
