/*
 * Builds a TfaSetEmailViewModel from a Toothpick scope. A String bound under a qualifying name, a
 * SendCodeUseCase and an ExceptionHandler are fetched and passed to the constructor in that order.
 * All annotation flags return false, so no singleton, releasable or scope caching is declared for
 * this type.
 */
package com.selvevik.ui.two.factor.authorization.email.set;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.two.factor.authorization.usecase.SendCodeUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class TfaSetEmailViewModel__Factory implements Factory<TfaSetEmailViewModel> {

    @Override
    public TfaSetEmailViewModel createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The String is matched by type and name together, so only a binding registered under
        // exactly this name supplies it.
        String codeForSet = targetScope.getInstance(String.class, "com.selvevik.ui.two.factor.authorization.email.set.TfaCodeForSetExtra");
        SendCodeUseCase sendCodeUseCase = targetScope.getInstance(SendCodeUseCase.class);
        ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
        return new TfaSetEmailViewModel(codeForSet, sendCodeUseCase, exceptionHandler);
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
