/*
 * Constructs CreateNewTempFileUseCase for Toothpick; its single dependency, an AppFilesRepository,
 * is fetched from the scope passed in.
 */
package com.selvevik.domain.app.files.usecase;

import com.selvevik.domain.app.files.AppFilesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class CreateNewTempFileUseCase__Factory implements Factory<CreateNewTempFileUseCase> {

  @Override
  public CreateNewTempFileUseCase createInstance(Scope scope) {
    // The target scope is the incoming scope itself, so lookup starts there rather than in any
    // other scope.
    Scope targetScope = getTargetScope(scope);
    AppFilesRepository appFilesRepository = targetScope.getInstance(AppFilesRepository.class);
		return new CreateNewTempFileUseCase(appFilesRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags are false, so Toothpick is told the class carries no scope, singleton or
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
