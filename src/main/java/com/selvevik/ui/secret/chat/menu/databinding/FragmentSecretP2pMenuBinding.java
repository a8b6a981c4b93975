/*
 * Binds the views of the fragment_secret_p2p_menu layout to typed fields, so callers reach them
 * without repeated lookups. Both inflate overloads inflate the layout, optionally add it to a
 * parent, and then hand the root to bind. bind finds each required child by id and builds the
 * instance through the private constructor. It stops at the first child it cannot find and throws,
 * so an instance only exists when every field is filled. The instance holds no state beyond these
 * view references.
 */
package com.selvevik.ui.secret.chat.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.common.view.CircularImageView;
import com.selvevik.ui.secret.chat.menu.R;

/**
 * Fields are final and set once in the private constructor, and bind is the only caller of that
 * constructor, so every public field refers to a view found under the same root.
 */
public final class FragmentSecretP2pMenuBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout blockAutoDelete;

  @NonNull
  public final LinearLayout blockInfo;

  @NonNull
  public final MaterialButton buttonBack;

  @NonNull
  public final MaterialButton buttonCleanHistory;

  @NonNull
  public final MaterialButton buttonDeleteChat;

  @NonNull
  public final MaterialButton buttonEncryptionKey;

  @NonNull
  public final MaterialButton buttonInfo;

  /**
   * Typed as AppCompatTextView rather than a button, so only TextView and View APIs apply to it.
   */
  @NonNull
  public final AppCompatTextView buttonInfoBlockOk;

  /**
   * A SwitchCompat despite its name, so it carries a checked state rather than acting on a click
   * alone.
   */
  @NonNull
  public final SwitchCompat buttonNotifications;

  @NonNull
  public final MaterialButton buttonPinnedMessages;

  /**
   * A ConstraintLayout Group: setting its visibility or elevation applies to every view it
   * references in the layout, not to a view of its own.
   */
  @NonNull
  public final Group groupActionsWithAccess;

  @NonNull
  public final CircularImageView imageOpponentAvatar;

  @NonNull
  public final AppCompatTextView textMessageLifetime;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vDivider3;

  @NonNull
  public final View vIndicator;

  /**
   * Private, so a binding cannot be built from views that bind has not checked.
   */
  private FragmentSecretP2pMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout blockAutoDelete, @NonNull LinearLayout blockInfo,
      @NonNull MaterialButton buttonBack, @NonNull MaterialButton buttonCleanHistory,
      @NonNull MaterialButton buttonDeleteChat, @NonNull MaterialButton buttonEncryptionKey,
      @NonNull MaterialButton buttonInfo, @NonNull AppCompatTextView buttonInfoBlockOk,
      @NonNull SwitchCompat buttonNotifications, @NonNull MaterialButton buttonPinnedMessages,
      @NonNull Group groupActionsWithAccess, @NonNull CircularImageView imageOpponentAvatar,
      @NonNull AppCompatTextView textMessageLifetime, @NonNull TextView textSubtitle,
      @NonNull TextView textTitle, @NonNull View vDivider1, @NonNull View vDivider2,
      @NonNull View vDivider3, @NonNull View vIndicator) {
    this.rootView = rootView;
    this.blockAutoDelete = blockAutoDelete;
    this.blockInfo = blockInfo;
    this.buttonBack = buttonBack;
    this.buttonCleanHistory = buttonCleanHistory;
    this.buttonDeleteChat = buttonDeleteChat;
    this.buttonEncryptionKey = buttonEncryptionKey;
    this.buttonInfo = buttonInfo;
    this.buttonInfoBlockOk = buttonInfoBlockOk;
    this.buttonNotifications = buttonNotifications;
    this.buttonPinnedMessages = buttonPinnedMessages;
    this.groupActionsWithAccess = groupActionsWithAccess;
    this.imageOpponentAvatar = imageOpponentAvatar;
    this.textMessageLifetime = textMessageLifetime;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vDivider3 = vDivider3;
    this.vIndicator = vIndicator;
  }

  /**
   * Returns the root as ConstraintLayout, a narrower type than the View the interface declares, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentSecretP2pMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecretP2pMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params here.
    // Attaching is done below, so the returned root is the layout's own root view rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_secret_p2p_menu, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout, because of the cast when building, and to contain
   * all 19 views below. Views are looked up in the listed order, and the first one missing decides
   * the error.
   */
  @NonNull
  public static FragmentSecretP2pMenuBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below, with its id.
    int id;
    missingId: {
      // The id is stored before each lookup so that, after a break, it names the view that failed.
      // If blockAutoDelete is found but blockInfo is not, id still holds R.id.blockInfo and the
      // message names blockInfo.
      id = R.id.blockAutoDelete;
      // The result type is inferred from the variable, so a view with this id but of another class
      // fails with ClassCastException rather than a break.
      LinearLayout blockAutoDelete = ViewBindings.findChildViewById(rootView, id);
      if (blockAutoDelete == null) {
        break missingId;
      }

      id = R.id.blockInfo;
      LinearLayout blockInfo = ViewBindings.findChildViewById(rootView, id);
      if (blockInfo == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      MaterialButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonCleanHistory;
      MaterialButton buttonCleanHistory = ViewBindings.findChildViewById(rootView, id);
      if (buttonCleanHistory == null) {
        break missingId;
      }

      id = R.id.buttonDeleteChat;
      MaterialButton buttonDeleteChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteChat == null) {
        break missingId;
      }

      id = R.id.buttonEncryptionKey;
      MaterialButton buttonEncryptionKey = ViewBindings.findChildViewById(rootView, id);
      if (buttonEncryptionKey == null) {
        break missingId;
      }

      id = R.id.buttonInfo;
      MaterialButton buttonInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonInfo == null) {
        break missingId;
      }

      id = R.id.buttonInfoBlockOk;
      AppCompatTextView buttonInfoBlockOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonInfoBlockOk == null) {
        break missingId;
      }

      id = R.id.buttonNotifications;
      SwitchCompat buttonNotifications = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotifications == null) {
        break missingId;
      }

      id = R.id.buttonPinnedMessages;
      MaterialButton buttonPinnedMessages = ViewBindings.findChildViewById(rootView, id);
      if (buttonPinnedMessages == null) {
        break missingId;
      }

      id = R.id.groupActionsWithAccess;
      Group groupActionsWithAccess = ViewBindings.findChildViewById(rootView, id);
      if (groupActionsWithAccess == null) {
        break missingId;
      }

      id = R.id.imageOpponentAvatar;
      CircularImageView imageOpponentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageOpponentAvatar == null) {
        break missingId;
      }

      id = R.id.textMessageLifetime;
      AppCompatTextView textMessageLifetime = ViewBindings.findChildViewById(rootView, id);
      if (textMessageLifetime == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.vDivider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.vDivider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = R.id.vDivider3;
      View vDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider3 == null) {
        break missingId;
      }

      id = R.id.vIndicator;
      View vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      // Reached only when all 19 lookups succeeded.
      return new FragmentSecretP2pMenuBinding((ConstraintLayout) rootView, blockAutoDelete,
          blockInfo, buttonBack, buttonCleanHistory, buttonDeleteChat, buttonEncryptionKey,
          buttonInfo, buttonInfoBlockOk, buttonNotifications, buttonPinnedMessages,
          groupActionsWithAccess, imageOpponentAvatar, textMessageLifetime, textSubtitle, textTitle,
          vDivider1, vDivider2, vDivider3, vIndicator);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
