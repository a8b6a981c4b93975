/*
 * Binds the main-screen layout: a FrameLayout root holding a PaddedCircularImageView, three
 * MaterialButtons, a MainSwitcherView and a ViewPager2. Both inflate overloads inflate the layout
 * unattached, add it to the parent only on request, and pass the root to bind. bind resolves every
 * child by ID and builds the holder. All fields are final, so one binding stays tied to one
 * inflated view tree.
 */
package com.selvevik.ui.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.common.view.PaddedCircularImageView;
import com.selvevik.ui.kit.view.MainSwitcherView;
import com.selvevik.ui.main.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PaddedCircularImageView buttonAccount;

  @NonNull
  public final MaterialButton buttonGlobalSpace;

  @NonNull
  public final MaterialButton buttonVideoCalls;

  @NonNull
  public final MaterialButton buttonWorkspaces;

  @NonNull
  public final MainSwitcherView msvMain;

  @NonNull
  public final ViewPager2 vpSpaces;

  /**
   * Only bind calls this, and only after all six child lookups have returned non-null views.
   */
  private FragmentMainBinding(@NonNull FrameLayout rootView,
      @NonNull PaddedCircularImageView buttonAccount,
      @NonNull MaterialButton buttonGlobalSpace, @NonNull MaterialButton buttonVideoCalls,
      @NonNull MaterialButton buttonWorkspaces, @NonNull MainSwitcherView msvMain,
      @NonNull ViewPager2 vpSpaces) {
    this.rootView = rootView;
    this.buttonAccount = buttonAccount;
    this.buttonGlobalSpace = buttonGlobalSpace;
    this.buttonVideoCalls = buttonVideoCalls;
    this.buttonWorkspaces = buttonWorkspaces;
    this.msvMain = msvMain;
    this.vpSpaces = vpSpaces;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without attaching it, so
    // bind always gets the layout's own root. parent must be non-null when attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being looked up. When a lookup returns null, the break leaves this
    // labeled block and the code after it can name exactly that view. Lookups run in a fixed order
    // and stop at the first miss, so only one missing view is ever reported.
    missingId: {
      id = R.id.buttonAccount;
      PaddedCircularImageView buttonAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccount == null) {
        break missingId;
      }

      id = R.id.buttonGlobalSpace;
      MaterialButton buttonGlobalSpace = ViewBindings.findChildViewById(rootView, id);
      if (buttonGlobalSpace == null) {
        break missingId;
      }

      id = R.id.buttonVideoCalls;
      MaterialButton buttonVideoCalls = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoCalls == null) {
        break missingId;
      }

      id = R.id.buttonWorkspaces;
      MaterialButton buttonWorkspaces = ViewBindings.findChildViewById(rootView, id);
      if (buttonWorkspaces == null) {
        break missingId;
      }

      id = R.id.msvMain;
      MainSwitcherView msvMain = ViewBindings.findChildViewById(rootView, id);
      if (msvMain == null) {
        break missingId;
      }

      id = R.id.vpSpaces;
      ViewPager2 vpSpaces = ViewBindings.findChildViewById(rootView, id);
      if (vpSpaces == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeeded. The cast requires the layout root to
      // be a FrameLayout.
      return new FragmentMainBinding((FrameLayout) rootView, buttonAccount, buttonGlobalSpace,
          buttonVideoCalls, buttonWorkspaces, msvMain, vpSpaces);
    }
    // Turns the numeric ID into its resource name. For example, a missing vpSpaces is reported by
    // name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
