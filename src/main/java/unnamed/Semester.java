package unnamed;

/**
 * An academic term, e.g. term 1 of 2020 (MenuResponse.currentSemester, AdvisingStatus.semester).
 */
public final class Semester {
    /**
     * Stays 0 unless set. A stored current semester is filled in from its JSON by Gson.
     */
    public int term;
    public int year;

    /** The empty term 0/0 (callers pass (byte) 0). */
    public Semester(byte unused) {
    }

    // Other names the screens use for term.

    public final int getSemester() {
        return this.term;
    }

    public final int getNumber() {
        return this.term;
    }
}
