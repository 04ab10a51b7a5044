/*
 * Binds the change_server layout, a RelativeLayout root holding a toolbar with back buttons, a tab
 * strip, a ViewPager and banner containers. inflate builds the layout and passes its root to bind,
 * which resolves the eight child views in a fixed order and returns a wrapper holding them. The
 * first id that cannot be found ends the search with a NullPointerException naming it.
 */
package com.norroro.azavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norroro.azavpn.R;

// CHECKSTYLE:OFF
public final class ChangeServerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three banner containers are separate RelativeLayouts, each looked up by its own id, and
   * bind fails if any one of them is absent.
   */
  @NonNull
  public final RelativeLayout serverBanner;

  @NonNull
  public final RelativeLayout serverBannerAdmob;

  @NonNull
  public final RelativeLayout serverBannerFb;

  @NonNull
  public final TabLayout slidingTabs;

  /**
   * Unlike in AboutUsToolbarBinding, the toolbar here is a child found by id, not the root.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBackButton;

  @NonNull
  public final ImageView toolbarBackButton2;

  @NonNull
  public final ViewPager viewpager;

  private ChangeServerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout serverBanner,
      @NonNull RelativeLayout serverBannerAdmob, @NonNull RelativeLayout serverBannerFb,
      @NonNull TabLayout slidingTabs, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBackButton, @NonNull ImageView toolbarBackButton2,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.serverBanner = serverBanner;
    this.serverBannerAdmob = serverBannerAdmob;
    this.serverBannerFb = serverBannerFb;
    this.slidingTabs = slidingTabs;
    this.toolbar = toolbar;
    this.toolbarBackButton = toolbarBackButton;
    this.toolbarBackButton2 = toolbarBackButton2;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.change_server, parent, false);
    // If attachToParent is true and the parent is null, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeServerBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before every findViewById lets a break report the exact view that was missing.
    missingId: {
      id = R.id.server_banner;
      RelativeLayout serverBanner = rootView.findViewById(id);
      if (serverBanner == null) {
        break missingId;
      }

      id = R.id.server_banner_admob;
      RelativeLayout serverBannerAdmob = rootView.findViewById(id);
      if (serverBannerAdmob == null) {
        break missingId;
      }

      id = R.id.server_banner_fb;
      RelativeLayout serverBannerFb = rootView.findViewById(id);
      if (serverBannerFb == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      TabLayout slidingTabs = rootView.findViewById(id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back_button;
      ImageView toolbarBackButton = rootView.findViewById(id);
      if (toolbarBackButton == null) {
        break missingId;
      }

      id = R.id.toolbar_back_button2;
      ImageView toolbarBackButton2 = rootView.findViewById(id);
      if (toolbarBackButton2 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the top element of change_server to be a RelativeLayout.
      return new ChangeServerBinding((RelativeLayout) rootView, serverBanner, serverBannerAdmob,
          serverBannerFb, slidingTabs, toolbar, toolbarBackButton, toolbarBackButton2, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
