/*
 * Builds a TfaUpdateEmailViewModel from a Toothpick scope by fetching a named String, a
 * SendCodeForUpdateEmailUseCase and an ExceptionHandler and handing them to the constructor. Every
 * flag method returns false, so nothing here asks for the instance to be cached as a singleton or
 * tied to a scope.
 */
package com.selvevik.ui.two.factor.authorization.email.update;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.two.factor.authorization.usecase.SendCodeForUpdateEmailUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class TfaUpdateEmailViewModel__Factory implements Factory<TfaUpdateEmailViewModel> {

    @Override
    public TfaUpdateEmailViewModel createInstance(Scope scope) {
        // getTargetScope returns its argument, so all three lookups run against the scope the
        // caller passed in.
        Scope targetScope = getTargetScope(scope);
        // The name qualifies the String lookup, so an unnamed String binding in the scope is not
        // used here.
        String codeForUpdate = targetScope.getInstance(String.class, "com.selvevik.ui.two.factor.authorization.email.update.TfaCodeForUpdate");
        SendCodeForUpdateEmailUseCase sendCodeForUpdateEmailUseCase = targetScope.getInstance(SendCodeForUpdateEmailUseCase.class);
        ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
        return new TfaUpdateEmailViewModel(codeForUpdate, sendCodeForUpdateEmailUseCase, exceptionHandler);
    }

    @Override
    public boolean hasReleasableAnnotation() {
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
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
