/*
 * Supplies RemoveCurrentWorkspaceNotificationsUseCase instances to the Toothpick injector.
 * createInstance takes the scope from getTargetScope, looks up the NotificationRepository there
 * and hands it to the use case's constructor. Every annotation query returns false, so the factory
 * marks the result as neither scoped, singleton nor releasable.
 */
package com.selvevik.featureNotificationMessage.domain;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class RemoveCurrentWorkspaceNotificationsUseCase__Factory implements Factory<RemoveCurrentWorkspaceNotificationsUseCase> {
	@SuppressWarnings("unchecked")
	@Override public RemoveCurrentWorkspaceNotificationsUseCase createInstance(Scope scope) {
		// getTargetScope returns its argument, so the repository comes from the same scope that
		// asked for the use case.
		Scope targetScope = getTargetScope(scope);
		com.selvevik.featureNotificationMessage.data.NotificationRepository param1 = (com.selvevik.featureNotificationMessage.data.NotificationRepository) targetScope.getInstance(com.selvevik.featureNotificationMessage.data.NotificationRepository.class);
		return new RemoveCurrentWorkspaceNotificationsUseCase(param1);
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
