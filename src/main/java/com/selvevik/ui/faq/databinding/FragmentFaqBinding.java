/*
 * Turns the fragment_faq layout into typed fields for its progress container and WebView. inflate
 * builds the view tree and hands its root to bind, which finds each required child by ID in order
 * and wraps them with the root, or throws naming the first one missing.
 */
package com.selvevik.ui.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.faq.R;

public final class FragmentFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final WebView webview;

  private FragmentFaqBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llProgress,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.llProgress = llProgress;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so attachment is decided below, while parent still supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.fragment_faq, parent, false);
    // A true flag needs a non-null parent; the one-argument inflate passes null with false, so it
    // never gets here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqBinding bind(@NonNull View rootView) {
    // On the first missing view, falls through to report its resource name.
    int id;
    missingId: {
      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentFaqBinding((ConstraintLayout) rootView, llProgress, webview);
    }
    // id holds the lookup that failed: if llProgress is found but webview is not, the message
    // names the webview ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
