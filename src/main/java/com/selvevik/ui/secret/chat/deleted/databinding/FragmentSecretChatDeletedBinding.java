/*
 * Keeps typed references to the five views of the deleted-secret-chat screen layout, rooted in a
 * ConstraintLayout. Inflation goes through bind, which fetches each child by id in field order and
 * constructs the holder only after all five are found. A missing view ends the search at once and
 * surfaces as a NullPointerException naming that id, so mismatches between layout and holder show
 * up on first bind.
 */
package com.selvevik.ui.secret.chat.deleted.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.common.view.CircularImageView;
import com.selvevik.ui.secret.chat.deleted.R;

public final class FragmentSecretChatDeletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonBack;

  @NonNull
  public final MaterialButton buttonClose;

  /**
   * If the view under R.id.imageOpponentAvatar is not a CircularImageView, the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final CircularImageView imageOpponentAvatar;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private FragmentSecretChatDeletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonBack, @NonNull MaterialButton buttonClose,
      @NonNull CircularImageView imageOpponentAvatar, @NonNull TextView textSubtitle,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonClose = buttonClose;
    this.imageOpponentAvatar = imageOpponentAvatar;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecretChatDeletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent, the root is neither attached nor given parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecretChatDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the optional attach happens by hand, so bind always
    // receives the freshly inflated root.
    View root = inflater.inflate(R.layout.fragment_secret_chat_deleted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecretChatDeletedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup so the failure path after the block knows which view was
      // missing.
      id = R.id.buttonBack;
      MaterialButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.imageOpponentAvatar;
      CircularImageView imageOpponentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageOpponentAvatar == null) {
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

      // The cast fails with ClassCastException if the bound root is not a ConstraintLayout.
      return new FragmentSecretChatDeletedBinding((ConstraintLayout) rootView, buttonBack,
          buttonClose, imageOpponentAvatar, textSubtitle, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
