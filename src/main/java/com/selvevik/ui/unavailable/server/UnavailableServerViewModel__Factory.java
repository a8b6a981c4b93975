/*
 * Builds an UnavailableServerViewModel from a Toothpick scope. It fetches three use cases by type,
 * two for unavailable-server state and one for network availability, and passes them to the
 * constructor in that order. No named bindings are involved, and every flag method returns false,
 * so no singleton, releasable or scope caching is declared.
 */
package com.selvevik.ui.unavailable.server;

import com.selvevik.domain.network.availability.usecase.GetNetworkAvailabilityUseCase;
import com.selvevik.domain.unavailable.server.usecase.GetUnavailableServerStateOnceUseCase;
import com.selvevik.domain.unavailable.server.usecase.GetUnavailableServerStateUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class UnavailableServerViewModel__Factory implements Factory<UnavailableServerViewModel> {

    @Override
    public UnavailableServerViewModel createInstance(Scope scope) {
        // getTargetScope returns its argument, so each lookup runs in the scope the caller passed
        // in.
        Scope targetScope = getTargetScope(scope);
        GetUnavailableServerStateUseCase getUnavailableServerStateUseCase = targetScope.getInstance(GetUnavailableServerStateUseCase.class);
        GetUnavailableServerStateOnceUseCase getUnavailableServerStateOnceUseCase = targetScope.getInstance(GetUnavailableServerStateOnceUseCase.class);
        GetNetworkAvailabilityUseCase getNetworkAvailabilityUseCase = targetScope.getInstance(GetNetworkAvailabilityUseCase.class);
        // Each argument has its own type, so a mismatch with the constructor's parameter order
        // fails to compile.
        return new UnavailableServerViewModel(getUnavailableServerStateUseCase, getUnavailableServerStateOnceUseCase, getNetworkAvailabilityUseCase);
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
