/*
 * Wires a ChatSearchRepositoryImpl with six dependencies taken from the injection scope it is
 * asked through. createInstance runs getTargetScope, looks up each collaborator by its class, then
 * calls the constructor with them in declaration order. The boolean methods tell Toothpick the
 * class carries no scope, singleton or releasable marking, so each request yields a fresh object.
 */
package com.selvevik.data.search;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatSearchRepositoryImpl__Factory implements Factory<ChatSearchRepositoryImpl> {
    @Override
    public ChatSearchRepositoryImpl createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        com.selvevik.data.chats.ChatsPicker chatsPicker = targetScope.getInstance(com.selvevik.data.chats.ChatsPicker.class);
        com.selvevik.network.api.apis.FullTextSearchSpaceControllerApi fullTextSearchApi = targetScope.getInstance(com.selvevik.network.api.apis.FullTextSearchSpaceControllerApi.class);
        com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
        com.selvevik.data.search.picker.FoundFilePicker foundFilePicker = targetScope.getInstance(com.selvevik.data.search.picker.FoundFilePicker.class);
        com.selvevik.data.search.picker.FoundMediaPicker foundMediaPicker = targetScope.getInstance(com.selvevik.data.search.picker.FoundMediaPicker.class);
        com.selvevik.data.search.picker.FoundMessageInChatPicker foundMessageInChatPicker = targetScope.getInstance(com.selvevik.data.search.picker.FoundMessageInChatPicker.class);
        // Arguments are positional, but the six types differ, so a swapped pair would fail to
        // compile rather than inject the wrong object.
        return new ChatSearchRepositoryImpl(chatsPicker, fullTextSearchApi, exceptionHandler, foundFilePicker, foundMediaPicker, foundMessageInChatPicker);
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
        // False here means nothing asks for the result to be kept, so unless a module binds it
        // otherwise, two injections of this repository receive separate instances.
        return false;
    }
}
