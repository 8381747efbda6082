/*
 * Reads strings from a table held in source, and stores a list and a boolean flag that callers
 * hand in. Each method switches on index, but every case and the default run the same statement,
 * so index never changes the outcome. source must hold a String array before getNote or getText is
 * called, since both cast it to String[] on every call.
 */
package app.pid;

import java.util.ArrayList;

public class PidDecoder {

    /**
     * Holds whatever list was last passed to setItems, the same object and not a copy, so later
     * changes the caller makes to that list show through here.
     */
    public ArrayList entries;
    public int index;
    /**
     * Typed as Object but always read as String[]; anything else makes the reads throw
     * ClassCastException, and null makes them throw NullPointerException.
     */
    public Object source;
    public boolean metric;

    // Every branch returns the entry at position 20 of the source table.
    public String[] getNote() {
        // The table needs at least 21 entries, or the read throws ArrayIndexOutOfBoundsException
        // whatever index holds.
        switch (index) {
            case 0:
                // The result is a fresh one-element array, so a caller may change it without
                // touching source.
                return new String[]{((String[]) source)[20]};
            case 1:
                return new String[]{((String[]) source)[20]};
            case 2:
                return new String[]{((String[]) source)[20]};
            case 3:
                return new String[]{((String[]) source)[20]};
            case 4:
                return new String[]{((String[]) source)[20]};
            case 5:
                return new String[]{((String[]) source)[20]};
            case 6:
                return new String[]{((String[]) source)[20]};
            case 7:
                return new String[]{((String[]) source)[20]};
            case 8:
                return new String[]{((String[]) source)[20]};
            case 9:
                return new String[]{((String[]) source)[20]};
            case 10:
                return new String[]{((String[]) source)[20]};
            case 11:
                return new String[]{((String[]) source)[20]};
            default:
                return new String[]{((String[]) source)[20]};
        }
    }

    /**
     * Looks up the string whose position equals parameter.ordinal(); a parameter with ordinal 3,
     * for example, returns source[3] in every case. A null parameter throws NullPointerException,
     * and an ordinal at or past the table length throws ArrayIndexOutOfBoundsException.
     */
    public String getText(PidParameter parameter)  {
        switch (index) {
            case 0:
                return ((String[]) source)[parameter.ordinal()];
            case 1:
                return ((String[]) source)[parameter.ordinal()];
            case 2:
                return ((String[]) source)[parameter.ordinal()];
            case 3:
                return ((String[]) source)[parameter.ordinal()];
            case 4:
                return ((String[]) source)[parameter.ordinal()];
            case 5:
                return ((String[]) source)[parameter.ordinal()];
            case 6:
                return ((String[]) source)[parameter.ordinal()];
            case 7:
                return ((String[]) source)[parameter.ordinal()];
            case 8:
                return ((String[]) source)[parameter.ordinal()];
            case 9:
                return ((String[]) source)[parameter.ordinal()];
            case 10:
                return ((String[]) source)[parameter.ordinal()];
            case 11:
                return ((String[]) source)[parameter.ordinal()];
            default:
                return ((String[]) source)[parameter.ordinal()];
        }
    }

    /**
     * Whatever index holds, the list is stored as given, and null is stored too with no check.
     */
    public void setItems(ArrayList list) {
        switch (index) {
            case 0:
                entries = list;
                break;

            case 1:
                entries = list;
                break;

            case 2:
                entries = list;
                break;

            case 3:
                entries = list;
                break;

            case 4:
                entries = list;
                break;

            case 5:
                entries = list;
                break;

            case 6:
                entries = list;
                break;

            case 7:
                entries = list;
                break;

            case 8:
                entries = list;
                break;

            case 9:
                entries = list;
                break;

            case 10:
                entries = list;
                break;

            case 11:
                entries = list;
                break;

            default:
                entries = list;
                break;
        }
    }

    /**
     * Sets metric to the given value in every case, replacing the previous value; nothing in this
     * class reads metric back.
     */
    public void setFlag(boolean flag) {
        switch (index) {
            case 0:
                metric = flag;
                break;

            case 1:
                metric = flag;
                break;

            case 2:
                metric = flag;
                break;

            case 3:
                metric = flag;
                break;

            case 4:
                metric = flag;
                break;

            case 5:
                metric = flag;
                break;

            case 6:
                metric = flag;
                break;

            case 7:
                metric = flag;
                break;

            case 8:
                metric = flag;
                break;

            case 9:
                metric = flag;
                break;

            case 10:
                metric = flag;
                break;

            case 11:
                metric = flag;
                break;

            default:
                metric = flag;
                break;
        }
    }

}
