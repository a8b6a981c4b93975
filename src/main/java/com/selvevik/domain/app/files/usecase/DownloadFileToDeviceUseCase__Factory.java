/*
 * Produces DownloadFileToDeviceUseCase instances for Toothpick by pulling an AppFilesRepository
 * out of the calling scope and handing it to the constructor.
 */
package com.selvevik.domain.app.files.usecase;

import com.selvevik.domain.app.files.AppFilesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class DownloadFileToDeviceUseCase__Factory implements Factory<DownloadFileToDeviceUseCase> {

  @Override
  public DownloadFileToDeviceUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AppFilesRepository appFilesRepository = targetScope.getInstance(AppFilesRepository.class);
		// A new use case is created on every call; only the repository reference may be shared
		// between instances, depending on how the scope binds it.
		return new DownloadFileToDeviceUseCase(appFilesRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Each annotation check returns false, so no singleton, releasable or scope annotation is
   * reported.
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
