/*
 * Builds a TfaCodeForSetViewModel for the Toothpick injection library by pulling each constructor
 * argument from the scope it is handed. The code and email arguments are both Strings, so they are
 * told apart only by the qualifier names passed with them. Every other dependency is looked up by
 * class alone. All the annotation flags return false, so Toothpick treats the view model as
 * unscoped and builds a new one on each request.
 */
package com.selvevik.ui.two.factor.authorization.code.set;

import toothpick.Factory;
import toothpick.Scope;

public final class TfaCodeForSetViewModel__Factory implements Factory<com.selvevik.ui.two.factor.authorization.code.set.TfaCodeForSetViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public com.selvevik.ui.two.factor.authorization.code.set.TfaCodeForSetViewModel createInstance(Scope scope) {
    // getTargetScope hands back the given scope unchanged, so every lookup below runs against the
    // caller's own scope.
    Scope targetScope = getTargetScope(scope);
    // A class lookup alone cannot separate two String bindings. The qualifier name picks the one
    // meant here, so swapping the TfaCode and TfaEmail names would quietly swap code and email.
    java.lang.String code = targetScope.getInstance(java.lang.String.class, "com.selvevik.ui.two.factor.authorization.code.qualifier.TfaCode");
    java.lang.String email = targetScope.getInstance(java.lang.String.class, "com.selvevik.ui.two.factor.authorization.code.qualifier.TfaEmail");
    com.selvevik.ui.two.factor.authorization.code.model.Ttl ttl = targetScope.getInstance(com.selvevik.ui.two.factor.authorization.code.model.Ttl.class);
    com.selvevik.domain.two.factor.authorization.usecase.EnableTfaUseCase enableTfaUseCase = targetScope.getInstance(com.selvevik.domain.two.factor.authorization.usecase.EnableTfaUseCase.class);
    com.selvevik.domain.two.factor.authorization.usecase.ResendCodeUseCase resendCodeUseCase = targetScope.getInstance(com.selvevik.domain.two.factor.authorization.usecase.ResendCodeUseCase.class);
    com.selvevik.domain.account.usecase.EnableAccountTfaUseCase enableAccountTfaUseCase = targetScope.getInstance(com.selvevik.domain.account.usecase.EnableAccountTfaUseCase.class);
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // Argument order must follow the constructor exactly: code before email, then ttl, the three
    // use cases, environment and the exception handler.
    return new com.selvevik.ui.two.factor.authorization.code.set.TfaCodeForSetViewModel(code, email, ttl, enableTfaUseCase, resendCodeUseCase, enableAccountTfaUseCase, environment, exceptionHandler);
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  @Override
  public boolean hasReleasableAnnotation() {
    // With no releasable, singleton or scope flags set, Toothpick keeps no instance around between
    // calls.
    return false;
  }
  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
