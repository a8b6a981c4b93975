/*
 * Assembles the view model behind the actions offered for the other participant of a one-to-one
 * chat. Six dependencies are resolved from the scope: the chat state id and state use case, the
 * use cases for blocking, adding to contacts and suppressing the add-to-contacts prompt, and a UI
 * event router. They are fetched one after another and passed straight to the constructor. No
 * scoping or singleton flag is set, so callers get a fresh instance each time.
 */
package com.selvevik.ui.chat.contact;

import com.selvevik.domain.account.contacts.usecase.AddToContactsUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase;
import com.selvevik.domain.common.entity.ChatStateId;
import com.selvevik.domain.user.usecase.BlockUserUseCase;
import com.selvevik.domain.user.usecase.DontAskAnymoreAboutAddingToContactUseCase;
import com.selvevik.ui.events.UIEventRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class P2POpponentActionsViewModel__Factory implements Factory<P2POpponentActionsViewModel> {

  @Override
    public P2POpponentActionsViewModel createInstance(Scope scope) {
    // Resolution happens in the given scope; a missing binding for any of the six types throws
    // from getInstance before later ones are attempted.
    Scope targetScope = getTargetScope(scope);
        ChatStateId chatStateId = targetScope.getInstance(ChatStateId.class);
        GetChatStateUseCase getChatStateUseCase = targetScope.getInstance(GetChatStateUseCase.class);
        BlockUserUseCase blockUserUseCase = targetScope.getInstance(BlockUserUseCase.class);
        AddToContactsUseCase addToContactsUseCase = targetScope.getInstance(AddToContactsUseCase.class);
        DontAskAnymoreAboutAddingToContactUseCase dontAskAnymoreAboutAddingToContactUseCase = targetScope.getInstance(DontAskAnymoreAboutAddingToContactUseCase.class);
        UIEventRouter uiEventRouter = targetScope.getInstance(UIEventRouter.class);
        // The argument order matches the constructor exactly: state id, state use case, block,
        // add, don't-ask, router.
        P2POpponentActionsViewModel p2POpponentActionsViewModel = new P2POpponentActionsViewModel(chatStateId, getChatStateUseCase, blockUserUseCase, addToContactsUseCase, dontAskAnymoreAboutAddingToContactUseCase, uiEventRouter);
        return p2POpponentActionsViewModel;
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

  @Override
    public boolean hasSingletonAnnotation() {
        return false;
      }

  /**
   * Returning the incoming scope unchanged keeps the view model tied to whichever scope requested
   * it.
   */
  @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
      }

}
