/*
 * Tells the Toothpick injector how to build an AttachFilesViewModel. Every annotation query
 * returns false and getTargetScope returns the scope it is given. So createInstance resolves the
 * use case from the caller's scope and builds a new view model on each call.
 */
package com.selvevik.ui.device.files;

import com.selvevik.domain.chat.messages.usecase.AttachFileUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class AttachFilesViewModel__Factory implements Factory<AttachFilesViewModel> {

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(
      Scope scope) {
    return scope;
  }

  @Override public AttachFilesViewModel createInstance(
      Scope scope) {
    // The use case is resolved from whatever scope the request came through, so that scope or one
    // of its parents must be able to supply AttachFileUseCase.
    AttachFileUseCase attachFileUseCase = getTargetScope(scope).getInstance(AttachFileUseCase.class);
    AttachFilesViewModel attachFilesViewModel = new AttachFilesViewModel(attachFileUseCase);
    return attachFilesViewModel;
  }
}
