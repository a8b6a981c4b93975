/*
 * Binds the page listing unregistered contacts for sending, which adds a permissions button to the
 * same list and empty-state text views used by the registered page. inflate builds the tree and
 * passes it to bind, which looks up four children in a fixed order. Either all four are found and
 * wrapped with the ConstraintLayout root, or an exception names the first one missing.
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

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.chat.contact.send.R;

public final class FragmentUnregisteredContactsForSendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Present only in this layout and not in the registered-contacts one, so the two bindings are
   * not interchangeable even though they share rvContacts and the text ids.
   */
  @NonNull
  public final MaterialButton buttonOpenPermissions;

  @NonNull
  public final RecyclerView rvContacts;

  @NonNull
  public final TextView textEmptyListSubTitle;

  @NonNull
  public final TextView textEmptyListTitle;

  private FragmentUnregisteredContactsForSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonOpenPermissions, @NonNull RecyclerView rvContacts,
      @NonNull TextView textEmptyListSubTitle, @NonNull TextView textEmptyListTitle) {
    this.rootView = rootView;
    this.buttonOpenPermissions = buttonOpenPermissions;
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
  public static FragmentUnregisteredContactsForSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnregisteredContactsForSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is added below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_unregistered_contacts_for_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnregisteredContactsForSendBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The button is checked before the list, so if both are missing the message names
      // buttonOpenPermissions.
      id = R.id.buttonOpenPermissions;
      MaterialButton buttonOpenPermissions = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenPermissions == null) {
        break missingId;
      }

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

      // The root is cast only after all four lookups succeed; a root of another type fails with
      // ClassCastException at this point.
      return new FragmentUnregisteredContactsForSendBinding((ConstraintLayout) rootView,
          buttonOpenPermissions, rvContacts, textEmptyListSubTitle, textEmptyListTitle);
    }
    // Example: if only textEmptyListSubTitle is absent, the block exits at its check, id holds
    // R.id.textEmptyListSubTitle, and the thrown message names that id while textEmptyListTitle is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
