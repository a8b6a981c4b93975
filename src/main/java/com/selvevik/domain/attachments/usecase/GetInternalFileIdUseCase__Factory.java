/*
 * Builds GetInternalFileIdUseCase for Toothpick, obtaining its AttachmentRepository from the scope
 * that requested the use case.
 */
package com.selvevik.domain.attachments.usecase;

import com.selvevik.domain.attachments.AttachmentRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetInternalFileIdUseCase__Factory implements Factory<GetInternalFileIdUseCase> {

  @Override
  public GetInternalFileIdUseCase createInstance(Scope scope) {
    // getTargetScope passes the caller's scope straight back, so AttachmentRepository is looked up
    // in that same scope.
    Scope targetScope = getTargetScope(scope);
    AttachmentRepository attachmentRepository = targetScope.getInstance(AttachmentRepository.class);
    return new GetInternalFileIdUseCase(attachmentRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With every flag false, Toothpick sees no scope, singleton or releasable annotation on the
   * class, and each call constructs a new object.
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
