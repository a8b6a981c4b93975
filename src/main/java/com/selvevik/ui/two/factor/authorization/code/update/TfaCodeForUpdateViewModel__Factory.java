/*
 * Builds a TfaCodeForUpdateViewModel for the Toothpick injection library from bindings in the
 * scope it is handed. It shares the code, email and Ttl lookups with the set flow, but takes the
 * email-update and resend-for-update use cases and a DialogRouter in place of the enable use cases
 * and Environment. The annotation flags all return false, so each request yields a fresh view
 * model that is not cached.
 */
package com.selvevik.ui.two.factor.authorization.code.update;

import toothpick.Factory;
import toothpick.Scope;

public final class TfaCodeForUpdateViewModel__Factory implements Factory<com.selvevik.ui.two.factor.authorization.code.update.TfaCodeForUpdateViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public com.selvevik.ui.two.factor.authorization.code.update.TfaCodeForUpdateViewModel createInstance(Scope scope) {
    // The target scope is the caller's scope itself, so the bindings must be reachable from there.
    Scope targetScope = getTargetScope(scope);
    // Both Strings come from the same class lookup, told apart only by qualifier name; a wrong or
    // absent qualifier would resolve to a different binding or fail.
    java.lang.String code = targetScope.getInstance(java.lang.String.class, "com.selvevik.ui.two.factor.authorization.code.qualifier.TfaCode");
    java.lang.String email = targetScope.getInstance(java.lang.String.class, "com.selvevik.ui.two.factor.authorization.code.qualifier.TfaEmail");
    com.selvevik.ui.two.factor.authorization.code.model.Ttl ttl = targetScope.getInstance(com.selvevik.ui.two.factor.authorization.code.model.Ttl.class);
    com.selvevik.domain.two.factor.authorization.usecase.UpdateEmailUseCase updateEmailUseCase = targetScope.getInstance(com.selvevik.domain.two.factor.authorization.usecase.UpdateEmailUseCase.class);
    com.selvevik.domain.two.factor.authorization.usecase.ResendCodeForUpdateEmailUseCase resendCodeForUpdateEmailUseCase = targetScope.getInstance(com.selvevik.domain.two.factor.authorization.usecase.ResendCodeForUpdateEmailUseCase.class);
    com.selvevik.ui.navigation.router.DialogRouter dialogRouter = targetScope.getInstance(com.selvevik.ui.navigation.router.DialogRouter.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // The constructor takes code, email, ttl, the two use cases, the router and the handler in
    // exactly this order.
    return new com.selvevik.ui.two.factor.authorization.code.update.TfaCodeForUpdateViewModel(code, email, ttl, updateEmailUseCase, resendCodeForUpdateEmailUseCase, dialogRouter, exceptionHandler);
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  @Override
  public boolean hasReleasableAnnotation() {
    // Returning false here and below means Toothpick neither keeps the instance as a singleton nor
    // binds it to a scope annotation.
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
