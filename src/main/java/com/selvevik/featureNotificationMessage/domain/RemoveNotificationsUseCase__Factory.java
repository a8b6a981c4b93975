/*
 * Supplies RemoveNotificationsUseCase instances to the Toothpick injector by resolving one
 * NotificationRepository from the requesting scope and passing it to the constructor. The five
 * flag methods all return false, so nothing marks the instance as scoped, singleton or releasable.
 */
package com.selvevik.featureNotificationMessage.domain;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class RemoveNotificationsUseCase__Factory implements Factory<RemoveNotificationsUseCase> {
	@SuppressWarnings("unchecked")
	@Override public RemoveNotificationsUseCase createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		com.selvevik.featureNotificationMessage.data.NotificationRepository param1 = (com.selvevik.featureNotificationMessage.data.NotificationRepository) targetScope.getInstance(com.selvevik.featureNotificationMessage.data.NotificationRepository.class);
		return new RemoveNotificationsUseCase(param1);
	}

	/**
	 * Returning the incoming scope unchanged means createInstance resolves its dependency in the
	 * scope where the request was made.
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
