/*
 * Supplies Toothpick with GetUsersInContactOrP2PUseCase objects, each built around a
 * GlobalspaceMembersRepository resolved from the requesting scope.
 */
package com.selvevik.domain.globalspace.members.usecase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class GetUsersInContactOrP2PUseCase__Factory implements Factory<GetUsersInContactOrP2PUseCase> {

    @Override
    public GetUsersInContactOrP2PUseCase createInstance(Scope scope) {
        // The single constructor argument is fetched by class from the target scope, which here is
        // the scope given to createInstance.
        return new GetUsersInContactOrP2PUseCase((com.selvevik.domain.globalspace.members.GlobalspaceMembersRepository) getTargetScope(scope).getInstance(com.selvevik.domain.globalspace.members.GlobalspaceMembersRepository.class));
    }

    /**
     * Resolution is not moved to another scope, because no scope annotation is reported.
     */
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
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
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    /**
     * With all flags false, the use case is neither cached nor released by the scope, and each
     * injection gets a new one.
     */
    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
