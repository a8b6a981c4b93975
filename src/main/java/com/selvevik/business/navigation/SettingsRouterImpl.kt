/*
 * Maps each settings entry to a fragment screen and pushes it through the injected Router. Each
 * open method passes a lambda that builds the fragment to one of two helpers. The helpers wrap the
 * lambda in a FragmentScreen without calling it, and they differ only in the marked flag. The
 * screen key is derived from the lambda's inferred return type.
 */
package com.selvevik.business.navigation

import androidx.fragment.app.Fragment

import com.selvevik.featureSettingsAuthMethods.presentation.code.SettingsAuthMethodCodeFragment
import com.selvevik.featureSettingsAuthMethods.presentation.email.SettingsEmailAuthMethodFragment
import com.selvevik.featureSettingsAuthMethods.presentation.list.SettingsAuthMethodsFragment
import com.selvevik.featureSettingsAuthMethods.presentation.phone.SettingsPhoneAuthMethodFragment
import com.selvevik.featureSettingsProfile.presentation.SettingsProfileFragment
import com.selvevik.ui.navigation.FragmentScreen
import com.selvevik.ui.navigation.router.Router
import com.selvevik.ui.navigation.router.SettingsRouter
import com.selvevik.ui.settings.appearance.AppearanceSettingsFragment
import com.selvevik.ui.settings.lang.SettingsLangFragment
import com.selvevik.ui.settings.notifications.NotificationSettingsFragment
import com.selvevik.ui.settings.sessions.SettingSessionFragment

import toothpick.InjectConstructor

@InjectConstructor
class SettingsRouterImpl(
    private val router: Router,
) : SettingsRouter {

    override fun openSettingsChatUi() {
        // T is inferred from the declared return type of newInstance. The key is that type's
        // simple name, for example "AppearanceSettingsFragment" if newInstance is declared to
        // return that class.
        to {
            AppearanceSettingsFragment.newInstance()
        }
    }

    override fun openSettingsLang() {
        to {
            SettingsLangFragment.newInstance()
        }
    }

    override fun openAccountEditing() {
        // The profile editing screen is pushed with marked set to true, unlike the screens opened
        // through to.
        toMarked {
            SettingsProfileFragment.newInstance()
        }
    }

    override fun openSettingsAuthMethods() {
        toMarked {
            SettingsAuthMethodsFragment.newInstance()
        }
    }

    /**
     * The email, phone and code screens below are pushed unmarked, even though the auth methods
     * list that sits beside them is marked.
     */
    override fun openSettingsEmailAuthMethod() {
        to {
            SettingsEmailAuthMethodFragment.newInstance()
        }
    }

    override fun openSettingsPhoneAuthMethod() {
        to {
            SettingsPhoneAuthMethodFragment.newInstance()
        }
    }

    override fun openSettingsAuthMethodCode() {
        to {
            SettingsAuthMethodCodeFragment.newInstance()
        }
    }

    override fun openSettingsSession() {
        to {
            SettingSessionFragment.newInstance()
        }
    }

    override fun openSettingsNotifications() {
        to {
            NotificationSettingsFragment.newInstance()
        }
    }

    // The screen key is the simple name of the created fragment class.
    private inline fun <reified T : Fragment> to(noinline createFragment: () -> T) {
        // createFragment is stored in the screen rather than called here, which is why it is
        // noinline. checkNotNull throws IllegalStateException when T has no simple name, as with
        // an anonymous class.
        router.navigateTo(
            FragmentScreen(
                null,
                marked = false,
                key = checkNotNull(T::class.simpleName),
                createFragment = createFragment
            )
        )
    }

    /**
     * This is the same as to except that marked is true. Here it is used only for the
     * profile editing and auth methods list screens.
     */
    private inline fun <reified T : Fragment> toMarked(noinline createFragment: () -> T) {
        // The key is built the same way as in to, so a marked and an unmarked screen for the same
        // fragment type end up with the same key.
        router.navigateTo(
            FragmentScreen(
                null,
                marked = true,
                key = checkNotNull(T::class.simpleName),
                createFragment = createFragment
            )
        )
    }
}
