// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config; not served by any registry
// here). There is no config server for this machine: the config answers from the in-app defaults
// (setDefaultsAsync, e.g. R.xml.remote_config_defaults), and a fetch succeeds with nothing new.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.concurrent.ConcurrentHashMap
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val context: Context) {

    private val defaults = ConcurrentHashMap<String, String>()

    /**
     * The settings are ignored here. The real config applies the minimum fetch interval to later
     * fetches; with nothing fetched here, it would change nothing.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    /** Takes the defaults from an XML resource: `<defaultsMap><entry><key/><value/></entry>...`. */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        defaults.putAll(readDefaults(resourceId))
        return Tasks.forResult(null)
    }

    /** Nothing is fetched, so nothing new is activated: the task answers false. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    /** The value for [key]; an empty string when no default names it. */
    fun getString(key: String): String = defaults[key] ?: ""

    private fun readDefaults(resourceId: Int): Map<String, String> {
        val values = mutableMapOf<String, String>()
        context.resources.getXml(resourceId).use { parser ->
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text.trim()
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry") {
                            key?.let { values[it] = value ?: "" }
                            key = null
                            value = null
                        }
                        tag = null
                    }
                }
            }
        }
        return values
    }

    companion object {
        private val shared by lazy { FirebaseRemoteConfig(FirebaseApp.getInstance().applicationContext) }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
