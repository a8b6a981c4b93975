/*
 * Constructs a GlobalSearchRepositoryImpl from eight scope-bound collaborators: the environment,
 * the v2 full-text search API, an exception handler, four found-item pickers and the app
 * configuration. createInstance resolves them one by one in the scope returned by getTargetScope,
 * then hands them to the constructor in the same order. Every flag returns false, so the factory
 * neither targets a named scope nor asks for the result to be reused.
 */
package com.selvevik.data.search;

import toothpick.Factory;
import toothpick.Scope;

public final class GlobalSearchRepositoryImpl__Factory implements Factory<GlobalSearchRepositoryImpl> {
    @Override
    public GlobalSearchRepositoryImpl createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
        // The local is called spaceControllerApi but holds the FullTextSearchV2SpaceControllerApi
        // binding; RecentlyRepositoryImpl__Factory draws the same type from the scope.
        com.selvevik.network.api.apis.FullTextSearchV2SpaceControllerApi spaceControllerApi = targetScope.getInstance(com.selvevik.network.api.apis.FullTextSearchV2SpaceControllerApi.class);
        com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
        com.selvevik.data.search.picker.FoundMediaPicker foundMediaPicker = targetScope.getInstance(com.selvevik.data.search.picker.FoundMediaPicker.class);
        com.selvevik.data.search.picker.FoundFilePicker foundFilePicker = targetScope.getInstance(com.selvevik.data.search.picker.FoundFilePicker.class);
        com.selvevik.data.search.picker.FoundUserPicker foundUserPicker = targetScope.getInstance(com.selvevik.data.search.picker.FoundUserPicker.class);
        com.selvevik.data.search.picker.FoundMessagePicker foundMessagePicker = targetScope.getInstance(com.selvevik.data.search.picker.FoundMessagePicker.class);
        com.selvevik.common.configuration.AppConfig appConfig = targetScope.getInstance(com.selvevik.common.configuration.AppConfig.class);
        return new GlobalSearchRepositoryImpl(environment, spaceControllerApi, exceptionHandler, foundMediaPicker, foundFilePicker, foundUserPicker, foundMessagePicker, appConfig);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        // Returning the argument unchanged means dependencies come from the scope the request
        // arrived in, matching hasScopeAnnotation returning false.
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
