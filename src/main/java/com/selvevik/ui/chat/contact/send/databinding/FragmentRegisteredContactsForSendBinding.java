/*
 * Binds the page listing registered contacts for sending, made of a ConstraintLayout root, a
 * RecyclerView of contacts and two text views for the empty-list title and subtitle. inflate
 * builds the tree and passes it to bind, which looks up the three children in order. A binding is
 * returned only when all three are found; otherwise an exception names the first missing id.
 */
package com.selvevik.ui.chat.contact.send.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.chat.contact.send.R;

public final class FragmentRegisteredContactsForSendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvContacts;

  /**
   * Both empty-list text views are always present in a successful binding, so hiding or showing
   * them is up to the caller.
   */
  @NonNull
  public final TextView textEmptyListSubTitle;

  @NonNull
  public final TextView textEmptyListTitle;

  private FragmentRegisteredContactsForSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvContacts, @NonNull TextView textEmptyListSubTitle,
      @NonNull TextView textEmptyListTitle) {
    this.rootView = rootView;
    this.rvContacts = rvContacts;
    this.textEmptyListSubTitle = textEmptyListSubTitle;
    this.textEmptyListTitle = textEmptyListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisteredContactsForSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisteredContactsForSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at this point; a true attachToParent with a
    // null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_registered_contacts_for_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisteredContactsForSendBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The list is looked up first, so it is the one reported if it and a text view are both
      // missing.
      id = R.id.rvContacts;
      RecyclerView rvContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvContacts == null) {
        break missingId;
      }

      id = R.id.textEmptyListSubTitle;
      TextView textEmptyListSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyListSubTitle == null) {
        break missingId;
      }

      id = R.id.textEmptyListTitle;
      TextView textEmptyListTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyListTitle == null) {
        break missingId;
      }

      // The root cast comes last, after every child has been found.
      return new FragmentRegisteredContactsForSendBinding((ConstraintLayout) rootView, rvContacts,
          textEmptyListSubTitle, textEmptyListTitle);
    }
    // Example: if textEmptyListTitle is the only missing view, id still holds
    // R.id.textEmptyListTitle from the last assignment, and getResourceName turns it into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
