/*
 * Wraps the one-to-one chat actions layout, whose root ConstraintLayout also serves as the contact
 * panel, and exposes the close icon and the add and block text views as final fields. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each child in a fixed order and
 * either returns a binding or throws an exception naming the first id it could not find.
 */
package com.selvevik.ui.chat.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.chat.contact.R;

public final class FragmentP2pOpponentActionsBinding implements ViewBinding {
  /**
   * Holds the same object as clContactPanel; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContactPanel;

  @NonNull
  public final AppCompatImageView ivCloseContactPanel;

  @NonNull
  public final AppCompatTextView tvAddToContact;

  @NonNull
  public final AppCompatTextView tvBlockContact;

  private FragmentP2pOpponentActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContactPanel, @NonNull AppCompatImageView ivCloseContactPanel,
      @NonNull AppCompatTextView tvAddToContact, @NonNull AppCompatTextView tvBlockContact) {
    this.rootView = rootView;
    this.clContactPanel = clContactPanel;
    this.ivCloseContactPanel = ivCloseContactPanel;
    this.tvAddToContact = tvAddToContact;
    this.tvBlockContact = tvBlockContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentP2pOpponentActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentP2pOpponentActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply only layout parameters; attaching
    // happens just below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_p2p_opponent_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentP2pOpponentActionsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The panel is the root itself rather than a looked-up child, so it needs no id check; a
      // root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout clContactPanel = (ConstraintLayout) rootView;

      id = R.id.ivCloseContactPanel;
      // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
      // root, so this icon must sit somewhere below it.
      AppCompatImageView ivCloseContactPanel = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseContactPanel == null) {
        break missingId;
      }

      id = R.id.tvAddToContact;
      AppCompatTextView tvAddToContact = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToContact == null) {
        break missingId;
      }

      id = R.id.tvBlockContact;
      AppCompatTextView tvBlockContact = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockContact == null) {
        break missingId;
      }

      return new FragmentP2pOpponentActionsBinding((ConstraintLayout) rootView, clContactPanel,
          ivCloseContactPanel, tvAddToContact, tvBlockContact);
    }
    // Example: if tvAddToContact is absent, id still holds R.id.tvAddToContact and the message
    // names that resource; checks stop at the first gap, so a missing tvBlockContact would go
    // unreported in the same call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
