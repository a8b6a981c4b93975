/*
 * Makes CancelFileDownloadUseCase instances for Toothpick, resolving a DownloadsRepository from
 * the requesting scope and passing it to the constructor.
 */
package com.selvevik.domain.attachments.usecase;

import com.selvevik.domain.attachments.DownloadsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class CancelFileDownloadUseCase__Factory implements Factory<CancelFileDownloadUseCase> {

  @Override
  public CancelFileDownloadUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DownloadsRepository downloadsRepository = targetScope.getInstance(DownloadsRepository.class);
    // Each call returns a separate use case; any sharing of download state would have to come
    // through the repository the scope supplies.
    return new CancelFileDownloadUseCase(downloadsRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation flags answer false, so no scope, singleton or releasable annotation is
   * declared.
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
