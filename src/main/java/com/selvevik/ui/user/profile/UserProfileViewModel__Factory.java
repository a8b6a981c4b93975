/*
 * Builds a UserProfileViewModel for Toothpick from twenty-five scope instances. These are a
 * UserId, an Environment, routers for screens, dialogs, actions and UI events, an exception
 * handler, and use cases for calls, chat state, notifications, clearing history, blocking,
 * contacts, secret chats, avatar history and auto-deletion rules. Each is fetched in
 * constructor-argument order, held as Object, then cast to its declared type and passed by
 * position. All annotation flags return false and getTargetScope returns its argument, so every
 * call creates a new view model in the caller's scope.
 */
package com.selvevik.ui.user.profile;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class UserProfileViewModel__Factory implements Factory<UserProfileViewModel> {

  @Override
  public UserProfileViewModel createInstance(Scope scope) {
    // getTargetScope is the identity here, so all twenty-five lookups resolve from the scope
    // passed in.
    scope = (Scope) getTargetScope(scope);
    // The placeholders are typed Object and start as null. Their types are checked only by the
    // casts in the constructor call.
    Object param1 = null;
    Object param2 = null;
    Object param3 = null;
    Object param4 = null;
    Object param5 = null;
    Object param6 = null;
    Object param7 = null;
    Object param8 = null;
    Object param9 = null;
    Object param10 = null;
    Object param11 = null;
    Object param12 = null;
    Object param13 = null;
    Object param14 = null;
    Object param15 = null;
    Object param16 = null;
    Object param17 = null;
    Object param18 = null;
    Object param19 = null;
    Object param20 = null;
    Object param21 = null;
    Object param22 = null;
    Object param23 = null;
    Object param24 = null;
    
    // UserId and Environment are taken from the scope like any service, so which profile the view
    // model is built for depends on the scope instance handed to this factory.
    param1 = (scope.getInstance(com.selvevik.domain.common.entity.UserId.class));
    param2 = (scope.getInstance(com.selvevik.domain.environment.entity.Environment.class));
    param3 = (scope.getInstance(com.selvevik.domain.chat.state.usecase.GetP2PChatStateUseCase.class));
    param4 = (scope.getInstance(com.selvevik.domain.calls.usecase.CanStartCallUseCase.class));
    param5 = (scope.getInstance(com.selvevik.common.exception.ExceptionHandler.class));
    param6 = (scope.getInstance(com.selvevik.ui.navigation.router.AppScreenRouter.class));
    param7 = (scope.getInstance(com.selvevik.ui.navigation.router.DialogRouter.class));
    param8 = (scope.getInstance(com.selvevik.domain.chat.usecase.GetRequiredChatIdUseCase.class));
    param9 = (scope.getInstance(com.selvevik.ui.navigation.router.ActionRouter.class));
    param10 = (scope.getInstance(com.selvevik.domain.user.usecase.GetUserLinkUseCase.class));
    param11 = (scope.getInstance(com.selvevik.domain.user.usecase.UnblockUserUseCase.class));
    param12 = (scope.getInstance(com.selvevik.domain.user.usecase.BlockUserUseCase.class));
    param13 = (scope.getInstance(com.selvevik.domain.chat.state.usecase.EnableChatNotificationsUseCase.class));
    param14 = (scope.getInstance(com.selvevik.domain.chat.state.usecase.DisableChatNotificationsUseCase.class));
    param15 = (scope.getInstance(com.selvevik.domain.chat.messages.usecase.actions.ClearChatHistoryForEveryoneUseCase.class));
    param16 = (scope.getInstance(com.selvevik.domain.chat.messages.usecase.actions.ClearChatHistoryOnlyForMeUseCase.class));
    param17 = (scope.getInstance(com.selvevik.domain.account.contacts.usecase.AddToContactsUseCase.class));
    param18 = (scope.getInstance(com.selvevik.domain.account.contacts.usecase.RemoveFromContactsUseCase.class));
    param19 = (scope.getInstance(com.selvevik.ui.events.UIEventRouter.class));
    param20 = (scope.getInstance(com.selvevik.domain.environment.chats.usecase.CanCreateSecretP2PUseCase.class));
    param21 = (scope.getInstance(com.selvevik.domain.environment.chats.usecase.GetTrackableSecretP2PChatStateIdUseCase.class));
    param22 = (scope.getInstance(com.selvevik.domain.environment.chats.usecase.CreateSecretP2PUseCase.class));
    param23 = (scope.getInstance(com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase.class));
    param24 = (scope.getInstance(com.selvevik.domain.avatar.history.usecase.CanOpenAvatarHistoryUseCase.class));
    // The twenty-fifth dependency is declared at its lookup instead of with the placeholders
    // above. It is fetched and cast the same way and fills the last constructor argument.
    Object param25 = scope.getInstance(com.selvevik.domain.chat.messages.usecase.rules.CanChangeAutoMessagesDeletionModeUseCase.class);
    // Arguments are matched purely by position. A change to the constructor's parameter list needs
    // the matching lookup and cast here to change with it. A value of the wrong type fails at its
    // cast with ClassCastException when the factory runs.
    UserProfileViewModel userProfileViewModel135 = new com.selvevik.ui.user.profile.UserProfileViewModel((com.selvevik.domain.common.entity.UserId) param1,(com.selvevik.domain.environment.entity.Environment) param2,(com.selvevik.domain.chat.state.usecase.GetP2PChatStateUseCase) param3,(com.selvevik.domain.calls.usecase.CanStartCallUseCase) param4,(com.selvevik.common.exception.ExceptionHandler) param5,(com.selvevik.ui.navigation.router.AppScreenRouter) param6,(com.selvevik.ui.navigation.router.DialogRouter) param7,(com.selvevik.domain.chat.usecase.GetRequiredChatIdUseCase) param8,(com.selvevik.ui.navigation.router.ActionRouter) param9,(com.selvevik.domain.user.usecase.GetUserLinkUseCase) param10,(com.selvevik.domain.user.usecase.UnblockUserUseCase) param11,(com.selvevik.domain.user.usecase.BlockUserUseCase) param12,(com.selvevik.domain.chat.state.usecase.EnableChatNotificationsUseCase) param13,(com.selvevik.domain.chat.state.usecase.DisableChatNotificationsUseCase) param14,(com.selvevik.domain.chat.messages.usecase.actions.ClearChatHistoryForEveryoneUseCase) param15,(com.selvevik.domain.chat.messages.usecase.actions.ClearChatHistoryOnlyForMeUseCase) param16,(com.selvevik.domain.account.contacts.usecase.AddToContactsUseCase) param17,(com.selvevik.domain.account.contacts.usecase.RemoveFromContactsUseCase) param18,(com.selvevik.ui.events.UIEventRouter) param19,(com.selvevik.domain.environment.chats.usecase.CanCreateSecretP2PUseCase) param20,(com.selvevik.domain.environment.chats.usecase.GetTrackableSecretP2PChatStateIdUseCase) param21,(com.selvevik.domain.environment.chats.usecase.CreateSecretP2PUseCase) param22,(com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase) param23,(com.selvevik.domain.avatar.history.usecase.CanOpenAvatarHistoryUseCase) param24,(com.selvevik.domain.chat.messages.usecase.rules.CanChangeAutoMessagesDeletionModeUseCase) param25);
    return userProfileViewModel135;
  }

  /**
   * This flag and the four below are all false, so nothing in this factory asks Toothpick to cache
   * or release the created instance.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  /**
   * The identity return keeps creation in the scope that requested the instance instead of moving
   * it to an annotated ancestor scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
