/*
 * Maps a partner contact's type string to an intent and an icon, then draws a row whose tap starts
 * that intent. Both mappings match the same three exact lowercase types. Any other type, for
 * instance "Phone" with a capital, gets no intent and the info icon.
 */
package com.dornelin.scenes.features.partners.components

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Phone
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dornelin.domain.models.PartnerContact

/**
 * One contact: a tap opens it by its type (phone dials, link opens the browser, e-mail writes a
 * mail); a contact of another type is only shown.
 */
@Composable
fun PartnerContactView(contact: PartnerContact) {
    val context = LocalContext.current
    // Phone and e-mail values get tel: and mailto: prefixes. A link value must already be a full
    // URI with its own scheme.
    val intent = when (contact.type) {
        "phone" -> Intent(Intent.ACTION_DIAL, Uri.parse("tel:${contact.value}"))
        "link" -> Intent(Intent.ACTION_VIEW, Uri.parse(contact.value))
        "email" -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${contact.value}"))
        else -> null
    }
    val icon = when (contact.type) {
        "phone" -> Icons.Filled.Phone
        "link" -> Icons.Filled.Language
        "email" -> Icons.Filled.Email
        else -> Icons.Filled.Info
    }

    // The click modifier is added only when an intent exists, so other types get no ripple or tap.
    // It comes before the padding, so the 4 dp margins take taps too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (intent != null) Modifier.clickable { context.startActivity(intent) } else Modifier)
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = Color(0xFF3C2415),
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column {
            // A blank description is left out rather than drawn as an empty gray line.
            if (contact.desc.isNotBlank()) {
                Text(
                    text = contact.desc,
                    color = Color.Gray,
                    fontSize = 13.sp
                )
            }
            // Blue marks a value that reacts to taps; brown marks one that does not.
            Text(
                text = contact.value,
                color = if (intent != null) Color(0xFF007AFF) else Color(0xFF3C2415),
                fontSize = 16.sp
            )
        }
    }
}
