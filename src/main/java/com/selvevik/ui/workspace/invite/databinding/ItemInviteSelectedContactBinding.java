/*
 * Binds the selected-contact item layout, a FrameLayout root holding an avatar and a name text
 * view. bind looks up the two children by ID and throws, naming the first one absent, when either
 * is missing. rootContactS is the root itself rather than a child.
 */
package com.selvevik.ui.workspace.invite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.common.view.CircularImageView;
import com.selvevik.ui.workspace.invite.R;

public final class ItemInviteSelectedContactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularImageView ivContactAvatar;

  @NonNull
  public final FrameLayout rootContactS;

  @NonNull
  public final AppCompatTextView tvContactName;

  private ItemInviteSelectedContactBinding(@NonNull FrameLayout rootView,
      @NonNull CircularImageView ivContactAvatar, @NonNull FrameLayout rootContactS,
      @NonNull AppCompatTextView tvContactName) {
    this.rootView = rootView;
    this.ivContactAvatar = ivContactAvatar;
    this.rootContactS = rootContactS;
    this.tvContactName = tvContactName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteSelectedContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteSelectedContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that parent
    // while keeping the returned view the item root. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_invite_selected_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteSelectedContactBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its ID for the error message.
    int id;
    // The root cast comes after the avatar lookup, so a missing avatar is reported by its ID even
    // when the root is not a FrameLayout.
    missingId: {
      id = R.id.ivContactAvatar;
      CircularImageView ivContactAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivContactAvatar == null) {
        break missingId;
      }

      // The root itself is stored as rootContactS, so that field and getRoot return the same view.
      FrameLayout rootContactS = (FrameLayout) rootView;

      id = R.id.tvContactName;
      AppCompatTextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      return new ItemInviteSelectedContactBinding((FrameLayout) rootView, ivContactAvatar,
          rootContactS, tvContactName);
    }
    // id holds the ID of the lookup that failed, which is either the avatar or the name view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
