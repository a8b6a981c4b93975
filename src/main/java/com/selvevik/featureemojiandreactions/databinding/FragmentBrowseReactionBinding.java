/*
 * Binds the fragment_browse_reaction layout to typed fields. The root is a LinearLayout that holds
 * a reaction TabLayout, a dialog header view and a ViewPager2 for results. Both inflate overloads
 * end in bind, which looks up the three children by ID in a fixed order. It builds the binding
 * only when all three are found and otherwise throws, naming the first ID it could not find.
 */
package com.selvevik.featureemojiandreactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selvevik.featureemojiandreactions.R;

public final class FragmentBrowseReactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tlReactions;

  @NonNull
  public final View vDialogHeader;

  @NonNull
  public final ViewPager2 vpReactionResults;

  private FragmentBrowseReactionBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tlReactions, @NonNull View vDialogHeader,
      @NonNull ViewPager2 vpReactionResults) {
    this.rootView = rootView;
    this.tlReactions = tlReactions;
    this.vDialogHeader = vDialogHeader;
    this.vpReactionResults = vpReactionResults;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseReactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching it, so bind works on a standalone tree. When
    // attachToParent is true the root is then added by hand, so parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.fragment_browse_reaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseReactionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Each lookup stores its ID in id before testing the result, so breaking out leaves id on the
    // missing view. For example, if tlReactions is found but vDialogHeader is not, the message
    // names vDialogHeader and vpReactionResults is never looked up.
    missingId: {
      id = R.id.tlReactions;
      TabLayout tlReactions = ViewBindings.findChildViewById(rootView, id);
      if (tlReactions == null) {
        break missingId;
      }

      id = R.id.vDialogHeader;
      View vDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (vDialogHeader == null) {
        break missingId;
      }

      id = R.id.vpReactionResults;
      ViewPager2 vpReactionResults = ViewBindings.findChildViewById(rootView, id);
      if (vpReactionResults == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentBrowseReactionBinding((LinearLayout) rootView, tlReactions, vDialogHeader,
          vpReactionResults);
    }
    // Turns the numeric ID left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
