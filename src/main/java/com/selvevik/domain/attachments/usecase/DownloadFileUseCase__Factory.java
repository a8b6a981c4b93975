/*
 * Supplies Toothpick with DownloadFileUseCase objects, each constructed around a
 * DownloadsRepository resolved from the scope passed to createInstance.
 */
package com.selvevik.domain.attachments.usecase;

import com.selvevik.domain.attachments.DownloadsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class DownloadFileUseCase__Factory implements Factory<DownloadFileUseCase> {

  @Override
  public DownloadFileUseCase createInstance(Scope scope) {
    // The scope is used as given by getTargetScope, so DownloadsRepository must be resolvable from
    // the scope making the request.
    Scope targetScope = getTargetScope(scope);
    DownloadsRepository downloadsRepository = targetScope.getInstance(DownloadsRepository.class);
    return new DownloadFileUseCase(downloadsRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag returns false, so the class reports no singleton, releasable or scope annotation.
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
