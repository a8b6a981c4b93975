/*
 * Gives typed access to the fragment_forward_chats screen: a LinearLayout root holding a
 * space-selector row (llSelectSpace with its image and label), a SearchToolbar and the chats
 * RecyclerView. inflate turns the layout into views and delegates to bind. bind looks up each of
 * the five children by id, in a fixed order. It either returns a binding whose public final fields
 * hold all five views, or throws a NullPointerException naming the first id it could not find.
 */
package com.selvevik.ui.forward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.common.view.RoundedImageView;
import com.selvevik.ui.forward.R;
import com.selvevik.ui.kit.view.SearchToolbar;

/**
 * The binding with R.layout.fragment_forward_chats.
 */
public final class FragmentForwardChatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSelectSpace;

  @NonNull
  public final RoundedImageView rivSelectedSpace;

  @NonNull
  public final RecyclerView rvChats;

  @NonNull
  public final SearchToolbar toolbar;

  @NonNull
  public final TextView tvSelectedSpace;

  private FragmentForwardChatsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSelectSpace, @NonNull RoundedImageView rivSelectedSpace,
      @NonNull RecyclerView rvChats, @NonNull SearchToolbar toolbar,
      @NonNull TextView tvSelectedSpace) {
    this.rootView = rootView;
    this.llSelectSpace = llSelectSpace;
    this.rivSelectedSpace = rivSelectedSpace;
    this.rvChats = rvChats;
    this.toolbar = toolbar;
    this.tvSelectedSpace = tvSelectedSpace;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForwardChatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForwardChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; attaching happens below only on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forward_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForwardChatsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is reassigned before each lookup, so on failure it still names the view that was missing.
    // For example, if rvChats is absent, the block exits with id equal to R.id.rvChats, and
    // toolbar and tvSelectedSpace are never searched.
    missingId: {
      id = R.id.llSelectSpace;
      LinearLayout llSelectSpace = ViewBindings.findChildViewById(rootView, id);
      if (llSelectSpace == null) {
        break missingId;
      }

      id = R.id.rivSelectedSpace;
      RoundedImageView rivSelectedSpace = ViewBindings.findChildViewById(rootView, id);
      if (rivSelectedSpace == null) {
        break missingId;
      }

      id = R.id.rvChats;
      RecyclerView rvChats = ViewBindings.findChildViewById(rootView, id);
      if (rvChats == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SearchToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSelectedSpace;
      TextView tvSelectedSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedSpace == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children are found; a root of another
      // type throws ClassCastException here.
      return new FragmentForwardChatsBinding((LinearLayout) rootView, llSelectSpace,
          rivSelectedSpace, rvChats, toolbar, tvSelectedSpace);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
