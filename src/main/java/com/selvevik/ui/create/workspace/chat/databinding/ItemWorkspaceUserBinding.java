/*
 * Binds item_workspace_user, a LinearLayout row with an avatar, a job title, a name and a
 * selection marker image. inflate builds the row from the layout resource, and bind checks all
 * four children in order before passing them to the private constructor. The fields never change
 * after that, so a holder keeps pointing at the same views for as long as the row view is reused.
 */
package com.selvevik.ui.create.workspace.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.common.view.CircularImageView;
import com.selvevik.ui.create.workspace.chat.R;

public final class ItemWorkspaceUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView avatar;

  @NonNull
  public final AppCompatTextView jobTitle;

  @NonNull
  public final AppCompatTextView name;

  /**
   * An image view rather than a checkable widget, so any selected state must be shown by changing
   * its image or visibility.
   */
  @NonNull
  public final AppCompatImageView selected;

  /**
   * Reached only from bind once every lookup has returned a view.
   */
  private ItemWorkspaceUserBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView avatar, @NonNull AppCompatTextView jobTitle,
      @NonNull AppCompatTextView name, @NonNull AppCompatImageView selected) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.jobTitle = jobTitle;
    this.name = name;
    this.selected = selected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkspaceUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, provides layout params for the root; addView runs only when
   * attachToParent is true and then throws on a null parent.
   */
  @NonNull
  public static ItemWorkspaceUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_workspace_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkspaceUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go avatar, jobTitle, name, selected, and id is set just before each one; e.g. if
    // only selected is absent, the first three succeed and id is R.id.selected at the break.
    missingId: {
      id = R.id.avatar;
      CircularImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.jobTitle;
      AppCompatTextView jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selected;
      AppCompatImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ItemWorkspaceUserBinding((LinearLayout) rootView, avatar, jobTitle, name, selected);
    }
    // The name reported is that of the first missing view, because lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
