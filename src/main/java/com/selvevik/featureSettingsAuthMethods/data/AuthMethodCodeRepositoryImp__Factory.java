/*
 * Creates AuthMethodCodeRepositoryImp through its no-argument constructor, so createInstance
 * ignores the scope it receives and resolves nothing. All annotation queries return false, so the
 * repository is marked neither scoped, singleton nor releasable.
 */
package com.selvevik.featureSettingsAuthMethods.data;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class AuthMethodCodeRepositoryImp__Factory implements Factory<AuthMethodCodeRepositoryImp> {
	@SuppressWarnings("unchecked")
	@Override public AuthMethodCodeRepositoryImp createInstance(Scope scope) {
		return new AuthMethodCodeRepositoryImp();
	}

	/**
	 * Required by the Factory interface, but createInstance here never calls it.
	 */
	@Override public Scope getTargetScope(Scope scope) {
		return scope;
	}

	@Override public boolean hasReleasableAnnotation() {
		return false;
	}

	@Override public boolean hasScopeAnnotation() {
		return false;
	}

	@Override public boolean hasProvidesSingletonAnnotation() {
		return false;
	}

	@Override public boolean hasProvidesReleasableAnnotation() {
		return false;
	}

	@Override public boolean hasSingletonAnnotation() {
		return false;
	}
}
