/*
 * Creates OldAuthMethodsRepositoryImpl with its no-argument constructor; createInstance neither
 * reads the scope nor resolves any dependency. Each annotation query returns false, so the
 * instance is marked neither scoped, singleton nor releasable.
 */
package com.selvevik.featureSettingsAuthMethods.data;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class OldAuthMethodsRepositoryImpl__Factory implements Factory<OldAuthMethodsRepositoryImpl> {
	@SuppressWarnings("unchecked")
	@Override public OldAuthMethodsRepositoryImpl createInstance(Scope scope) {
		return new OldAuthMethodsRepositoryImpl();
	}

	/**
	 * Present only to satisfy the Factory contract; createInstance never calls it.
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
