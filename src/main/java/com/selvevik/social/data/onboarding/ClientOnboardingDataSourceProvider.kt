package com.selvevik.social.data.onboarding

import android.content.Context
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class ClientOnboardingDataSourceProvider(
    private val context: Context
) : Provider<ClientOnboardingDataSource> {

    /**
     * Renaming this file loses every stored flag; each get() builds a new data source.
     */
    override fun get(): ClientOnboardingDataSource =
        ClientOnboardingDataSourceImpl(
            context.getSharedPreferences("client_onboarding_preferences.pref", Context.MODE_PRIVATE)
        )
}
