/*
 * Binds the chat-search screen layout to typed fields: inflate builds the view tree from its
 * layout resource, optionally adds it to a parent, then bind fetches the category tab strip, the
 * search toolbar, the message label and the results pager by id. The ConstraintLayout root and
 * those four views are held in final fields, so a caller can reach them without further lookups.
 */
package com.selvevik.ui.chat.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selvevik.ui.chat.search.R;
import com.selvevik.ui.kit.view.SearchToolbar;

public final class FragmentChatSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tlCategories;

  @NonNull
  public final SearchToolbar toolbar;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final ViewPager2 vpResults;

  private FragmentChatSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tlCategories, @NonNull SearchToolbar toolbar, @NonNull TextView tvMessage,
      @NonNull ViewPager2 vpResults) {
    this.rootView = rootView;
    this.tlCategories = tlCategories;
    this.toolbar = toolbar;
    this.tvMessage = tvMessage;
    this.vpResults = vpResults;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false makes inflate return the layout root rather than the parent, which
    // bind needs for its lookups and cast; adding it by hand afterwards means a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Views are checked in field order; if, say, toolbar is absent, id still holds the toolbar id
    // at the break, so the error names toolbar and tvMessage and vpResults are not searched.
    missingId: {
      id = R.id.tlCategories;
      TabLayout tlCategories = ViewBindings.findChildViewById(rootView, id);
      if (tlCategories == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SearchToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.vpResults;
      ViewPager2 vpResults = ViewBindings.findChildViewById(rootView, id);
      if (vpResults == null) {
        break missingId;
      }

      // This cast holds only while the layout's root element is a ConstraintLayout.
      return new FragmentChatSearchBinding((ConstraintLayout) rootView, tlCategories, toolbar,
          tvMessage, vpResults);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
