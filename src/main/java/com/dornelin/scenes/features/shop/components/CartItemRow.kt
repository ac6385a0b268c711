/*
 * Draws one cart line from a CartItem and hands every user action to the caller through three
 * callbacks, so quantity changes and removal happen outside. The row holds the image, a weighted
 * middle column and a trailing delete button, and the middle column stacks the title, the price
 * line and a quantity stepper. It keeps no state, so the shown count and total change only when
 * the caller passes an updated item.
 */
package com.dornelin.scenes.features.shop.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dornelin.domain.models.CartItem
import com.dornelin.shared_ui.img.CachedAsyncImage
import com.dornelin.shared_ui.shimmer.ShimmerView

/**
 * One cart line: image, title, unit price and line total, the quantity with -/+ and a remove
 * button.
 */
@Composable
fun CartItemRow(
    item: CartItem,
    onDecrease: () -> Unit,
    onIncrease: () -> Unit,
    onRemove: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The clip sits on the placeholder and on the image themselves, so the shimmer and the
        // loaded picture share the same 80 dp rounded square.
        CachedAsyncImage(
            url = item.image,
            modifier = Modifier.size(80.dp),
            placeholder = {
                ShimmerView(modifier = Modifier.size(80.dp).clip(RoundedCornerShape(8.dp)))
            },
            content = { img: ImageBitmap ->
                Image(
                    bitmap = img,
                    contentDescription = null,
                    modifier = Modifier.size(80.dp).clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )
            }
        )

        Spacer(modifier = Modifier.width(12.dp))

        // Weight 1 gives the middle column the width left between the 80 dp image with its 12 dp
        // gap and the delete button.
        Column(modifier = Modifier.weight(1f)) {
            // A null title falls back to the product id, so productId 42 shows "Товар #42"; longer
            // titles stop at two lines with an ellipsis.
            Text(
                text = item.title ?: "Товар #${item.productId}",
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFF3C2415),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // totalPrice is shown as the item carries it and is not multiplied here; price 150,
            // quantity 3 and totalPrice 450 read "150 ₽ × 3 = 450 ₽".
            Text(
                text = "${item.price} ₽ × ${item.quantity} = ${item.totalPrice} ₽",
                fontSize = 14.sp,
                color = Color(0xFF666666)
            )
            // With zero spacing, the two 32 dp buttons touch the 40 dp count, making a 104 dp
            // stepper.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(0.dp)
            ) {
                // No lower bound is checked here: at quantity 1 a tap still calls onDecrease, and
                // the caller decides what that means.
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .background(Color(0xFFFFE1BA), RoundedCornerShape(8.dp))
                        .clickable { onDecrease() },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Default.Remove,
                        contentDescription = "Уменьшить количество",
                        modifier = Modifier.size(16.dp),
                        tint = Color(0xFF3C2415)
                    )
                }
                // The fixed 40 dp width keeps both buttons in place when the count gains a digit,
                // for example going from 9 to 10.
                Text(
                    text = "${item.quantity}",
                    modifier = Modifier.width(40.dp),
                    textAlign = TextAlign.Center,
                    fontSize = 18.sp,
                    color = Color(0xFF3C2415)
                )
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .background(Color(0xFFFFE1BA), RoundedCornerShape(8.dp))
                        .clickable { onIncrease() },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Default.Add,
                        contentDescription = "Увеличить количество",
                        modifier = Modifier.size(16.dp),
                        tint = Color(0xFF3C2415)
                    )
                }
            }
        }

        // Placed outside the weighted column, so the delete button keeps its place at the right
        // end however long the title is.
        IconButton(onClick = onRemove) {
            Icon(
                imageVector = Icons.Default.Delete,
                contentDescription = "Удалить",
                tint = Color(0xFF3C2415)
            )
        }
    }
}
