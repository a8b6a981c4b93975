// Stand-in for the RuStore SDK's update info (ru.rustore.sdk.appupdate.model; the SDK is not served by
// any registry here).
package ru.rustore.sdk.appupdate.model

/** The version of the app that RuStore offers. */
class AppUpdateInfo(val availableVersionCode: Long)
