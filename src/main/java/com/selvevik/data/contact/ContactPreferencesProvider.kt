/*
 * Supplies the ContactPreferences instance for injection by opening a private preferences file
 * through the application context rather than the injected context itself.
 */
package com.selvevik.data.contact

import android.content.Context
import com.selvevik.data.contact.source.ContactPreferences
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class ContactPreferencesProvider(
    private val context: Context,
) : Provider<ContactPreferences> {
    override fun get(): ContactPreferences {
        val sharedPreferences = context.applicationContext.getSharedPreferences(
            "contacts.pref",
            Context.MODE_PRIVATE
        )
        return ContactPreferences(sharedPreferences)
    }
}
