/*
 * Holds typed references to the views of the fragment_add_members layout: a FrameLayout container,
 * a next floating action button and a SearchToolbar, under a CoordinatorLayout root. inflate
 * builds the layout and hands its root to bind. bind looks up each view once and returns a binding
 * whose public fields are all non-null, or throws naming the first view it could not find.
 */
package com.selvevik.ui.create.chat.databinding;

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
import com.selvevik.ui.create.chat.R;
import com.selvevik.ui.kit.view.SearchToolbar;

public final class FragmentAddMembersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout containerSelectUsers;

  @NonNull
  public final FloatingActionButton next;

  @NonNull
  public final SearchToolbar toolbar;

  private FragmentAddMembersBinding(@NonNull CoordinatorLayout rootView,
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
  public static FragmentAddMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params. Adding is
    // done explicitly next, so passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_add_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddMembersBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in field order; if both next and toolbar are absent, only next is reported,
      // because the first break skips the rest.
      id = R.id.containerSelectUsers;
      FrameLayout containerSelectUsers = ViewBindings.findChildViewById(rootView, id);
      if (containerSelectUsers == null) {
        break missingId;
      }

      id = R.id.next;
      FloatingActionButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SearchToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only after all three lookups pass, so a missing child is
      // reported before a wrong root type would raise ClassCastException.
      return new FragmentAddMembersBinding((CoordinatorLayout) rootView, containerSelectUsers, next,
          toolbar);
    }
    // id is left at the id that failed, and getResourceName turns it into its full
    // package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
