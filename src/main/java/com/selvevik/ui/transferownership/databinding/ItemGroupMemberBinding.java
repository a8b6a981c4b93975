/*
 * Gives typed access to the views of one group-member row. inflate builds the row from its layout
 * and hands the root to bind, or callers bind a root they already hold. bind uses the root itself
 * as the container field and looks up five children by ID. It returns a holder only when all five
 * exist, and otherwise throws with the first missing ID's resource name. As a result, container
 * and getRoot refer to the same view object.
 */
package com.selvevik.ui.transferownership.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.common.view.CircularImageView;
import com.selvevik.ui.transferownership.R;

public final class ItemGroupMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CircularImageView imageAvatar;

  @NonNull
  public final AppCompatTextView role;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textTitle;

  private ItemGroupMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CircularImageView imageAvatar,
      @NonNull AppCompatTextView role, @NonNull ImageView selectedImage,
      @NonNull AppCompatTextView textSubtitle, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imageAvatar = imageAvatar;
    this.role = role;
    this.selectedImage = selectedImage;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not applied as layout params; a list
    // adapter that needs correct row sizing should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the row root rather than the parent, and bind
    // always receives the row itself.
    View root = inflater.inflate(R.layout.item_group_member, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMemberBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The container is the root itself, not a looked-up child, so the cast runs before any
      // lookup; a root of another type throws ClassCastException before any missing-ID check.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The lookups run in this order, so when several views are missing, the error names the
      // earliest one here.
      id = R.id.imageAvatar;
      CircularImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.role;
      AppCompatTextView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      id = R.id.selectedImage;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      AppCompatTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The same root object fills both the private root field and the public container field.
      return new ItemGroupMemberBinding((ConstraintLayout) rootView, container, imageAvatar, role,
          selectedImage, textSubtitle, textTitle);
    }
    // Reached only by a break; id still holds the failed lookup, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
