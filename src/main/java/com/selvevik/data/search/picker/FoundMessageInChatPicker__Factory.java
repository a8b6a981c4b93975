/*
 * Produces a FoundMessageInChatPicker from the user picker and the chats picker looked up in the
 * given scope; ChatSearchRepositoryImpl__Factory asks for it. Each createInstance call returns a
 * new object, and the false flags leave sharing to scope bindings.
 */
package com.selvevik.data.search.picker;

import toothpick.Factory;
import toothpick.Scope;

public final class FoundMessageInChatPicker__Factory implements Factory<FoundMessageInChatPicker> {
    @Override
    public FoundMessageInChatPicker createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        com.selvevik.data.user.UserPicker userPicker = targetScope.getInstance(com.selvevik.data.user.UserPicker.class);
        com.selvevik.data.chats.ChatsPicker chatsPicker = targetScope.getInstance(com.selvevik.data.chats.ChatsPicker.class);
        // Both pickers are resolved before construction, so a failing lookup leaves nothing
        // half-built.
        return new FoundMessageInChatPicker(userPicker, chatsPicker);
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
