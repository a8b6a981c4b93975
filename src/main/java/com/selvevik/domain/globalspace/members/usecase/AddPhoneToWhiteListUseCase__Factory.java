/*
 * Lets Toothpick build an AddPhoneToWhiteListUseCase, taking its GlobalspaceMembersRepository from
 * the scope that asks for it and passing that repository into the constructor.
 */
package com.selvevik.domain.globalspace.members.usecase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class AddPhoneToWhiteListUseCase__Factory implements Factory<AddPhoneToWhiteListUseCase> {

    @Override
    public AddPhoneToWhiteListUseCase createInstance(Scope scope) {
        // The repository is looked up by its class in the target scope, so whichever
        // GlobalspaceMembersRepository binding that scope resolves is the one used.
        return new AddPhoneToWhiteListUseCase((com.selvevik.domain.globalspace.members.GlobalspaceMembersRepository) getTargetScope(scope).getInstance(com.selvevik.domain.globalspace.members.GlobalspaceMembersRepository.class));
    }

    /**
     * No scope annotation is reported, so resolution happens in the scope passed in.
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
     * Since the singleton flag is false, each request calls createInstance and gets a fresh use
     * case.
     */
    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
