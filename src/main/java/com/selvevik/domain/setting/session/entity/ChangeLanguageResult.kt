/*
 * Result of SettingSessionRepository.changeLanguage: success or a connection problem.
 */
package com.selvevik.domain.setting.session.entity

enum class ChangeLanguageResult {
    SUCCESS,
    CONNECTION_PROBLEM,
}
