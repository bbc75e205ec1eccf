package unnamed

data class AcademicRecordCourse private constructor(
        @baf(a = "code") val code: String,
        @baf(a = "nameEn") val nameEn: String,
        @baf(a = "nameTh") val nameTh: String,
        @baf(a = "nameCn") val nameCn: String,
        @baf(a = "credit") val credit: Int = 0,
        @baf(a = "grade") private val _grade: String) {

    /**
     * No-argument constructor filling every field with empty or zero values, leaving the annotated
     * fields to be set afterwards.
     */
    private constructor() : this("", "", "", "", 0, "")

    fun getGrade(): String {
        // Grades may carry surrounding whitespace, so callers always get the trimmed value.
        return _grade.trim()
    }
}
