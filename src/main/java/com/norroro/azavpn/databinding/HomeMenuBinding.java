/*
 * Binds the home_menu layout, whose root DrawerLayout is itself exposed as drawerMenu, next to a
 * FrameLayout and a NavigationView found by id. inflate builds the root detached and attaches it
 * only when asked. bind casts the root, then resolves the two children, throwing with the resource
 * name of the first one missing.
 */
package com.norroro.azavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.norroro.azavpn.R;

public final class HomeMenuBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The same object as the root: bind casts rootView and does not look up an id, so this field can
   * never cause a missing-view error.
   */
  @NonNull
  public final DrawerLayout drawerMenu;

  @NonNull
  public final FrameLayout frameMenu;

  @NonNull
  public final NavigationView navigationMenu;

  private HomeMenuBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerMenu,
      @NonNull FrameLayout frameMenu, @NonNull NavigationView navigationMenu) {
    this.rootView = rootView;
    this.drawerMenu = drawerMenu;
    this.frameMenu = frameMenu;
    this.navigationMenu = navigationMenu;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id is assigned for this step, and id stays unset until frame_menu, which Java accepts
      // because no break comes before that assignment. A root that is not a DrawerLayout fails
      // here with ClassCastException.
      DrawerLayout drawerMenu = (DrawerLayout) rootView;

      id = R.id.frame_menu;
      FrameLayout frameMenu = (FrameLayout) rootView.findViewById(id);
      if (frameMenu == null) {
        break missingId;
      }

      id = R.id.navigation_menu;
      NavigationView navigationMenu = (NavigationView) rootView.findViewById(id);
      if (navigationMenu == null) {
        break missingId;
      }

      return new HomeMenuBinding((DrawerLayout) rootView, drawerMenu, frameMenu, navigationMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
