/*
 * Binds the item_member_reaction layout. The ConstraintLayout root holds a CircularImageView
 * avatar and title and subtitle text views. Both inflate overloads delegate to bind, which finds
 * the avatar, subtitle and title in that order. It creates the binding only if every child exists
 * and otherwise throws a NullPointerException naming the first absent ID.
 */
package com.selvevik.featureemojiandreactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.featureemojiandreactions.R;
import com.selvevik.ui.common.view.CircularImageView;

public final class ItemMemberReactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView imageAvatar;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textTitle;

  private ItemMemberReactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView imageAvatar, @NonNull AppCompatTextView textSubtitle,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberReactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. attachToParent only triggers a manual addView
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_member_reaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberReactionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Setting id before each lookup means the break carries the ID that failed. For instance, a
    // row with an avatar but no textSubtitle breaks at the second check, textTitle is skipped, and
    // the message names textSubtitle.
    missingId: {
      id = R.id.imageAvatar;
      CircularImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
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

      // Reached only after all three children are found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemMemberReactionBinding((ConstraintLayout) rootView, imageAvatar, textSubtitle,
          textTitle);
    }
    // Resolves the ID that ended the block into its resource name so the exception says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
