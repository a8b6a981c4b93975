/*
 * Binds item_create_chat_contact, a ConstraintLayout with an avatar, a second image view and two
 * text views, exposing each as a final field. The inflate overloads build the view tree and pass
 * its root to bind. bind finds the four children in a fixed order and constructs the holder only
 * when every lookup succeeds. A missing child raises an exception carrying that child's resource
 * name, so no instance is ever built with a missing view.
 */
package com.selvevik.ui.create.chat.databinding;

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

import com.selvevik.ui.common.view.CircularImageView;
import com.selvevik.ui.create.chat.R;

public final class ItemCreateChatContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView ivContactAvatar;

  @NonNull
  public final AppCompatImageView ivContactSelected;

  @NonNull
  public final AppCompatTextView tvContactFullName;

  @NonNull
  public final AppCompatTextView tvContactJobTitle;

  /**
   * Private, so callers must go through bind or inflate, which guarantee that all four arguments
   * exist in the tree.
   */
  private ItemCreateChatContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView ivContactAvatar,
      @NonNull AppCompatImageView ivContactSelected,
      @NonNull AppCompatTextView tvContactFullName,
      @NonNull AppCompatTextView tvContactJobTitle) {
    this.rootView = rootView;
    this.ivContactAvatar = ivContactAvatar;
    this.ivContactSelected = ivContactSelected;
    this.tvContactFullName = tvContactFullName;
    this.tvContactJobTitle = tvContactJobTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateChatContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so layout parameters declared on the root
    // element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateChatContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false in the inflate call and applied by hand afterwards; bind
    // therefore always receives the inflated row itself rather than the parent.
    View root = inflater.inflate(R.layout.item_create_chat_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateChatContactBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the throw, with id holding that view's
    // resource id. Checking runs ivContactAvatar, ivContactSelected, tvContactFullName,
    // tvContactJobTitle, so with only the last two missing the message reports tvContactFullName.
    missingId: {
      id = R.id.ivContactAvatar;
      CircularImageView ivContactAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivContactAvatar == null) {
        break missingId;
      }

      id = R.id.ivContactSelected;
      AppCompatImageView ivContactSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivContactSelected == null) {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemCreateChatContactBinding((ConstraintLayout) rootView, ivContactAvatar,
          ivContactSelected, tvContactFullName, tvContactJobTitle);
    }
    // The resource name, rather than the raw integer, goes into the message so the missing view
    // can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
