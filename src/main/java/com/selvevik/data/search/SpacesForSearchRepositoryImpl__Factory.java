/*
 * Assembles a SpacesForSearchRepositoryImpl from four dependencies resolved by class from the
 * scope passed in: the environment, a session data source, a spaces-for-search data source and the
 * selected-workspace data source. createInstance fetches them before calling the constructor. The
 * flag methods all answer false, so the factory binds to no particular scope and caches nothing.
 */
package com.selvevik.data.search;

import toothpick.Factory;
import toothpick.Scope;

public final class SpacesForSearchRepositoryImpl__Factory implements Factory<SpacesForSearchRepositoryImpl> {
    @Override
    public SpacesForSearchRepositoryImpl createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
        com.selvevik.data.sessions.source.SessionDataSource sessionDataSource = targetScope.getInstance(com.selvevik.data.sessions.source.SessionDataSource.class);
        // The data source is requested by its type alone; which object answers depends on the
        // scope's bindings, not on this factory.
        com.selvevik.data.search.sources.SpacesForSearchDataSource spacesForSearchDataSource = targetScope.getInstance(com.selvevik.data.search.sources.SpacesForSearchDataSource.class);
        com.selvevik.data.space.source.SelectedWorkspaceDataSource selectedWorkspaceDataSource = targetScope.getInstance(com.selvevik.data.space.source.SelectedWorkspaceDataSource.class);
        return new SpacesForSearchRepositoryImpl(environment, sessionDataSource, spacesForSearchDataSource, selectedWorkspaceDataSource);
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
