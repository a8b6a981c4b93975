/*
 * Supplies app and device facts: version name and code from the package manager, the device model,
 * the active locale and a version of it limited to supported languages, and the Firebase
 * installation id. Version values are computed on first access and cached, while the locale values
 * are read again on every access.
 */
package com.selvevik.setup

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallations
import com.selvevik.common.AppInfo
import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.exception.ExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import toothpick.InjectConstructor
import java.util.Locale

@InjectConstructor
class AppInfoImpl(
    private val context: Context,
    private val exceptionHandler: ExceptionHandler,
    private val appConfig: AppConfig,
) : AppInfo {

    /**
     * Matches three dot-separated number groups, such as "3.12.1" inside "3.12.1-beta".
     */
    private val versionNameRegex = "(\\d+\\.\\d+\\.\\d+)".toRegex()

    override val appVersion: String by lazy {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
    }

    override val appVersionSuffixLess: String by lazy {
        // groupValues.first() is the whole match, so "3.12.1-beta" gives "3.12.1"; a name without
        // three numeric parts throws here.
        versionNameRegex.find(appVersion)!!.groupValues.first()
    }

    override val appCodeVersion: Long by lazy {
        try {
            val pInfo: PackageInfo = context.packageManager.getPackageInfo(
                context.packageName,
                0
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                pInfo.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package cannot be found, the error is reported and 1 is cached as the version
            // code.
            exceptionHandler.handleException(e)
            Timber.e(e)
            1L
        }
    }

    override val device: String
        get() = android.os.Build.MODEL

    override val realLanguage: Locale
        get() {
            // The return inside apply exits the getter itself: an unsupported language yields the
            // first supported locale, and otherwise the current locale is returned. The supported
            // list must not be empty.
            return locale.apply {
                if (appConfig.supportLanguages.map { it.language }.contains(language).not()) {
                    return appConfig.supportLanguages.first()
                }
            }
        }

    /**
     * Prefers a locale set for the app through AppCompat and falls back to the first system
     * preference.
     */
    override val locale: Locale
        get() = AppCompatDelegate.getApplicationLocales().get(0)
            ?: LocaleListCompat.getAdjustedDefault().get(0)!!

    /**
     * Runs on the IO dispatcher because Tasks.await blocks its thread until the installation id
     * arrives.
     */
    override suspend fun getDeviceId(): String = withContext(Dispatchers.IO) {
        return@withContext Tasks.await(FirebaseInstallations.getInstance().id)
    }
}
