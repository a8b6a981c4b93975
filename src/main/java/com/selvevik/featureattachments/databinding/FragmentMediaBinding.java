/*
 * Binds the fragment_media layout, whose root view is the RecyclerView. rvMediaAttachments and
 * getRoot therefore refer to one object. bind does no id lookup; it only rejects null and casts
 * the root.
 */
package com.selvevik.featureattachments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvevik.featureattachments.R;

public final class FragmentMediaBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvMediaAttachments;

  private FragmentMediaBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvMediaAttachments) {
    this.rootView = rootView;
    this.rvMediaAttachments = rvMediaAttachments;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the view passed to bind is the RecyclerView itself and
    // not the parent. Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaBinding bind(@NonNull View rootView) {
    // The check is still needed under @NonNull, since that annotation does not stop a null coming
    // from Java callers. The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // A root of any other type makes this cast throw ClassCastException. rvMediaAttachments and
    // rootView are the same reference.
    RecyclerView rvMediaAttachments = (RecyclerView) rootView;

    return new FragmentMediaBinding((RecyclerView) rootView, rvMediaAttachments);
  }
}
