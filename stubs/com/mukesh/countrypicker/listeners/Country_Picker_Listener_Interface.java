// Stand-in for the country picker library (com.mukesh.countrypicker): the selection callback.
package com.mukesh.countrypicker.listeners;

import com.mukesh.countrypicker.Country_Names;

public interface Country_Picker_Listener_Interface {
    void onSelectCountry(Country_Names country);
}
