/*
 * Binds the fragment_browse_reaction_member layout. Its root is itself the RecyclerView of
 * reaction members, so bind needs no child lookup, and getRoot and rvReactionMembers return the
 * same view.
 */
package com.selvevik.featureemojiandreactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvevik.featureemojiandreactions.R;

public final class FragmentBrowseReactionMemberBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvReactionMembers;

  private FragmentBrowseReactionMemberBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvReactionMembers) {
    this.rootView = rootView;
    this.rvReactionMembers = rvReactionMembers;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseReactionMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseReactionMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching it. When attachToParent is true the root is added
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_browse_reaction_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseReactionMemberBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null root is rejected here with an exception that
    // carries the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the list, so this cast throws ClassCastException if the supplied view is
    // not a RecyclerView.
    RecyclerView rvReactionMembers = (RecyclerView) rootView;

    return new FragmentBrowseReactionMemberBinding((RecyclerView) rootView, rvReactionMembers);
  }
}
