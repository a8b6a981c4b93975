/*
 * Builds a FoundMessagePicker from the user picker and a ChatInSearchPicker drawn from the
 * requesting scope; GlobalSearchRepositoryImpl__Factory requests it in turn. No flag asks for a
 * scope or singleton, so each call yields a fresh instance.
 */
package com.selvevik.data.search.picker;

import toothpick.Factory;
import toothpick.Scope;

public final class FoundMessagePicker__Factory implements Factory<FoundMessagePicker> {
    @Override
    public FoundMessagePicker createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        com.selvevik.data.user.UserPicker userPicker = targetScope.getInstance(com.selvevik.data.user.UserPicker.class);
        // Named channelInSearchPicker, this local holds the ChatInSearchPicker binding, whose own
        // factory needs the environment, the user picker and the database provider.
        com.selvevik.data.search.picker.ChatInSearchPicker channelInSearchPicker = targetScope.getInstance(com.selvevik.data.search.picker.ChatInSearchPicker.class);
        return new FoundMessagePicker(userPicker, channelInSearchPicker);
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
