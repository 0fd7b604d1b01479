package com.gs.pdd;

import unnamed.DragScreen;

final class PageListScreen extends DragScreen {
    private PDDMidlet midlet;

    PageListScreen(PDDMidlet midlet, String title){
        super(title);
        this.midlet = midlet;
    }

    /**
     * A new screen size rebuilds the menu, because buildMenu recomputes the columns and shows a
     * fresh main form.
     */
    public final void setSizeChanged(int width) {
        super.setSizeChanged(width);
        midlet.buildMenu();
    }

}
