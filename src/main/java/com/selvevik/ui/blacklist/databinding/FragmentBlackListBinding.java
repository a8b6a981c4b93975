/*
 * Gives typed access to the views of the fragment_black_list layout. inflate builds the layout and
 * hands its root to bind. bind finds a user list, a no-blocked-users label, a subtitle, a title
 * and a toolbar by ID. Once bind returns, every field holds a non-null view and stays fixed. If
 * any view is absent, construction stops with an exception that names the missing ID.
 */
package com.selvevik.ui.blacklist.databinding;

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

import com.google.android.material.appbar.MaterialToolbar;
import com.selvevik.ui.blacklist.R;

public final class FragmentBlackListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final TextView textNoBlocked;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so the only way in is through bind, which has already checked that each view exists.
   */
  private FragmentBlackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvUsers, @NonNull TextView textNoBlocked,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.rvUsers = rvUsers;
    this.textNoBlocked = textNoBlocked;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. If it were told to attach, it would return the
    // parent rather than the layout root. Attaching is then done by hand with addView, and that
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlackListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes the ID into id before searching. When a check breaks out of the block, id
    // still holds the view that was not found, for example textSubtitle if the list and label were
    // present.
    missingId: {
      id = R.id.rvUsers;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      id = R.id.textNoBlocked;
      TextView textNoBlocked = ViewBindings.findChildViewById(rootView, id);
      if (textNoBlocked == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentBlackListBinding((ConstraintLayout) rootView, rvUsers, textNoBlocked,
          textSubtitle, textTitle, toolbar);
    }
    // Reached only by a break; the failed ID is turned into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
