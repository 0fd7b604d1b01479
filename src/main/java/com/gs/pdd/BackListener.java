/*
 * Button whose command shows the shared main menu form again.
 */
package com.gs.pdd;

import unnamed.Event;
import unnamed.Button;

final class BackListener extends Button {

    BackListener(PDDMidlet midlet, String title){
        super(title);
    }

    public final void onCommand(Event evt){
        PDDMidlet.getMainForm().show();
    }

}
