/*
 * Supplies Toothpick with GetInternalMediaIdUseCase instances, each wrapping an
 * AttachmentRepository resolved from the requesting scope.
 */
package com.selvevik.domain.attachments.usecase;

import com.selvevik.domain.attachments.AttachmentRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetInternalMediaIdUseCase__Factory implements Factory<GetInternalMediaIdUseCase> {

  @Override
  public GetInternalMediaIdUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AttachmentRepository attachmentRepository = targetScope.getInstance(AttachmentRepository.class);
    // A fresh use case is returned per call; only the repository may be shared, depending on how
    // the scope binds AttachmentRepository.
    return new GetInternalMediaIdUseCase(attachmentRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation flags return false, so no singleton, releasable or scope annotation is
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
