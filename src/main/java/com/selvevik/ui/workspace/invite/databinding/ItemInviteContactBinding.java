/*
 * Binds the contact list item layout, whose ConstraintLayout root carries an avatar and two text
 * views for the full name and job title. inflate expands the layout and passes its root to bind.
 * bind looks up each child by ID and fails with the name of the first one missing. clContact and
 * getRoot return the same root object.
 */
package com.selvevik.ui.workspace.invite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.common.view.CircularImageView;
import com.selvevik.ui.workspace.invite.R;

public final class ItemInviteContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind assigns the root view itself here, so this field refers to the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout clContact;

  @NonNull
  public final CircularImageView ivContactAvatar;

  @NonNull
  public final AppCompatTextView tvContactFullName;

  @NonNull
  public final AppCompatTextView tvContactJobTitle;

  private ItemInviteContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContact, @NonNull CircularImageView ivContactAvatar,
      @NonNull AppCompatTextView tvContactFullName, @NonNull AppCompatTextView tvContactJobTitle) {
    this.rootView = rootView;
    this.clContact = clContact;
    this.ivContactAvatar = ivContactAvatar;
    this.tvContactFullName = tvContactFullName;
    this.tvContactJobTitle = tvContactJobTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done with addView so that bind
    // receives the item root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_invite_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteContactBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its ID for the error message.
    int id;
    missingId: {
      // The root is cast before any lookup, so a layout whose root is not a ConstraintLayout fails
      // with a ClassCastException rather than the missing-view message.
      ConstraintLayout clContact = (ConstraintLayout) rootView;

      // Lookups run in the order avatar, full name, job title. If the avatar is found but the full
      // name is not, id is left at R.id.tvContactFullName and that name reaches the exception.
      id = R.id.ivContactAvatar;
      CircularImageView ivContactAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivContactAvatar == null) {
        break missingId;
      }

      id = R.id.tvContactFullName;
      AppCompatTextView tvContactFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactFullName == null) {
        break missingId;
      }

      id = R.id.tvContactJobTitle;
      AppCompatTextView tvContactJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactJobTitle == null) {
        break missingId;
      }

      return new ItemInviteContactBinding((ConstraintLayout) rootView, clContact, ivContactAvatar,
          tvContactFullName, tvContactJobTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
