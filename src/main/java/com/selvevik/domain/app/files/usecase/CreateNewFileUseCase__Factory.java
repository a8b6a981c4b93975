/*
 * Creates CreateNewFileUseCase objects for Toothpick, reading the AppFilesRepository dependency
 * from the requesting scope and constructing a new use case on each call.
 */
package com.selvevik.domain.app.files.usecase;

import com.selvevik.domain.app.files.AppFilesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class CreateNewFileUseCase__Factory implements Factory<CreateNewFileUseCase> {

  @Override
  public CreateNewFileUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AppFilesRepository appFilesRepository = targetScope.getInstance(AppFilesRepository.class);
		// Nothing is cached here, so two requests in one scope yield two distinct use cases, each
		// given whatever repository the scope returns.
		return new CreateNewFileUseCase(appFilesRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every annotation query answers false, so no scope or singleton behaviour is declared for this
   * class.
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
