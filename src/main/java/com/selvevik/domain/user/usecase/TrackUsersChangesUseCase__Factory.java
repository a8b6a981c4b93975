/*
 * Creates TrackUsersChangesUseCase objects for Toothpick and passes in the UserRepository found
 * through the requesting scope. Every flag method answers false, so Toothpick keeps no single
 * shared instance and each injection point gets its own use case.
 */
package com.selvevik.domain.user.usecase;

import com.selvevik.domain.user.UserRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class TrackUsersChangesUseCase__Factory implements Factory<TrackUsersChangesUseCase> {
  @Override
  public TrackUsersChangesUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UserRepository repository = targetScope.getInstance(UserRepository.class);
    return new TrackUsersChangesUseCase(repository);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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

  /**
   * Lookups begin in the scope passed in, so a child scope can override the repository binding of
   * its parents.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
