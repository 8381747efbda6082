/*
 * A plain holder for one fault code, filled field by field or through the status-and-description
 * constructor. The getters expose its fields, and DtcStatus gives each bit of the status byte a
 * name.
 */
package it.gmg.android.alfadpf;

/**
 * One diagnostic trouble code: status byte, formatted code, lookup id, description and details.
 */
public class DtcCode {
    public int status;
    /**
     * The strings start empty rather than null.
     */
    public String code = "";
    public int id;
    public String description = "";
    public String details = "";

    public DtcCode() {
    }

    public DtcCode(int status, String description) {
        this.status = status;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getExtra() {
        return details;
    }

    public int getStatus() {
        return status;
    }

    /** The bits of the ISO 14229 DTC status byte. */
    public enum DtcStatus {
        /**
         * Each constant is a single bit, so a status of 9 (8 + 1) has CONFIRMED_DTC and
         * TEST_FAILED set, and NONE is the zero mask.
         */
        NONE(0), TEST_FAILED(1), TEST_FAILED_THIS_OPERATION_CYCLE(2), PENDING_DTC(4), CONFIRMED_DTC(8),
        TEST_NOTCOMPLETED_SINCE_LASTCLEAR(16), TEST_FAILED_SINCE_LAST_CLEAR(32),
        TEST_NOT_COMPLETED_THIS_OPERATION_CYCLE(64), WARNING_INDICATOR_REQUESTED(128);

        private final int value;

        DtcStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
