/*
 * Holds typed references to the four fragment containers of the chat screen layout: a FrameLayout
 * root with bottom, center, hover and top block containers. Callers either inflate the layout
 * through one of the inflate overloads, which both end in bind, or call bind on a view that is
 * already inflated. bind looks up each container and only then calls the private constructor, so
 * every field is set once and is never null.
 */
package com.selvevik.ui.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.chat.R;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView bottomBlockContainer;

  @NonNull
  public final FragmentContainerView centerBlockContainer;

  @NonNull
  public final FragmentContainerView hoverBlockContainer;

  @NonNull
  public final FragmentContainerView topBlockContainer;

  private FragmentChatBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView bottomBlockContainer,
      @NonNull FragmentContainerView centerBlockContainer,
      @NonNull FragmentContainerView hoverBlockContainer,
      @NonNull FragmentContainerView topBlockContainer) {
    this.rootView = rootView;
    this.bottomBlockContainer = bottomBlockContainer;
    this.centerBlockContainer = centerBlockContainer;
    this.hoverBlockContainer = hoverBlockContainer;
    this.topBlockContainer = topBlockContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that match it. Attaching is
    // always left to the next step, so when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so on a break it names the first missing view.
    // Lookups run bottom, center, hover, top, so a layout missing both center and top reports the
    // center ID.
    missingId: {
      id = R.id.bottomBlockContainer;
      FragmentContainerView bottomBlockContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlockContainer == null) {
        break missingId;
      }

      id = R.id.centerBlockContainer;
      FragmentContainerView centerBlockContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerBlockContainer == null) {
        break missingId;
      }

      id = R.id.hoverBlockContainer;
      FragmentContainerView hoverBlockContainer = ViewBindings.findChildViewById(rootView, id);
      if (hoverBlockContainer == null) {
        break missingId;
      }

      id = R.id.topBlockContainer;
      FragmentContainerView topBlockContainer = ViewBindings.findChildViewById(rootView, id);
      if (topBlockContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a FrameLayout.
      return new FragmentChatBinding((FrameLayout) rootView, bottomBlockContainer,
          centerBlockContainer, hoverBlockContainer, topBlockContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
