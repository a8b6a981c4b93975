/*
 * Builds a ChangeServerViewModel for Toothpick by resolving four custom-server use cases and the
 * exception handler from the given scope, then calling the constructor in parameter order.
 * getTargetScope returns its argument, and every annotation flag is false, so the view model is
 * neither scoped nor a singleton.
 */
package com.selvevik.ui.change.server;

import toothpick.Factory;
import toothpick.Scope;

public final class ChangeServerViewModel__Factory implements Factory<ChangeServerViewModel> {
  @Override
  public ChangeServerViewModel createInstance(Scope scope) {
    Scope inner = getTargetScope(scope);
    com.selvevik.domain.server.config.usecase.GetCustomServerUseCase getCustomServerUseCase = inner.getInstance(com.selvevik.domain.server.config.usecase.GetCustomServerUseCase.class);
    com.selvevik.domain.server.config.usecase.GetCustomServerAccessCodeUseCase getCustomServerAccessCodeUseCase = inner.getInstance(com.selvevik.domain.server.config.usecase.GetCustomServerAccessCodeUseCase.class);
    com.selvevik.domain.server.config.usecase.SetCustomServerUseCase setCustomServerUseCase = inner.getInstance(com.selvevik.domain.server.config.usecase.SetCustomServerUseCase.class);
    com.selvevik.domain.server.config.usecase.ResetCustomServerUseCase resetCustomServerUseCase = inner.getInstance(com.selvevik.domain.server.config.usecase.ResetCustomServerUseCase.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = inner.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // The four use cases are separate types, so passing them in the wrong order fails to compile;
    // the exception handler comes last here, unlike in the call view model factories.
    return new ChangeServerViewModel(getCustomServerUseCase, getCustomServerAccessCodeUseCase, setCustomServerUseCase, resetCustomServerUseCase, exceptionHandler);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
