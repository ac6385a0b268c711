/*
 * Each composable emits a bold 16 sp heading and its body as siblings with no container, so the
 * caller's layout places them one after another.
 */
package com.dornelin.scenes.features.settings.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Numbered sections of the legal texts (loyalty terms, personal data policy).
 */
@Composable
fun SectionText(title: String, content: String) {
    // The 16 dp top padding separates a section from the one before it.
    Text(
        text = title,
        modifier = Modifier.padding(top = 16.dp, bottom = 4.dp),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
    Text(
        text = content,
        color = Color(0xFF333333),
        fontSize = 15.sp
    )
}

@Composable
fun SectionList(title: String, items: List<String>) {
    Text(
        text = title,
        modifier = Modifier.padding(top = 16.dp, bottom = 4.dp),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
    // Each item gets a "• " prefix and 4 dp between lines; an empty list leaves the heading with
    // nothing under it.
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        items.forEach { item ->
            Text(
                text = "• $item",
                color = Color(0xFF333333),
                fontSize = 15.sp
            )
        }
    }
}
