/*
 * Creates a SpacesForSearchDataSourceProvider whose only dependency is the Android Context bound
 * in the requesting scope. Each call returns a new provider, and the false flags leave any caching
 * to module bindings.
 */
package com.selvevik.data.search;

import toothpick.Factory;
import toothpick.Scope;

public final class SpacesForSearchDataSourceProvider__Factory implements Factory<SpacesForSearchDataSourceProvider> {
    @Override
    public SpacesForSearchDataSourceProvider createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        android.content.Context context = targetScope.getInstance(android.content.Context.class);
        return new SpacesForSearchDataSourceProvider(context);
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
        // With this false, and hasProvidesSingletonAnnotation false too, instances are not shared
        // unless a binding elsewhere says so.
        return false;
    }
}
