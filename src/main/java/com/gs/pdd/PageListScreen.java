package com.gs.pdd;

import unnamed.DragScreen;

final class PageListScreen extends DragScreen {
    private PDDMidlet midlet;

    PageListScreen(PDDMidlet midlet, String title){
        super(title);
        this.midlet = midlet;
    }

    /**
     * Every pointer release rebuilds the menu, because buildMenu creates and shows a fresh main
     * form.
     */
    protected final void onPointerReleased(int x, int y) {
        super.onPointerReleased(x, y);
        midlet.buildMenu();
    }

}
