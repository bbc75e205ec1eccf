package unnamed

/**
 * Fixed values of the weekly timetable: the hour labels of its header and the colour of slots
 * outside the chosen day.
 */
object ScheduleDefaults {
    /** Hour labels of the header, one column each; they must be evenly spaced. */
    fun hourLabels(): Array<String> = arrayOf("08:00", "09:00", "10:00", "11:00", "12:00", "13:00",
            "14:00", "15:00", "16:00", "17:00", "18:00", "19:00", "20:00")

    /** Hour labels when a class starts before cutoffTime(). */
    fun earlyHourLabels(): Array<String> = arrayOf("07:00", "08:00", "09:00", "10:00", "11:00",
            "12:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00", "19:00", "20:00")

    /** "HH:mm" start of hourLabels(). */
    fun cutoffTime(): String = "08:00"

    /**
     * A #RRGGBB string rather than a colour int, so callers must parse it before use; every call
     * returns the same value.
     */
    fun defaultColor(): String = "#D8D8D8"
}
