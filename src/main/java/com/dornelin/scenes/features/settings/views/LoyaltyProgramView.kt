/*
 * Renders a static, scrollable screen of loyalty program terms: a bold title followed by five
 * numbered sections. Each section is drawn by either SectionText for one paragraph or SectionList
 * for a list of points. All wording is hard-coded in Russian, and the only state is the remembered
 * scroll position.
 */
package com.dornelin.scenes.features.settings.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dornelin.scenes.features.settings.components.SectionList
import com.dornelin.scenes.features.settings.components.SectionText

@Composable
fun LoyaltyProgramView(
    onBack: (() -> Unit)? = null
) {
    // The white background comes before verticalScroll, so it fills the whole viewport. The
    // padding comes after it, so the 16dp inset applies to the scrolled content and moves with it.
    // rememberScrollState keeps the offset across recompositions.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 8dp bottom padding separates the title from the first section heading.
        Text(
            text = "Условия программы лояльности MOMMYS",
            modifier = Modifier.padding(bottom = 8.dp),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold
        )
        // The section numbers are part of the heading strings, not computed. Inserting or
        // reordering a section means renumbering every heading after it by hand.
        SectionText(
            "1. Участие в программе",
            "Картой лояльности MOMMYS могут воспользоваться владельцы зарегистрированной карты. Карта является персональной и не подлежит передаче третьим лицам."
        )
        // SectionList is used where the terms are separate points. SectionText is used where a
        // section is a single paragraph.
        SectionList(
            "2. Привилегии держателей карты",
            listOf(
                "Скидки и специальные предложения у партнёров MOMMYS",
                "Эксклюзивные бонусы и акции",
                "Удобный доступ к списку партнёров."
            )
        )
        SectionList(
            "3. Использование карты",
            listOf(
                "Для получения скидки или специального предложения предъявите карту MOMMYS при оплате.",
                "Условия и размер скидок устанавливаются партнёрами и могут изменяться.",
                "Карта не суммируется с другими акциями и предложениями партнёров (если не указано иное)."
            )
        )
        SectionList(
            "4. Срок действия и обновления",
            listOf(
                "Карта действует в течение установленного периода. Организатор оставляет за собой право изменять условия программы и список партнёров.",
                "Актуальную информацию о партнёрах и предложениях можно найти в приложении."
            )
        )
        SectionText(
            "5. Дополнительные условия",
            "Организатор не несёт ответственности за изменение условий предоставления скидок со стороны партнёров."
        )
    }

}
