/*
 * Writes an Environment into flat Bundle entries and rebuilds it, so screens can pass it through
 * fragment arguments or Intent extras. The server becomes a default flag plus, for custom servers,
 * id and config hash; the space id is stored with a flag that tells global ids from workspace ids.
 * The remaining helpers wrap these two functions, so writer and reader must share the key
 * constants.
 */
package com.selvevik.ui.navigation

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.common.ktx.getBooleanOrError
import com.selvevik.ui.common.ktx.getStringOrError

private const val KEY_PARENT_ENVIRONMENT_SERVER_IS_DEFAULT = "key_parent_environment_server_is_default"

private const val KEY_PARENT_ENVIRONMENT_SERVER_ID = "key_parent_environment_server_id"

private const val KEY_PARENT_ENVIRONMENT_SERVER_CONFIG_HASH = "key_parent_environment_server_config_hash"

private const val KEY_PARENT_ENVIRONMENT_ACCOUNT_ID = "key_parent_environment_account_id"

private const val KEY_PARENT_ENVIRONMENT_IS_GLOBALSPACE = "key_parent_environment_is_globalspace"

private const val KEY_PARENT_ENVIRONMENT_SPACE_ID = "key_parent_environment_space_id"

fun Bundle?.putParentEnvironment(environment: Environment): Bundle {
    // A null receiver gets a new empty Bundle; otherwise the same instance is filled, overwriting
    // equal keys, and returned.
    val bundle = this ?: bundleOf()
    bundle.putBoolean(
        KEY_PARENT_ENVIRONMENT_SERVER_IS_DEFAULT,
        environment.server == Server.Default
    )
    // Only Server.Custom writes id and config hash; the default server is described by the flag
    // alone.
    when (val sever = environment.server) {
        is Server.Custom -> {
            bundle.putString(KEY_PARENT_ENVIRONMENT_SERVER_ID, sever.id)
            bundle.putString(KEY_PARENT_ENVIRONMENT_SERVER_CONFIG_HASH, sever.configHash)
        }
        Server.Default -> Unit
    }

    bundle.putLong(KEY_PARENT_ENVIRONMENT_ACCOUNT_ID, environment.accountId.value)

    bundle.putBoolean(
        KEY_PARENT_ENVIRONMENT_IS_GLOBALSPACE,
        environment.spaceId is GlobalspaceId
    )
    // Only the number is stored, and the SpaceId type is restored from the flag above. For
    // example, GlobalspaceId(5) stores true and 5.
    bundle.putLong(KEY_PARENT_ENVIRONMENT_SPACE_ID, environment.spaceId.value)

    return bundle
}

fun Bundle.getParentEnvironment(): Environment {
    // These checks throw IllegalStateException on a missing key, because getLong and getBoolean
    // would otherwise quietly return 0 or false.
    check(containsKey(KEY_PARENT_ENVIRONMENT_SPACE_ID))
    check(containsKey(KEY_PARENT_ENVIRONMENT_IS_GLOBALSPACE))
    check(containsKey(KEY_PARENT_ENVIRONMENT_ACCOUNT_ID))

    val spaceId = getLong(KEY_PARENT_ENVIRONMENT_SPACE_ID)
    val server: Server =
        if (getBooleanOrError(KEY_PARENT_ENVIRONMENT_SERVER_IS_DEFAULT)) {
            Server.Default
        } else {
            Server.Custom(
                id = getStringOrError(KEY_PARENT_ENVIRONMENT_SERVER_ID),
                configHash = getStringOrError(KEY_PARENT_ENVIRONMENT_SERVER_CONFIG_HASH)
            )
        }
    // With the flag true and 42 stored, this gives GlobalspaceId(42); with the flag false, it
    // gives WorkspaceId(42).
    val spaceIdValue: SpaceId = if (getBoolean(KEY_PARENT_ENVIRONMENT_IS_GLOBALSPACE)) {
        GlobalspaceId(spaceId)
    } else {
        WorkspaceId(spaceId)
    }
    return Environment(
        server = server,
        accountId = UserId(getLong(KEY_PARENT_ENVIRONMENT_ACCOUNT_ID)),
        spaceId = spaceIdValue
    )
}

val Bundle.parentEnvironment: Environment
    /**
     * The getter's default JVM signature would clash with getParentEnvironment, so it gets a
     * separate name.
     */
    @JvmName("parentEnvironmentOf")
    get() = getParentEnvironment()

fun Bundle?.putEnvironment(environment: Environment): Bundle = putParentEnvironment(environment)

/**
 * An Intent without extras throws NullPointerException here.
 */
fun Intent.getEnvironment(): Environment = extras!!.getParentEnvironment()

fun <T: Fragment> T.onEnvironment(environment: Environment): T {
    // Arguments are reassigned because a new Bundle is created when none was set; returning this
    // allows chaining.
    arguments = arguments.putParentEnvironment(environment)
    return this
}
