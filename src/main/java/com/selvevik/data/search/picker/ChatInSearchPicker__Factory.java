/*
 * Makes a ChatInSearchPicker from the environment, the user picker and the environment database
 * provider found in the requesting scope. RecentlyRepositoryImpl__Factory and
 * FoundMessagePicker__Factory also pull this picker type from the scope. Since
 * hasSingletonAnnotation is false, those consumers each get their own picker unless a binding
 * shares one.
 */
package com.selvevik.data.search.picker;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatInSearchPicker__Factory implements Factory<ChatInSearchPicker> {
    @Override
    public ChatInSearchPicker createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
        com.selvevik.data.user.UserPicker userPicker = targetScope.getInstance(com.selvevik.data.user.UserPicker.class);
        com.selvevik.data.db.environment.EnvironmentDBProvider environmentDBProvider = targetScope.getInstance(com.selvevik.data.db.environment.EnvironmentDBProvider.class);
        // If any of the three lookups throws, this line is not reached and no picker is built.
        return new ChatInSearchPicker(environment, userPicker, environmentDBProvider);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
