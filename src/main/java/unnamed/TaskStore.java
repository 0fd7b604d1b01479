/*
 * Keeps one result string per section in a record store named from the "a.loc" string, "t." and
 * the section id. loadRecords builds sections 1 to "t.num" with any saved text and caches them per
 * instance; saveRecord turns an error count into that text, sets it on the section and writes it
 * as the store's record.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Save the section answers.
 */
public final class TaskStore {

    /**
     * Filled once by loadRecords and then returned as is; saveRecord does not update it.
     */
    private Vector records;

    /**
     * Load recods.
     * 
     * @return the store.
     */
    public final Vector loadRecords() {
        if (this.records == null) {
            this.records = new Vector();
            // Initialize all the records from the config.
            final int count = Integer.parseInt(Strings.get("t.num"));
            final String prefix = storeNamePrefix();
            for (int i = 1; i <= count; i++) {
                final Section s = new Section(new StringBuffer().append(i)
                        .toString());
                try {
                    // The true flag creates a missing store, so a section never saved gets an
                    // empty store and its answer is left unset.
                    final RecordStore store = RecordStore.openRecordStore(
                            new StringBuffer(prefix).append(i).toString(), true);
                    if (store.getNumRecords() > 0) {
                        final RecordEnumeration en = store.enumerateRecords(
                                null, null, false);
                        final byte[] bb = en.nextRecord();
                        s.answer = new String(bb, "UTF-8");
                    }
                    store.closeRecordStore();
                } catch (final Exception e) {
                    // A failure is only printed and the section is still added, so the vector
                    // holds one entry per number from 1 to "t.num".
                    e.printStackTrace();
                }
                this.records.addElement(s);
            }
        }
        return this.records;
    }

    /**
     * @return the storeNamePrefix
     */
    private static String storeNamePrefix() {
        StringBuffer buf = new StringBuffer();
        // For example an "a.loc" value of "L" gives store names "Lt.1", "Lt.2" and so on.
        buf.append(Strings.get("a.loc")).append("t.");
        return buf.toString();
    }

    /**
     * Save the resault.
     * 
     * @param section
     *            The section.
     * @param errors
     *            The counter to store.
     */
    public final void saveRecord(final Section section, final int errors) {
        final int allowedErrors = Integer.parseInt(Strings.get("t.wa"));
        final int total = section.getTasks().size();
        String msg = null;
        // Above the "t.wa" threshold the text is " (total - errors/total)", e.g. total 20 with
        // errors 5 gives " (15/20)". Otherwise the "t.p" string is stored.
        if (errors > allowedErrors) {
            final StringBuffer buffer = new StringBuffer(10);
            buffer.append(" (").append(total - errors).append('/')
                    .append(total).append(')');
            msg = buffer.toString();
        } else {
            msg = Strings.get("t.p");
        }
        section.answer = msg;
        RecordStore store = null;
        try {
            final byte[] data = msg.getBytes("UTF-8");
            store = RecordStore.openRecordStore(new StringBuffer(
                    storeNamePrefix()).append(section.id).toString(), true);
            // If there is a saved record.
            if (store.getNumRecords() > 0) {
                // An existing result is overwritten as record id 1, so each store keeps one
                // result.
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (final Exception ex) {
            ex.printStackTrace();
            // The store is closed before rethrowing; the caller gets a RuntimeException carrying
            // only the message.
            try {
                if (store != null) {
                    store.closeRecordStore();
                }
            } catch (final Exception e) {
                // it was closed already
            }
            throw new RuntimeException(ex.getMessage());
        }
    }
}
