/*
 * Gives typed access to the views of the item_block_user layout: an unblock button, a circular
 * avatar image, and title and subtitle text views. inflate creates the layout and passes its root
 * to bind, which looks each view up by ID. bind either returns a binding whose four fields are all
 * non-null or throws naming the first missing view.
 */
package com.selvevik.ui.blacklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.blacklist.R;
import com.selvevik.ui.common.view.CircularImageView;

public final class ItemBlockUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonUnblock;

  @NonNull
  public final CircularImageView imageAvatar;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Private constructor; instances come only from bind after every view has been found.
   */
  private ItemBlockUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonUnblock, @NonNull CircularImageView imageAvatar,
      @NonNull AppCompatTextView textSubtitle, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.buttonUnblock = buttonUnblock;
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
  public static ItemBlockUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated detached and without parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps its return value as the row's own root. When
    // attachToParent is true the row is added with addView instead, which fails if parent is null.
    View root = inflater.inflate(R.layout.item_block_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order: button, avatar, subtitle, title. id always holds the ID being
    // searched, so a break leaves it pointing at the first view that is missing.
    missingId: {
      id = R.id.buttonUnblock;
      MaterialButton buttonUnblock = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnblock == null) {
        break missingId;
      }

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

      // Casting the root assumes the layout's top element is a ConstraintLayout.
      return new ItemBlockUserBinding((ConstraintLayout) rootView, buttonUnblock, imageAvatar,
          textSubtitle, textTitle);
    }
    // Only reachable when a lookup failed; the message carries the resource name of the ID left in
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
