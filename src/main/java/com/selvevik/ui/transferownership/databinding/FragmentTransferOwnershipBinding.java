/*
 * Gives typed access to the views of the transfer-ownership screen layout, so callers use fields
 * instead of repeated ID lookups. Callers either inflate the layout, optionally attaching it to a
 * parent, or pass an already inflated root to bind. Both paths end in bind, which looks up six
 * child views by ID in a fixed order. It builds the holder only when every one is found, and
 * otherwise throws an exception naming the first missing ID.
 */
package com.selvevik.ui.transferownership.databinding;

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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvevik.ui.kit.view.SearchToolbar;
import com.selvevik.ui.transferownership.R;

public final class FragmentTransferOwnershipBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton done;

  @NonNull
  public final RecyclerView members;

  @NonNull
  public final SearchToolbar searchToobar;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubTitleEmpty;

  private FragmentTransferOwnershipBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton done, @NonNull RecyclerView members,
      @NonNull SearchToolbar searchToobar, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvSubTitle, @NonNull TextView tvSubTitleEmpty) {
    this.rootView = rootView;
    this.done = done;
    this.members = members;
    this.searchToobar = searchToobar;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvSubTitleEmpty = tvSubTitleEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferOwnershipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout attributes are not turned into layout params,
    // and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferOwnershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the inflated root itself, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.fragment_transfer_ownership, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferOwnershipBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first null lookup breaks out of this labeled block, which skips the constructor and
    // leaves id set to the view that was not found.
    missingId: {
      id = R.id.done;
      FloatingActionButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.members;
      RecyclerView members = ViewBindings.findChildViewById(rootView, id);
      if (members == null) {
        break missingId;
      }

      id = R.id.searchToobar;
      SearchToolbar searchToobar = ViewBindings.findChildViewById(rootView, id);
      if (searchToobar == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitleEmpty;
      TextView tvSubTitleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleEmpty == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast needs the root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new FragmentTransferOwnershipBinding((ConstraintLayout) rootView, done, members,
          searchToobar, tvEmptyTitle, tvSubTitle, tvSubTitleEmpty);
    }
    // Turns the numeric ID into its resource name, so a missing members view gives a message
    // ending in id/members.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
