/*
 * Inflates fragment_workspace_select_members and binds its CoordinatorLayout root with a
 * container, a floating next button and a search toolbar. bind checks those three ids in order,
 * builds the binding when all exist, and otherwise throws a NullPointerException that names the
 * first missing one.
 */
package com.selvevik.ui.create.workspace.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvevik.ui.create.workspace.chat.R;
import com.selvevik.ui.kit.view.SearchToolbar;

public final class FragmentWorkspaceSelectMembersBinding implements ViewBinding {
  /**
   * Private CoordinatorLayout root, matching the cast in bind, and exposed through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout containerSelectUsers;

  @NonNull
  public final FloatingActionButton next;

  @NonNull
  public final SearchToolbar toolbar;

  private FragmentWorkspaceSelectMembersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout containerSelectUsers, @NonNull FloatingActionButton next,
      @NonNull SearchToolbar toolbar) {
    this.rootView = rootView;
    this.containerSelectUsers = containerSelectUsers;
    this.next = next;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkspaceSelectMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkspaceSelectMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true. The inflater only uses the parent for the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_workspace_select_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkspaceSelectMembersBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks here with id set to that view, so only a fully found set reaches the
    // constructor.
    missingId: {
      id = R.id.containerSelectUsers;
      FrameLayout containerSelectUsers = ViewBindings.findChildViewById(rootView, id);
      if (containerSelectUsers == null) {
        break missingId;
      }

      id = R.id.next;
      // Here next is cast to FloatingActionButton, whereas the create forms bind their next id as
      // a MaterialButton; the class must match what this layout declares.
      FloatingActionButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SearchToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a CoordinatorLayout.
      return new FragmentWorkspaceSelectMembersBinding((CoordinatorLayout) rootView,
          containerSelectUsers, next, toolbar);
    }
    // Resolves the missing view's numeric id to its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
