/*
 * Builds NotificationBuilderImp for the Toothpick injector. createInstance resolves six
 * dependencies from the requesting scope, each by its class, and passes them positionally to the
 * constructor. The flag methods all return false, so the builder is marked neither scoped,
 * singleton nor releasable.
 */
package com.selvevik.featureNotificationMessage.presentation;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class NotificationBuilderImp__Factory implements Factory<NotificationBuilderImp> {
	@SuppressWarnings("unchecked")
	@Override public NotificationBuilderImp createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		// The lookups follow the constructor's parameter order: Context, NotificationProvider,
		// ScreenIntentsProvider, UserDBSource, ThemeHelper, then ActiveEnvironmentDataSource;
		// adding or reordering a constructor parameter means changing this list and the
		// constructor call below together.
		android.content.Context param1 = (android.content.Context) targetScope.getInstance(android.content.Context.class);
		com.selvevik.featureNotificationMessage.presentation.NotificationProvider param2 = (com.selvevik.featureNotificationMessage.presentation.NotificationProvider) targetScope.getInstance(com.selvevik.featureNotificationMessage.presentation.NotificationProvider.class);
		com.selvevik.ui.navigation.router.ScreenIntentsProvider param3 = (com.selvevik.ui.navigation.router.ScreenIntentsProvider) targetScope.getInstance(com.selvevik.ui.navigation.router.ScreenIntentsProvider.class);
		com.selvevik.data.db.app.source.user.UserDBSource param4 = (com.selvevik.data.db.app.source.user.UserDBSource) targetScope.getInstance(com.selvevik.data.db.app.source.user.UserDBSource.class);
		com.selvevik.ui.kit.ThemeHelper param5 = (com.selvevik.ui.kit.ThemeHelper) targetScope.getInstance(com.selvevik.ui.kit.ThemeHelper.class);
		com.selvevik.data.environment.source.ActiveEnvironmentDataSource param6 = (com.selvevik.data.environment.source.ActiveEnvironmentDataSource) targetScope.getInstance(com.selvevik.data.environment.source.ActiveEnvironmentDataSource.class);
		return new NotificationBuilderImp(param1, param2, param3, param4, param5, param6);
	}

	/**
	 * Returns the scope unchanged, so all six lookups run against the scope that requested the
	 * builder.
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
