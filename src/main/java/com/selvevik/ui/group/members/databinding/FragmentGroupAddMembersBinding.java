/*
 * Holds typed references to the three child views of the fragment_group_add_members layout, a
 * frame container, a floating action button and a search toolbar, under a CoordinatorLayout root.
 * Both inflate methods funnel into bind, and bind can also be called on a root that was inflated
 * elsewhere. bind either returns a holder whose fields are all non-null or throws, naming the
 * first child it could not find.
 */
package com.selvevik.ui.group.members.databinding;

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
import com.selvevik.ui.group.members.R;
import com.selvevik.ui.kit.view.SearchToolbar;

public final class FragmentGroupAddMembersBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, which narrows the ViewBinding return
   * type to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout containerSelectUsers;

  @NonNull
  public final FloatingActionButton next;

  @NonNull
  public final SearchToolbar toolbar;

  private FragmentGroupAddMembersBinding(@NonNull CoordinatorLayout rootView,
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
  public static FragmentGroupAddMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupAddMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than the
    // parent, which bind needs; the parent is passed only so that the root gets layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_group_add_members, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupAddMembersBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, id holds its resource id.
    int id;
    missingId: {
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

      // The cast requires the layout's root element to be a CoordinatorLayout; any other root type
      // throws ClassCastException here.
      return new FragmentGroupAddMembersBinding((CoordinatorLayout) rootView,
          containerSelectUsers, next, toolbar);
    }
    // getResourceName gives the full package:type/entry form, so a missing next view yields a
    // message ending in id/next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
