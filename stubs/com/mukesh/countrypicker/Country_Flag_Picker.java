// Stand-in for the country picker library (com.mukesh.countrypicker): a country table built from
// java.util.Locale with English names; a country's flag is the app's drawable flag_<iso code>.
package com.mukesh.countrypicker;

import android.content.Context;

import com.mukesh.countrypicker.listeners.Country_Picker_Listener_Interface;

import java.util.Locale;

public class Country_Flag_Picker {

    private Context context;
    private Country_Picker_Listener_Interface listener;

    /** The country whose English name matches (case ignored), or null when none does. */
    public Country_Names getCountryByName(String englishName) {
        if (englishName == null || englishName.isEmpty()) {
            return null;
        }
        for (String code : Locale.getISOCountries()) {
            String name = new Locale("", code).getDisplayCountry(Locale.ENGLISH);
            if (name.equalsIgnoreCase(englishName)) {
                // 0 when the app has no drawable for this country.
                int flag = context.getResources().getIdentifier("flag_" + code.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
                return new Country_Names(flag);
            }
        }
        return null;
    }

    public static class Builder {
        private final Country_Flag_Picker picker = new Country_Flag_Picker();

        public Builder with(Context context) {
            picker.context = context;
            return this;
        }

        public Builder listener(Country_Picker_Listener_Interface listener) {
            picker.listener = listener;
            return this;
        }

        public Country_Flag_Picker build() {
            return picker;
        }
    }
}
