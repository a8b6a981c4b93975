/*
 * Builds a SpaceRepositoryImpl for Toothpick from the Environment and the SpacePicker resolved in
 * the scope it is given, the same two types the SelectedWorkspacesTracker factory requests.
 */
package com.selvevik.data.space;

import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class SpaceRepositoryImpl__Factory implements Factory<SpaceRepositoryImpl> {
  @Override
  public SpaceRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Environment environment = targetScope.getInstance(Environment.class);
    SpacePicker spacePicker = targetScope.getInstance(SpacePicker.class);
    // Constructor order is environment first, then picker; the two types differ, so a swapped
    // order would not compile.
    return new SpaceRepositoryImpl(environment, spacePicker);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
