/*
 * Constructs a FoundUserPicker from the environment and the show-non-contact-as-contact settings
 * source, both fetched by class from the scope passed in. GlobalSearchRepositoryImpl__Factory
 * requests this picker. As with the other factories, the flags all report false and each call
 * builds a new object.
 */
package com.selvevik.data.search.picker;

import toothpick.Factory;
import toothpick.Scope;

public final class FoundUserPicker__Factory implements Factory<FoundUserPicker> {
    @Override
    public FoundUserPicker createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
        com.selvevik.data.account.settings.source.ShowNonContactAsContactDataSource showNonContactAsContactDataSource = targetScope.getInstance(com.selvevik.data.account.settings.source.ShowNonContactAsContactDataSource.class);
        return new FoundUserPicker(environment, showNonContactAsContactDataSource);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        // Handing back the same scope means both lookups above run in the caller's scope, with no
        // redirection to a named one.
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
