/*
 * Creates GetDownloadsStateUseCase for Toothpick, fetching a DownloadsRepository from the
 * requesting scope and wrapping it in a new use case on every call.
 */
package com.selvevik.domain.attachments.usecase;

import com.selvevik.domain.attachments.DownloadsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetDownloadsStateUseCase__Factory implements Factory<GetDownloadsStateUseCase> {

  @Override
  public GetDownloadsStateUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DownloadsRepository downloadsRepository = targetScope.getInstance(DownloadsRepository.class);
		// Instances are never reused here; whether two use cases observe the same downloads
		// depends on whether the scope returns the same repository.
		return new GetDownloadsStateUseCase(downloadsRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation queries report false, so no scope or singleton behaviour is declared.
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
