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
        // Nothing happens until setTransition has stored a transition. The button is passed as both of
        // the first two arguments.
        if( PDDMidlet.getStaticTransition() != null ) {
            PDDMidlet.getMainForm().attach( button, button, PDDMidlet.getStaticTransition() );
        }
    }

    public final void onDeselected(Widget component) {
        // nothing to do here
    }
}
