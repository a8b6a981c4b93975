/*
 * Binds the fragment_share_channel layout, whose only view is a RecyclerView root, so rvChats and
 * getRoot are the same object.
 */
package com.selvevik.featureshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvevik.featureshare.R;

public final class FragmentShareChannelBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvChats;

  private FragmentShareChannelBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvChats) {
    this.rootView = rootView;
    this.rvChats = rvChats;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView rather than the inflater, and requesting it with a null
    // parent throws.
    View root = inflater.inflate(R.layout.fragment_share_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareChannelBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast silently and produce a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with a ClassCastException.
    RecyclerView rvChats = (RecyclerView) rootView;

    return new FragmentShareChannelBinding((RecyclerView) rootView, rvChats);
  }
}
