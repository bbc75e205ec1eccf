package unnamed;

/**
 * Holder of the bars drawn in a month of the academic calendar.
 */
public final class ScheduleItems {

    /**
     * One bar: span consecutive days starting at day, of one event type, title and colour.
     */
    public static final class ScheduleEntry {
        /**
         * Day of the month the bar starts on. Its last day is day + span - 1.
         */
        public final int day;
        /**
         * Counts the start day itself: day 3 with span 2 covers days 3 and 4.
         */
        public final int span;
        public final TermType slotType;
        public final String courseName;
        public final String colorCode;

        public ScheduleEntry(int day, int span, TermType slotType, String courseName, String colorCode) {
            this.day = day;
            this.span = span;
            this.slotType = slotType;
            this.courseName = courseName;
            this.colorCode = colorCode;
        }
    }
}
