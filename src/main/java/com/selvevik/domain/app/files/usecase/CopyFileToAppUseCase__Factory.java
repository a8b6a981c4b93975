/*
 * Supplies Toothpick with new CopyFileToAppUseCase instances, each built around an
 * AppFilesRepository resolved from the scope that requests it.
 */
package com.selvevik.domain.app.files.usecase;

import com.selvevik.domain.app.files.AppFilesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class CopyFileToAppUseCase__Factory implements Factory<CopyFileToAppUseCase> {

  @Override
  public CopyFileToAppUseCase createInstance(Scope scope) {
    // getTargetScope hands back the caller's scope, so the repository is resolved from that same
    // scope and AppFilesRepository must be obtainable there.
    Scope targetScope = getTargetScope(scope);
    AppFilesRepository appFilesRepository = targetScope.getInstance(AppFilesRepository.class);
		return new CopyFileToAppUseCase(appFilesRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation flags report false, telling Toothpick the use case declares no scope,
   * singleton or releasable annotation.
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
