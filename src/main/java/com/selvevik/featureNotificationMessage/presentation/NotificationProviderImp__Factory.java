/*
 * Builds NotificationProviderImp for the Toothpick injector by resolving a Context and a
 * ThemeHelper from the requesting scope and passing them, in that order, to the constructor. Every
 * annotation query returns false, so no scope, singleton or releasable marking applies.
 */
package com.selvevik.featureNotificationMessage.presentation;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class NotificationProviderImp__Factory implements Factory<NotificationProviderImp> {
	@SuppressWarnings("unchecked")
	@Override public NotificationProviderImp createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		android.content.Context param1 = (android.content.Context) targetScope.getInstance(android.content.Context.class);
		com.selvevik.ui.kit.ThemeHelper param2 = (com.selvevik.ui.kit.ThemeHelper) targetScope.getInstance(com.selvevik.ui.kit.ThemeHelper.class);
		return new NotificationProviderImp(param1, param2);
	}

	/**
	 * The target scope is the incoming scope itself, and both lookups run against it.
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
