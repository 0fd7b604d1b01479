package com.gs.pdd;

import unnamed.AppScreen;
import unnamed.Event;
import unnamed.SelectListener;

final class ItemSelectListener implements SelectListener {
    private PDDMidlet midlet;

    private ItemSelectListener(PDDMidlet midlet, byte flag) {
        this.midlet = midlet;
    }

    public final void onSelect(Event e) {
        // The mapped value must be an AppScreen or the cast throws. A missing key gives
        // null, and open then throws.
        PDDMidlet.setCurrentScreen(midlet, (AppScreen)PDDMidlet.getItemMap(midlet).get(e.getSource()));
        PDDMidlet.getCurrentScreen(midlet).open( midlet.backCmd, midlet);
    }

    ItemSelectListener(PDDMidlet midlet) {
        this(midlet, (byte) 0);
    }
}
