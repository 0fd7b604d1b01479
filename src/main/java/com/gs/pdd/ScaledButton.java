/*
 * Image button built from a text and an icon, with one extra method that returns the icon scaled
 * up.
 */
package com.gs.pdd;

import unnamed.ImageButton;
import unnamed.Listener;

final class ScaledButton  extends ImageButton {

    ScaledButton(PDDMidlet midlet, String text, Listener resource){
        super(text, resource);
    }

    // the icon enlarged by a factor of 1.2
    public final Listener getScaledIcon() {
        Listener ret = getIcon();
        // Casting truncates: a 33 by 50 icon gives 39 by 60.
        return ret.scale( (int) (ret.getWidth() * 1.2 ), (int) (ret.getHeight() * 1.2 ) );
    }
}
