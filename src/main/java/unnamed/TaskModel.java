package unnamed;

import java.util.Vector;

/**
 * The state of a run through the tasks of a section.
 */
final class TaskModel {
    private final Section section;
    private final Toolbar view;
    /**
     * The hints of the tasks answered wrong.
     */
    private final Vector wrongAnswers = new Vector();
    /**
     * Whether a wrong answer of the task shown is counted already.
     */
    boolean answered;
    /**
     * The count of the tasks answered wrong.
     */
    int errors;
    int currentIndex;
    Question currentTask;
    /**
     * The errors allowed to pass.
     */
    final int allowedErrors;

    TaskModel(final Section section) {
        this.section = section;
        this.allowedErrors = Integer.parseInt(Strings.get("t.wa"));
        this.view = new Toolbar(section == null ? null : Strings.get("t.card") + section.name);
    }

    final Toolbar getView() {
        return this.view;
    }

    final Section getSection() {
        return this.section;
    }

    final Vector getWrongAnswers() {
        return this.wrongAnswers;
    }
}
