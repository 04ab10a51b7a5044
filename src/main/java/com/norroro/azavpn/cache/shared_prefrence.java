/*
 * Stores strings and Gson-encoded objects in Splash.global_sharedPreferences and reads them back,
 * and adds server-specific readers on top. While Splash.global_sharedPreferences is null, the
 * store methods write nothing and getAllServers returns null. getBestServer_after_calculation and
 * getAllServers both read through this store. getString alone reads a separate file named ADSDATA
 * through the application context.
 */
package com.norroro.azavpn.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norroro.azavpn.Activity.Splash_Module.Splash;
import com.norroro.azavpn.Background_Service.Api_Response_Service;
import com.norroro.azavpn.pojo.api_response_pojo;
import com.norroro.azavpn.pojo.model_from_api_pojo;

import java.util.ArrayList;

import org.strongswan.android.logic.StrongSwanApplication;

public class shared_prefrence {


    /**
     * Within one editor, removals are applied before puts, so the key ends up holding value. A
     * null value leaves the key absent, because putString with null acts as a remove.
     */
    public static void storeValueToPreference(String key, String value) {
        if (Splash.global_sharedPreferences != null) {
            SharedPreferences.Editor editor = Splash.global_sharedPreferences.edit();
            editor.remove(key);
            editor.putString(key, value);
            editor.apply();
        }
    }

    /**
     * Returns an empty string, not null, when the key is absent from ADSDATA, so callers cannot
     * tell a missing entry from a stored empty one.
     */
    public static String getString(String key) {
        SharedPreferences prefs = StrongSwanApplication.getContext().getSharedPreferences("ADSDATA", Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }


    /**
     * Gson serializes value before it is stored, so a null value is stored as the text null, which
     * getPreference turns back into null.
     */
    public static void storeValueToPreference(String key, Object value) {
        if (Splash.global_sharedPreferences != null) {
            SharedPreferences.Editor editor = Splash.global_sharedPreferences.edit();
            if (Splash.global_sharedPreferences.contains(key)) {
                // This removal is applied on its own, before the put is applied. In both cases the
                // key finally holds the new JSON.
                editor.remove(key).apply();
            }
            editor.putString(key, new Gson().toJson(value)).apply(); // Storing string
        }
    }

    /**
     * Holds the raw JSON most recently read by getPreference. It is shared by all callers and is
     * only reassigned when the preferences are set.
     */
    public static String json_value;

    /**
     * Always decodes as api_response_pojo, whatever key is given. Malformed JSON is logged and
     * yields null, as does an absent or empty entry.
     */
    public static Object getPreference(String key) {
        Gson gson = new Gson();
        if (Splash.global_sharedPreferences != null) {
            json_value = Splash.global_sharedPreferences.getString(key, null);
        }
        Object object = null;
        if (json_value != null && !json_value.isEmpty()) {
            try {
                object = gson.fromJson(json_value, api_response_pojo.class);
            } catch (JsonSyntaxException | IllegalStateException e) {
                e.printStackTrace();
            }

        }
        return object;
    }

    /**
     * The cast holds because getPreference only produces an api_response_pojo or null. An entry
     * whose getServer_ip() is null counts as no best server.
     */
    public static api_response_pojo getBestServer_after_calculation() {
        api_response_pojo  model = (api_response_pojo) shared_prefrence.getPreference(bestServer_after_calculation);
        if (model != null && model.getServer_ip()!=null)

        {

            return model;
        } else {
            return null;
        }
    }

    /**
     * Preference key under which the best server is cached. It is a mutable static field, so
     * reassigning it changes where getBestServer_after_calculation reads.
     */
    public static String bestServer_after_calculation = "metrix_vpn_bestServer_after_calculation";


    public static ArrayList<api_response_pojo> getAllServers() {
        // Reads the list cached under My_Cache_List and falls back to
        // Api_Response_Service.response_model_from_api as the in-memory copy.
        return getAllServers("My_Cache_List", Api_Response_Service.response_model_from_api);
    }

    /**
     * Prefers the list cached under cache_key. If that entry is missing or empty, it falls back to
     * the in-memory list. Returns null if neither has data, if the preferences are not set, or on
     * any exception.
     */
    public static ArrayList<api_response_pojo> getAllServers(String cache_key, ArrayList<api_response_pojo> in_memory) {
        try {
            Gson gson = new Gson();
            if (Splash.global_sharedPreferences != null) {

                String json = Splash.global_sharedPreferences.getString(cache_key, null);
                if (json != null) {
                    if (json.isEmpty() || json.equals("")) {
                        if (in_memory != null && !in_memory.isEmpty()) {
                            return in_memory;
                        } else {
                            return null;
                        }
                    } else {
                        // Deserializes into model_from_api_pojo, which the return type requires to
                        // be an ArrayList of api_response_pojo. A parse error is caught below and
                        // yields null.
                        return gson.fromJson(json, model_from_api_pojo.class);
                    }
                } else {
                    if (in_memory != null && !in_memory.isEmpty()) {
                        return in_memory;
                    } else {
                        return null;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
