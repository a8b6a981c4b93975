/*
 * Assembles SSEColdStartCleaner from the Environment, the selected-workspace source and
 * ContactPreferences. Each is fetched by type from the requesting scope and passed positionally to
 * the constructor. The false flags leave lifetime decisions to module bindings, and this factory
 * only constructs.
 */
package com.selvevik.data.sse;

import com.selvevik.data.contact.source.ContactPreferences;
import com.selvevik.data.space.source.SelectedWorkspaceDataSource;
import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class SSEColdStartCleaner__Factory implements Factory<SSEColdStartCleaner> {
  @Override
  public SSEColdStartCleaner createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Environment environment = targetScope.getInstance(Environment.class);
    SelectedWorkspaceDataSource selectedWorkspaceDataSource = targetScope.getInstance(SelectedWorkspaceDataSource.class);
    ContactPreferences contactPreferences = targetScope.getInstance(ContactPreferences.class);
    // Arguments must stay in the constructor's parameter order. The same Environment and
    // SelectedWorkspaceDataSource types are also requested by SSETracker's factory.
    return new SSEColdStartCleaner(environment, selectedWorkspaceDataSource, contactPreferences);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
