package com.gs.pdd;

import unnamed.ImageButton;
import unnamed.SelectionListener;
import unnamed.Widget;

final class SelectionHandler implements SelectionListener {
    private final ImageButton button;

    SelectionHandler(PDDMidlet midlet,  ImageButton btn){
        this.button = btn;
    }

    public final void onSelected(Widget component) {
        // Nothing happens until setDisplay has stored a display. The button is passed as both of
        // the first two arguments.
        if( PDDMidlet.getStaticDisplay() != null ) {
            PDDMidlet.getMainForm().attach( button, button, PDDMidlet.getStaticDisplay() );
        }
    }

    public final void onDeselected(Widget component) {
        // nothing to do here
    }
}
