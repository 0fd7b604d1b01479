/*
 * Opens the bundle selected in the controller's list, passing 0 as the second argument to open.
 */
package unnamed;

/** Opens the selected bundle. */

final class ActionHandler extends Command {
    private Controller controller;

    ActionHandler(Controller controller) {
        this.controller = controller;
    }

    public final void execute() {
        // The cast expects the selected item to be a Bundle; any other type throws
        // ClassCastException.
        final Bundle folder = (Bundle)Controller.getList(this.controller).getSelectedItem();
        this.controller.open(folder, 0);
    }
}
