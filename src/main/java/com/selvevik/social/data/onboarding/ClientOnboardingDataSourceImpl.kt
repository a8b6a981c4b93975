/*
 * Stores one Boolean per onboarding board in the given SharedPreferences, where true means the
 * board should still be shown. The key is built from the enum name, so HUSH maps to
 * "key_hush_enabled". Reads fall back to the caller's default when the key is absent. Writes go
 * through commit on the IO dispatcher.
 */
package com.selvevik.social.data.onboarding

import android.content.SharedPreferences
import com.selvevik.data.common.getValueAsFlow
import com.selvevik.social.data.onboarding.dto.OnboardingDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
internal class ClientOnboardingDataSourceImpl(
    private val prefs: SharedPreferences
) : ClientOnboardingDataSource {

    /**
     * Reads on the caller's thread without switching dispatcher.
     */
    override fun isShow(default: Boolean, dto: OnboardingDto): Boolean =
        prefs.getBoolean(dto.toKey(), default)

    override fun isShow(dto: OnboardingDto, default: Boolean): Flow<Boolean> {
        val key = dto.toKey()
        // The read block runs on IO, and distinctUntilChanged drops repeats of the same value.
        return prefs.getValueAsFlow(key) {
            withContext(Dispatchers.IO) {
                prefs.getBoolean(key, default)
            }
        }.distinctUntilChanged()
    }

    override suspend fun showed(dto: OnboardingDto) {
        withContext(Dispatchers.IO) {
            // Writing false hides the board; commit is synchronous, hence the IO switch.
            prefs.edit().putBoolean(dto.toKey(), false).commit()
        }
    }

    override suspend fun clear(dto: OnboardingDto) {
        withContext(Dispatchers.IO) {
            // Writing true rather than removing the key makes the board show whatever default the
            // reader passes.
            prefs.edit().putBoolean(dto.toKey(), true).commit()
        }
    }

    override suspend fun clearAll() {
        // Resets every board, one after the other.
        listOf(OnboardingDto.HUSH, OnboardingDto.ABOUT_APP, OnboardingDto.CALLS).forEach { clear(it) }
    }

    /**
     * For example, ABOUT_APP gives "key_about_app_enabled"; renaming an enum constant orphans its
     * stored flag.
     */
    private fun OnboardingDto.toKey(): String =
        "key_${name.lowercase()}_enabled"
}
