/*
 * Opens the category screen mapped to the pressed menu button, records it as the current screen
 * and opens it with the shared back command, with the midlet as its listener.
 */
package com.gs.pdd;

import unnamed.AppScreen;
import unnamed.Event;
import unnamed.CommandListener;

final class CategorySelectListener implements CommandListener {
    private PDDMidlet midlet;

    private CategorySelectListener(PDDMidlet midlet, byte flag) {
        this.midlet = midlet;
    }

    public final void onCommand(Event e) {
        PDDMidlet.setCurrentScreen(midlet, (AppScreen)PDDMidlet.getItemMap(midlet).get(e.getSource()));
        PDDMidlet.getCurrentScreen(midlet).open( midlet.backCmd, midlet);
    }

    CategorySelectListener(PDDMidlet midlet) {
        this(midlet, (byte) 0);
    }
}
