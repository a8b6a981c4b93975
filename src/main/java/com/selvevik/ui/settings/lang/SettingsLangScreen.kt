package com.selvevik.ui.settings.lang

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvevik.ui.kit.compose.MessengerTheme
import com.selvevik.ui.settings.lang.model.LanguageUIModel

@Composable
internal fun LanguageContent(fragment: SettingsLangFragment, uiState: State<List<LanguageUIModel>?>) {
    SettingsLangScreen(
        languages = uiState.value.orEmpty(),
        onBackClick = { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() },
        onLanguageClick = { fragment.changeLocale(it.language) },
    )
}

/**
 * The languages, each named in itself and in the language in use; the one in use is checked.
 */
@Composable
internal fun SettingsLangScreen(
    languages: List<LanguageUIModel>,
    onBackClick: () -> Unit = {},
    onLanguageClick: (LanguageUIModel) -> Unit = {},
) {
    Surface(modifier = Modifier.fillMaxSize(), color = MessengerTheme.colorScheme.background.n01Base) {
        Column {
            IconButton(onClick = onBackClick, modifier = Modifier.size(56.dp)) {
                SettingsLangBackIcon()
            }
            Text(
                text = stringResource(id = R.string.mobile_settings_language),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MessengerTheme.colorScheme.text.base,
                style = MessengerTheme.typography.title3,
            )
            LazyColumn(modifier = Modifier.padding(top = 8.dp)) {
                items(languages) { language ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onLanguageClick(language) }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = language.nameInThisLanguage,
                                color = MessengerTheme.colorScheme.text.base,
                                style = MessengerTheme.typography.body1,
                            )
                            Text(
                                text = language.nameInNowSelectedLanguage,
                                color = MessengerTheme.colorScheme.text.second,
                                style = MessengerTheme.typography.body5,
                            )
                        }
                        if (language.isChecked) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_check),
                                contentDescription = null,
                                tint = MessengerTheme.colorScheme.icon.colored,
                            )
                        }
                    }
                }
            }
        }
    }
}
