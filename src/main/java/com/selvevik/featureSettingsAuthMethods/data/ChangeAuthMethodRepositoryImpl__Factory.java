/*
 * Builds ChangeAuthMethodRepositoryImpl for the Toothpick injector: createInstance resolves a
 * NetworkSource and an AppInfo from the requesting scope and passes them, in that order, to the
 * constructor. The flag methods all return false, so the repository gets no scope, singleton or
 * releasable marking.
 */
package com.selvevik.featureSettingsAuthMethods.data;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ChangeAuthMethodRepositoryImpl__Factory implements Factory<ChangeAuthMethodRepositoryImpl> {
	@SuppressWarnings("unchecked")
	@Override public ChangeAuthMethodRepositoryImpl createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		// Both lookups use the class as the key; the first argument must stay the NetworkSource
		// and the second the AppInfo to match the constructor.
		com.selvevik.featureSettingsAuthMethods.data.NetworkSource param1 = (com.selvevik.featureSettingsAuthMethods.data.NetworkSource) targetScope.getInstance(com.selvevik.featureSettingsAuthMethods.data.NetworkSource.class);
		com.selvevik.common.AppInfo param2 = (com.selvevik.common.AppInfo) targetScope.getInstance(com.selvevik.common.AppInfo.class);
		return new ChangeAuthMethodRepositoryImpl(param1, param2);
	}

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
