/*
 * Holds typed references to the seven child views of the fragment_group_members layout under a
 * ConstraintLayout root: an add-members text view, a no-owner info button and its container, a
 * member list, two text views and a search toolbar. Both inflate methods end in bind, which can
 * also wrap a root that was inflated elsewhere. bind looks the children up one at a time and
 * returns a holder only when all seven are found. Otherwise it throws an exception naming the
 * first missing id.
 */
package com.selvevik.ui.group.members.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.group.members.R;
import com.selvevik.ui.kit.view.SearchToolbar;

public final class FragmentGroupMembersBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buttonAddMembers;

  @NonNull
  public final MaterialButton buttonNoOwnerInfo;

  @NonNull
  public final LinearLayout containerNoOwner;

  @NonNull
  public final RecyclerView recyclerMembers;

  @NonNull
  public final AppCompatTextView textMemberCounts;

  @NonNull
  public final AppCompatTextView textNotFound;

  @NonNull
  public final SearchToolbar toolbar;

  private FragmentGroupMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buttonAddMembers, @NonNull MaterialButton buttonNoOwnerInfo,
      @NonNull LinearLayout containerNoOwner, @NonNull RecyclerView recyclerMembers,
      @NonNull AppCompatTextView textMemberCounts, @NonNull AppCompatTextView textNotFound,
      @NonNull SearchToolbar toolbar) {
    this.rootView = rootView;
    this.buttonAddMembers = buttonAddMembers;
    this.buttonNoOwnerInfo = buttonNoOwnerInfo;
    this.containerNoOwner = containerNoOwner;
    this.recyclerMembers = recyclerMembers;
    this.textMemberCounts = textMemberCounts;
    this.textNotFound = textNotFound;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes have no parent to build params
    // from and are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself; attaching, if asked
    // for, happens below via addView.
    View root = inflater.inflate(R.layout.fragment_group_members, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupMembersBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, id holds its resource id.
    int id;
    missingId: {
      // The lookup order fixes which id is reported: if both recyclerMembers and toolbar are
      // absent, the block breaks at recyclerMembers and that name ends up in the message.
      id = R.id.buttonAddMembers;
      AppCompatTextView buttonAddMembers = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddMembers == null) {
        break missingId;
      }

      id = R.id.buttonNoOwnerInfo;
      MaterialButton buttonNoOwnerInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNoOwnerInfo == null) {
        break missingId;
      }

      id = R.id.containerNoOwner;
      LinearLayout containerNoOwner = ViewBindings.findChildViewById(rootView, id);
      if (containerNoOwner == null) {
        break missingId;
      }

      id = R.id.recyclerMembers;
      RecyclerView recyclerMembers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMembers == null) {
        break missingId;
      }

      id = R.id.textMemberCounts;
      AppCompatTextView textMemberCounts = ViewBindings.findChildViewById(rootView, id);
      if (textMemberCounts == null) {
        break missingId;
      }

      id = R.id.textNotFound;
      AppCompatTextView textNotFound = ViewBindings.findChildViewById(rootView, id);
      if (textNotFound == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SearchToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, else
      // ClassCastException is thrown here.
      return new FragmentGroupMembersBinding((ConstraintLayout) rootView, buttonAddMembers,
          buttonNoOwnerInfo, containerNoOwner, recyclerMembers, textMemberCounts, textNotFound,
          toolbar);
    }
    // id still holds the value assigned just before the failing lookup, and getResourceName turns
    // it into package:type/entry form, for example a name ending in id/textNotFound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
