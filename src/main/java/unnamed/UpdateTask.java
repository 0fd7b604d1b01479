/*
 * Drives the drop phase of a drag screen as a pollable. Each poll advances every task of the
 * screen and counts those still running. Once none are running, it removes itself from the screen,
 * moves the dragged item to the drop index if the item is still in the content pane, and ends the
 * drag. Rendering draws each task and marks the bounds of its piece for repaint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** Polls the running tasks of a drag screen and completes the drop when they finish. */

final class UpdateTask implements Pollable {
    private DragScreen dragScreen;
    private final int dropIndex;

    UpdateTask(DragScreen dragScreen, int dropIndex) {
        this.dragScreen = dragScreen;
        this.dropIndex = dropIndex;
    }

    public final boolean poll() {
        int count = 0;
        for (int i = 0; i < DragScreen.getTasks(this.dragScreen).size(); i++) {
            Task task = (Task)DragScreen.getTasks(this.dragScreen).elementAt(i);
            // Every task is polled on each pass, even after one is found still running.
            if (task.poll()) count++;
        }

        if (count == 0) {
            this.dragScreen.removePollable(this);
            // The item is removed before it is inserted, so it appears only once and the drop
            // index counts the remaining children.
            if (this.dragScreen.getContentPane().contains(DragScreen.getDraggedItem(this.dragScreen))) {
                this.dragScreen.removeChild(DragScreen.getDraggedItem(this.dragScreen));
                this.dragScreen.insertAt(this.dropIndex, DragScreen.getDraggedItem(this.dragScreen));
            }

            DragScreen.finishDrag(this.dragScreen);
        }
        // Returns true while any task still runs.
        return count > 0;
    }

    public final void render(Graphics g) {
        for (int i = 0; i < DragScreen.getTasks(this.dragScreen).size(); i++) {
            Task task = (Task)DragScreen.getTasks(this.dragScreen).elementAt(i);
            task.render(g);
            this.dragScreen.invalidateRect(Task.getPiece(task).getX(), Task.getPiece(task).getY(), Task.getPiece(task).getWidth(), Task.getPiece(task).getHeight());
        }
        // The dragged item is shown again once rendering begins.
        if (!DragScreen.getDraggedItem(this.dragScreen).isVisible()) {
            DragScreen.getDraggedItem(this.dragScreen).setVisible(true);
            DragScreen.getDraggedItem(this.dragScreen).refresh();
        }
    }
}
