/*
 * Inflates each listed view binding class by reflection against a plain AppCompatActivity and
 * checks that each gives a root view. A layout that fails to inflate, or a name with no generated
 * binding, fails this test without starting any of the app's screens.
 */
package com.norroro.azavpn;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        // These are binding class names without the Binding suffix. A new layout is covered only
        // once its name is added here.
        String[] bindings = {"AboutUs", "AboutUsToolbar", "AdLayout", "AdmobLayout", "AllowAppsItem",
                "ChangeServer", "DataRefresh", "DialogConnected", "DialogMediumBannerLayout", "Disconnect",
                "FetchAllProxy", "FreeServers", "HomeFragmentFeature", "HomeMenu", "HomeToolbar", "NavHeader",
                "ParentServer", "Premium", "PremiumServers", "PremiumViewpager", "ProxyApps", "SettingsFeature",
                "Terms", "VpnConnected", "VpnConnectedFeature", "VpnDisconnecting"};
        for (String name : bindings) {
            // Class.forName throws for a name with no generated binding, which fails the test with
            // that exception.
            Class<?> cls = Class.forName("com.norroro.azavpn.databinding." + name + "Binding");
            Object binding;
            try {
                binding = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, new FrameLayout(activity), false);
            } catch (NoSuchMethodException merge) {
                binding = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                        .invoke(null, inflater, new FrameLayout(activity));
            }
            assertNotNull(name, ((ViewBinding) binding).getRoot());
        }
    }
}
