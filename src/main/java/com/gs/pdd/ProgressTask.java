/*
 * Task that moves a progress bar from 0 to 100 in steps of one, sleeping 100 ms after each step,
 * so 101 steps take about ten seconds; an interrupt only cuts that pause short.
 */
package com.gs.pdd;

import unnamed.Command;
import unnamed.ProgressBar;

final class ProgressTask extends Command {
    private final ProgressBar progressBar;

    ProgressTask(PDDMidlet midlet, ProgressBar progressBar){
        this.progressBar =progressBar;
    }

    public final void run() {
        for (byte i = 0; i <= 100; i++){
            try {
                progressBar.setProgress(i);
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
