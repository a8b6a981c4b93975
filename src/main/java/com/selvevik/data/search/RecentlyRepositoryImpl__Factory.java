/*
 * Supplies RecentlyRepositoryImpl with five collaborators: the v2 full-text search API, the
 * recently-found-item DAO, a chat picker for search, the user picker and an exception handler.
 * Each is looked up by class in the requesting scope. The constructor builds a new instance on
 * every createInstance call, since no flag asks Toothpick to keep it.
 */
package com.selvevik.data.search;

import toothpick.Factory;
import toothpick.Scope;

public final class RecentlyRepositoryImpl__Factory implements Factory<RecentlyRepositoryImpl> {
    @Override
    public RecentlyRepositoryImpl createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The variable name authorization does not match its type; what is injected is the
        // FullTextSearchV2SpaceControllerApi binding.
        com.selvevik.network.api.apis.FullTextSearchV2SpaceControllerApi authorization = targetScope.getInstance(com.selvevik.network.api.apis.FullTextSearchV2SpaceControllerApi.class);
        com.selvevik.data.db.app.dao.RecentlyFoundItemDao recentlyFoundItemDao = targetScope.getInstance(com.selvevik.data.db.app.dao.RecentlyFoundItemDao.class);
        // Named channelPicker, this local receives the ChatInSearchPicker binding.
        com.selvevik.data.search.picker.ChatInSearchPicker channelPicker = targetScope.getInstance(com.selvevik.data.search.picker.ChatInSearchPicker.class);
        com.selvevik.data.user.UserPicker userPicker = targetScope.getInstance(com.selvevik.data.user.UserPicker.class);
        com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
        return new RecentlyRepositoryImpl(authorization, recentlyFoundItemDao, channelPicker, userPicker, exceptionHandler);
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
