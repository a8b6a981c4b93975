/*
 * Runs a suspend block inside a new app sub-scope named by makeUnique, and closes that scope in
 * finally even if the block throws or is cancelled.
 */
@file:JvmName("UniqueScopeKt")

package com.selvevik.common.di

import toothpick.Scope
import toothpick.ktp.KTP

suspend fun <T> uniqueDIScope(scopeName: ScopeName, block: suspend Scope.() -> T): T {
    val name = scopeName.makeUnique()
    val scope = KTP.openScope(ScopeName.AppScope).openSubScope(name).installModulesFor(name)
    return try {
        block.invoke(scope)
    } finally {
        KTP.closeScope(name)
    }
}
