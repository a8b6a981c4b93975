/*
 * Produces GetMediaUseCase instances for Toothpick, each constructed around the attachments
 * Repository that the requesting scope resolves.
 */
package com.selvevik.featureattachments.domain;

import com.selvevik.featureattachments.data.Repository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetMediaUseCase__Factory implements Factory<GetMediaUseCase> {
  @Override
  public GetMediaUseCase createInstance(Scope scope) {
    // The scope passed in is the target, so a binding in a child scope overrides one in a parent.
    Scope targetScope = getTargetScope(scope);
    Repository repository = targetScope.getInstance(Repository.class);
    return new GetMediaUseCase(repository);
  }

  /**
   * All flags are false, so Toothpick neither caches nor releases anything.
   */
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
