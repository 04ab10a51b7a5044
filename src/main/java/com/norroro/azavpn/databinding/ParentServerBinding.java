/*
 * Holds typed references to the views of one parent_server layout so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * finds each required child by ID, fails on the first one absent, and only then calls the private
 * constructor. Since only bind makes instances, every field of a returned binding points at a view
 * that was found.
 */
package com.norroro.azavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norroro.azavpn.R;
import com.norroro.azavpn.utils.Server_List_Flag;

public final class ParentServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView city;

  @NonNull
  public final Server_List_Flag countryImage;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final TextView latency;

  /**
   * Same object as the root, not a separate child: bind fills it by casting rootView.
   */
  @NonNull
  public final LinearLayout parentItems;

  @NonNull
  public final RadioButton radioBtn;

  @NonNull
  public final TextView usage;

  private ParentServerBinding(@NonNull LinearLayout rootView, @NonNull TextView city,
      @NonNull Server_List_Flag countryImage, @NonNull TextView countryName,
      @NonNull TextView latency, @NonNull LinearLayout parentItems, @NonNull RadioButton radioBtn,
      @NonNull TextView usage) {
    this.rootView = rootView;
    this.city = city;
    this.countryImage = countryImage;
    this.countryName = countryName;
    this.latency = latency;
    this.parentItems = parentItems;
    this.radioBtn = radioBtn;
    this.usage = usage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, while false defers
    // attaching so it happens only through addView below.
    View root = inflater.inflate(R.layout.parent_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentServerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the first
    // missing view and skips the rest. With latency absent, for instance, radioBtn and usage are
    // never searched and the message names latency.
    missingId: {
      id = R.id.city;
      TextView city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.countryImage;
      Server_List_Flag countryImage = rootView.findViewById(id);
      if (countryImage == null) {
        break missingId;
      }

      id = R.id.countryName;
      TextView countryName = rootView.findViewById(id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.latency;
      TextView latency = rootView.findViewById(id);
      if (latency == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout parentItems = (LinearLayout) rootView;

      id = R.id.radioBtn;
      RadioButton radioBtn = rootView.findViewById(id);
      if (radioBtn == null) {
        break missingId;
      }

      id = R.id.usage;
      TextView usage = rootView.findViewById(id);
      if (usage == null) {
        break missingId;
      }

      return new ParentServerBinding((LinearLayout) rootView, city, countryImage, countryName,
          latency, parentItems, radioBtn, usage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
