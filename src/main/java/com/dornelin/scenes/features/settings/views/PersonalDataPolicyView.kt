/*
 * Shows a fixed, scrollable personal-data processing policy: a bold heading, seven numbered
 * sections and a closing contact line. The screen holds no data of its own and keeps only the
 * remembered scroll position. Each section passes a title and either one paragraph string to
 * SectionText or a list of item strings to SectionList, in the order they appear on screen.
 */
package com.dornelin.scenes.features.settings.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dornelin.scenes.features.settings.components.SectionList
import com.dornelin.scenes.features.settings.components.SectionText

@Composable
fun PersonalDataPolicyView(onBack: (() -> Unit)? = null) {
    // Modifier order matters: the white background comes before scrolling, so it covers the whole
    // screen. The padding comes after scrolling, so it is applied inside the scrolled content and
    // moves with it instead of staying fixed at the edges. rememberScrollState keeps the scroll
    // offset across recompositions.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        Text(
            text = "Обработка персональных данных",
            modifier = Modifier.padding(bottom = 8.dp),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold
        )

        // Section numbers are written into the title strings, so adding or removing a section
        // means renumbering every later title by hand.
        SectionText("1. Общие положения",
            "Участвуя в программе лояльности SUNBEAM, пользователь даёт согласие на обработку своих персональных данных в соответствии с действующим законодательством.")

        SectionList("2. Какие данные мы собираем",
            listOf(
                "Имя и фамилия",
                "Контактные данные (номер телефона, e-mail)",
                "Дата рождения"
            ))

        SectionList("3. Цели обработки персональных данных",
            listOf(
                "Предоставления привилегий программы лояльности",
                "Информирования об акциях, скидках и новых партнёрах",
                "Улучшения качества сервиса"
            ))

        SectionText("4. Передача данных третьим лицам",
            "Данные не передаются третьим лицам без согласия пользователя.")

        SectionText("5. Защита данных",
            "Мы принимаем все необходимые меры для защиты персональных данных от несанкционированного доступа и использования.")

        SectionText("6. Срок хранения данных",
            "Данные хранятся в течение срока участия в программе и могут быть удалены по запросу пользователя.")

        SectionList("7. Права пользователя",
            listOf(
                "Узнать, какие данные о вас хранятся",
                "Запросить их изменение или удаление",
                "Отозвать своё согласие на обработку данных"
            ))

        // Adds an 8 dp gap between the last section and the contact text.
        Spacer(Modifier.height(8.dp))
        Text(
            text = "Для связи по вопросам персональных данных напишите нам на e-mail:",
            color = Color(0xFF333333),
            fontSize = 15.sp
        )
        // The address is styled blue but is a plain Text with no click modifier, so tapping it
        // does nothing.
        Text(
            text = "contact@app.example",
            color = Color.Blue,
            fontSize = 15.sp
        )
    }
}
