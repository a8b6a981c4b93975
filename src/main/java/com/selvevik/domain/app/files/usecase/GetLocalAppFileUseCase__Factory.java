/*
 * Builds GetLocalAppFileUseCase for Toothpick, taking the AppFilesRepository it needs from the
 * scope that asked for the use case.
 */
package com.selvevik.domain.app.files.usecase;

import com.selvevik.domain.app.files.AppFilesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetLocalAppFileUseCase__Factory implements Factory<GetLocalAppFileUseCase> {

  @Override
  public GetLocalAppFileUseCase createInstance(Scope scope) {
    // getTargetScope returns its argument untouched, so the repository comes from the requesting
    // scope and must be resolvable there.
    Scope targetScope = getTargetScope(scope);
    AppFilesRepository appFilesRepository = targetScope.getInstance(AppFilesRepository.class);
		return new GetLocalAppFileUseCase(appFilesRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With all five flags false, Toothpick treats the class as having no scope, singleton or
   * releasable annotation.
   */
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
}
