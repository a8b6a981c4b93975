/*
 * Toothpick factory for CreateFilesViewModel that takes the use case from the scope it is asked
 * with.
 */
package com.selvevik.ui.edit.image;

import com.selvevik.domain.app.files.usecase.CreateNewTempFileUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class CreateFilesViewModel__Factory implements Factory<CreateFilesViewModel> {
  @Override
  public CreateFilesViewModel createInstance(Scope scope) {
    // The target scope is the calling scope itself, with no scope annotation to redirect it.
    Scope targetScope = getTargetScope(scope);
    return new CreateFilesViewModel(targetScope.getInstance(CreateNewTempFileUseCase.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * These are all false, so an instance is neither a singleton nor releasable, and each request
   * builds a new view model.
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
