// Stand-in backend for the app: in-memory state of the local stand-in server, loaded from seed.json (the university's real backend and sign-in service can't be had here).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Http.arr;
import static stubserver.Http.bool;
import static stubserver.Http.child;
import static stubserver.Http.dbl;
import static stubserver.Http.lng;
import static stubserver.Http.obj;
import static stubserver.Http.str;

/**
 * Everything the server knows. The resolved seed is kept as one JSON tree ({@link #root}) and edited
 * in place; the shapes the app reads (Student, ClassParticipant, Member, AcademicCalendar, ...) are built
 * from it per request. Callers hold the monitor of this object while they use it.
 */
final class State {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final String PRESENT = "PRESENT", LATE = "LATE", ABSENT = "ABSENT";

    final String baseUrl;
    final Path uploadDir;
    final long accessTtlMillis;

    LocalDate today;
    JsonObject root;

    // today scenarios switched by StubServer.setToday
    boolean holidayToday;
    boolean examToday;

    // tokens of the app backend
    static final class AccessToken {
        final String userId;
        long expiresAt;

        AccessToken(String userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    static final class RefreshToken {
        final String userId;
        final String uuid;
        boolean expired;

        RefreshToken(String userId, String uuid) {
            this.userId = userId;
            this.uuid = uuid;
        }
    }

    final Map<String, AccessToken> accessTokens = new HashMap<>();
    final Map<String, RefreshToken> refreshTokens = new HashMap<>();

    // the sign-in (ADFS) stand-in
    static final class AdfsCode {
        final String username, clientId, redirectUri;
        final long expiresAt;

        AdfsCode(String username, String clientId, String redirectUri, long expiresAt) {
            this.username = username;
            this.clientId = clientId;
            this.redirectUri = redirectUri;
            this.expiresAt = expiresAt;
        }
    }

    final Map<String, AdfsCode> adfsCodes = new HashMap<>();
    /** ADFS access_token / id_token -> username (with expiry). */
    final Map<String, AccessToken> adfsTokens = new HashMap<>();

    // things the app sends that are not part of the seed sections
    final Map<String, JsonObject> pushRegistrations = new LinkedHashMap<>();
    final List<JsonObject> logouts = new ArrayList<>();
    JsonObject lastQrCode;
    /** classId -> the attendance check being taken now (not yet saved): studentId -> [status, method]. */
    final Map<Long, Map<Long, String[]>> pendingChecks = new HashMap<>();
    final Map<Long, Long> pendingCreatedAt = new HashMap<>();

    final AtomicLong ids = new AtomicLong(100000);
    private final SecureRandom random = new SecureRandom();

    State(String baseUrl, Path uploadDir, long accessTtlMillis) throws IOException {
        this.baseUrl = baseUrl;
        this.uploadDir = uploadDir;
        this.accessTtlMillis = accessTtlMillis;
        reset();
    }

    /** (Re)loads the seed, forgets every token, registration and stored change. */
    void reset() throws IOException {
        today = LocalDate.now();
        JsonElement seed;
        try (Reader r = openSeed()) {
            JsonReader jr = new JsonReader(r);
            jr.setLenient(true); // seed.json starts with // comment lines
            seed = JsonParser.parseReader(jr);
        }
        root = resolve(seed).getAsJsonObject();
        holidayToday = false;
        examToday = false;
        accessTokens.clear();
        refreshTokens.clear();
        adfsCodes.clear();
        adfsTokens.clear();
        pushRegistrations.clear();
        logouts.clear();
        lastQrCode = null;
        pendingChecks.clear();
        pendingCreatedAt.clear();
    }

    private static Reader openSeed() throws IOException {
        String file = System.getProperty("stub.server.seed");
        if (file != null && !file.isEmpty()) {
            return Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8);
        }
        InputStream in = State.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) throw new IOException("stubserver/seed.json is not on the classpath");
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------------------------------------
    // seed tokens

    private static final Pattern TODAY = Pattern.compile("@today([+-]\\d+)?(T\\d{2}:\\d{2}(:\\d{2})?)?");
    private static final Pattern NOW = Pattern.compile("@now(([+-]\\d+)([mhd]))?");
    private static final Pattern SEMESTER = Pattern.compile("@semester(-(\\d+))?");

    JsonElement resolve(JsonElement e) {
        if (e == null || e.isJsonNull()) return e;
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) out.add(en.getKey(), resolve(en.getValue()));
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(resolve(x));
            return out;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (!p.isString()) return p;
        String s = p.getAsString();
        Matcher m;
        if ((m = TODAY.matcher(s)).matches()) {
            LocalDate d = today.plusDays(m.group(1) == null ? 0 : Long.parseLong(m.group(1)));
            String time = m.group(2) == null ? "T00:00:00" : m.group(2);
            if (time.length() == 6) time += ":00";
            return new JsonPrimitive(d + time);
        }
        if ((m = NOW.matcher(s)).matches()) {
            LocalDateTime t = LocalDateTime.now().withNano(0);
            if (m.group(1) != null) {
                long n = Long.parseLong(m.group(2));
                t = m.group(3).equals("m") ? t.plusMinutes(n) : m.group(3).equals("h") ? t.plusHours(n) : t.plusDays(n);
            }
            return new JsonPrimitive(DATE.format(t));
        }
        if (s.equals("@dow")) return new JsonPrimitive(dayOfWeek(today));
        if ((m = SEMESTER.matcher(s)).matches()) {
            int[] sem = currentSemester();
            int back = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
            for (int i = 0; i < back; i++) sem = previousSemester(sem);
            return new JsonPrimitive(sem[0] + "/" + sem[1]);
        }
        if (s.contains("@base/")) return new JsonPrimitive(s.replace("@base/", baseUrl));
        return p;
    }

    /** Calendar.DAY_OF_WEEK numbering: 1 = Sunday .. 7 = Saturday. */
    static int dayOfWeek(LocalDate d) {
        return d.getDayOfWeek().getValue() % 7 + 1;
    }

    /** {term, academic year}: June-October term 1, November-March term 2, April-May term 3 (summer). */
    static int[] semesterOf(LocalDate d) {
        int m = d.getMonthValue(), y = d.getYear();
        if (m >= 6 && m <= 10) return new int[]{1, y};
        if (m >= 11) return new int[]{2, y};
        if (m <= 3) return new int[]{2, y - 1};
        return new int[]{3, y - 1};
    }

    static int[] previousSemester(int[] s) {
        if (s[0] == 1) return new int[]{2, s[1] - 1};
        if (s[0] == 2) return new int[]{1, s[1]};
        return new int[]{2, s[1]};
    }

    int[] currentSemester() {
        return semesterOf(today);
    }

    String currentSemesterText() {
        int[] s = currentSemester();
        return s[0] + "/" + s[1];
    }

    /** The Semester model: the term under three names plus the year. */
    JsonObject semesterJson() {
        int[] s = currentSemester();
        return obj("semester", s[0], "term", s[0], "number", s[0], "year", s[1]);
    }

    static String now() {
        return DATE.format(LocalDateTime.now().withNano(0));
    }

    String todayText() {
        return today + "T00:00:00";
    }

    long nextId() {
        return ids.incrementAndGet();
    }

    String randomToken(String prefix) {
        byte[] b = new byte[18];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder(prefix);
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---------------------------------------------------------------------------------------------
    // tokens

    JsonObject instructorSeed() {
        return child(root, "instructor");
    }

    String instructorId() {
        return str(instructorSeed(), "id", "");
    }

    /** Issues an access and a refresh token: the AuthenticationInformation body. */
    JsonObject issueTokens(String userId, String uuid) {
        String access = randomToken("at-");
        String refresh = randomToken("rt-");
        accessTokens.put(access, new AccessToken(userId, System.currentTimeMillis() + accessTtlMillis));
        refreshTokens.put(refresh, new RefreshToken(userId, uuid));
        return authInfo(userId, access, refresh);
    }

    JsonObject authInfo(String userId, String access, String refresh) {
        return obj("userId", userId, "accessToken", access, "token", access, "refreshToken", refresh,
                "tokenType", "bearer", "expiresIn", accessTtlMillis / 1000);
    }

    /** The user id of a valid access token, or null. */
    String validAccessToken(String token) {
        if (token == null) return null;
        AccessToken t = accessTokens.get(token);
        return t != null && t.expiresAt > System.currentTimeMillis() ? t.userId : null;
    }

    boolean knownAccessToken(String token) {
        return token != null && accessTokens.containsKey(token);
    }

    int expireAccessTokens() {
        int n = 0;
        for (AccessToken t : accessTokens.values()) {
            if (t.expiresAt > 0) {
                t.expiresAt = 0;
                n++;
            }
        }
        return n;
    }

    int expireRefreshTokens() {
        int n = 0;
        for (RefreshToken t : refreshTokens.values()) {
            if (!t.expired) {
                t.expired = true;
                n++;
            }
        }
        return n;
    }

    // ---------------------------------------------------------------------------------------------
    // people

    /** The Instructor model (v1/instructors/me), with the several spellings the app's code reads. */
    JsonObject instructorJson() {
        JsonObject i = instructorSeed();
        JsonObject o = personCommon(i);
        o.addProperty("id", str(i, "id", ""));
        o.addProperty("code", str(i, "code", ""));
        o.addProperty("instructorCode", str(i, "code", ""));
        o.addProperty("username", str(i, "username", ""));
        o.addProperty("prefixEn", str(i, "prefixEn", ""));
        o.addProperty("prefixTh", str(i, "prefixTh", ""));
        o.addProperty("faculty", baseUrl + "files/faculty-logo.png"); // the logo URL (Instructor.faculty)
        o.addProperty("facultyEn", str(i, "facultyEn", ""));
        o.addProperty("facultyTh", str(i, "facultyTh", ""));
        o.addProperty("departmentEn", str(i, "departmentEn", ""));
        o.addProperty("departmentTh", str(i, "departmentTh", ""));
        o.addProperty("programEn", str(i, "programEn", ""));
        o.addProperty("programTh", str(i, "programTh", ""));
        o.addProperty("country", str(i, "country", "TH"));
        o.addProperty("today", todayText());
        o.addProperty("currentDate", todayText());
        return o;
    }

    /** Names, gender, contact and the avatar under each name the code uses. */
    private JsonObject personCommon(JsonObject p) {
        String avatar = str(p, "avatar", baseUrl + "files/person-" + str(p, "id", "0") + ".png");
        return obj(
                "firstName", str(p, "firstNameTh", ""),
                "lastName", str(p, "lastNameTh", ""),
                "firstNameEn", str(p, "firstNameEn", ""),
                "lastNameEn", str(p, "lastNameEn", ""),
                "firstNameTh", str(p, "firstNameTh", ""),
                "lastNameTh", str(p, "lastNameTh", ""),
                "firstNameCn", str(p, "firstNameCn", str(p, "firstNameEn", "")),
                "lastNameCn", str(p, "lastNameCn", str(p, "lastNameEn", "")),
                "gender", str(p, "gender", "M"),
                "email", str(p, "email", ""),
                "phone", str(p, "phone", ""),
                "avatar", avatar,
                "avatarUrl", avatar,
                "profileImageUrl", avatar,
                "profileImage", avatar,
                "photoUrl", avatar,
                "imageUrl", avatar,
                "color", str(p, "color", "#607D8B"));
    }

    JsonObject student(long id) {
        for (JsonElement e : arr(root, "students")) {
            if (lng(e.getAsJsonObject(), "id", -1) == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** Looks a student up by numeric id, or by student code. */
    JsonObject studentByIdOrCode(String idOrCode) {
        if (idOrCode == null) return null;
        String t = idOrCode.trim();
        for (JsonElement e : arr(root, "students")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "id", "").equals(t) || str(s, "code", "").equals(t)) return s;
        }
        try {
            return student((long) Double.parseDouble(t));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    JsonObject otherInstructor(String id) {
        if (id.equals(instructorId())) return instructorSeed();
        for (JsonElement e : arr(root, "otherInstructors")) {
            if (str(e.getAsJsonObject(), "id", "").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private String defaults(JsonObject s, String key) {
        return str(s, key, str(child(root, "studentDefaults"), key, ""));
    }

    /** The Student model (advisee lists, Parcelable extra "advisee"). */
    JsonObject studentJson(JsonObject s) {
        JsonObject o = personCommon(withStudentAvatar(s));
        String code = str(s, "code", "");
        String fullEn = (str(s, "firstNameEn", "") + " " + str(s, "lastNameEn", "")).trim();
        String fullTh = (str(s, "firstNameTh", "") + " " + str(s, "lastNameTh", "")).trim();
        o.addProperty("id", lng(s, "id", 0));
        o.addProperty("studentId", code);
        o.addProperty("studentCode", code);
        o.addProperty("code", code);
        o.addProperty("name", fullEn);
        o.addProperty("secondaryName", fullTh);
        o.addProperty("alternativeName", fullTh);
        o.addProperty("photoKey", code);
        o.addProperty("photoToken", str(s, "gender", "M")); // the advisee list hands photoToken on as the gender
        o.addProperty("gpa", dbl(s, "gpa", 0));
        o.addProperty("credit", lng(s, "credit", 0));
        o.addProperty("batch", str(s, "batch", ""));
        o.addProperty("groupName", defaults(s, "departmentEn"));
        o.addProperty("department", defaults(s, "departmentEn"));
        o.addProperty("faculty", baseUrl + "files/faculty-logo.png"); // the logo URL (Student.faculty, FacultyView's first argument)
        o.addProperty("facultyName", defaults(s, "facultyEn"));
        o.addProperty("facultyAlternativeName", defaults(s, "facultyTh"));
        o.addProperty("subFacultyName", defaults(s, "subFacultyEn"));
        o.addProperty("subFacultyAlternativeName", defaults(s, "subFacultyTh"));
        o.addProperty("facultyCode", defaults(s, "facultyCode"));
        o.addProperty("program", defaults(s, "programEn"));
        return o;
    }

    private JsonObject withStudentAvatar(JsonObject s) {
        if (s.has("avatar")) return s;
        JsonObject c = s.deepCopy();
        c.addProperty("avatar", baseUrl + "files/student-" + str(s, "code", "0") + ".png");
        return c;
    }

    /** The ClassParticipant model: one person of a class. */
    JsonObject classMemberJson(JsonObject p, boolean isInstructor) {
        JsonObject o = personCommon(isInstructor ? p : withStudentAvatar(p));
        String code = str(p, "code", "");
        o.add("id", isInstructor ? new JsonPrimitive(str(p, "id", "")) : new JsonPrimitive(lng(p, "id", 0)));
        o.addProperty("name", (str(p, "firstNameEn", "") + " " + str(p, "lastNameEn", "")).trim());
        o.addProperty("studentId", isInstructor ? "" : code);
        o.addProperty("studentCode", isInstructor ? "" : code);
        o.addProperty("code", code);
        o.addProperty("program", isInstructor ? str(p, "programEn", "") : defaults(p, "programEn"));
        o.addProperty("faculty", isInstructor ? str(p, "facultyEn", "") : defaults(p, "facultyEn"));
        o.addProperty("role", isInstructor ? "instructor" : "student");
        o.addProperty("batch", isInstructor ? "" : str(p, "batch", ""));
        o.addProperty("detail", isInstructor ? str(p, "programEn", "") : code);
        o.addProperty("detailAlt", isInstructor ? str(p, "facultyEn", "") : defaults(p, "facultyEn"));
        return o;
    }

    /** The attendance Member model. */
    JsonObject memberJson(JsonObject s, String status, String method) {
        JsonObject o = personCommon(withStudentAvatar(s));
        o.addProperty("id", lng(s, "id", 0));
        o.addProperty("code", str(s, "code", ""));
        o.addProperty("studentId", lng(s, "id", 0));
        o.addProperty("studentCode", str(s, "code", ""));
        o.addProperty("status", status);
        o.addProperty("attendanceStatus", status);
        o.addProperty("method", method);
        o.addProperty("measureMethod", method);
        return o;
    }

    /** Author of a post or comment: the instructor, a co-instructor or a student, as ClassParticipant. */
    JsonObject authorJson(JsonElement authorId) {
        if (authorId == null || authorId.isJsonNull()) return null;
        String id = authorId.getAsString();
        JsonObject i = otherInstructor(id);
        if (i != null) return classMemberJson(i, true);
        JsonObject s = studentByIdOrCode(id);
        return s == null ? null : classMemberJson(s, false);
    }

    // ---------------------------------------------------------------------------------------------
    // courses and schedules

    JsonObject course(String code) {
        for (JsonElement e : arr(root, "courses")) {
            if (str(e.getAsJsonObject(), "code", "").equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    /** EnrollmentCourse with EnrollmentClassDetail and ExaminationDetail filled from the course. */
    JsonObject courseJson(JsonObject c, boolean examTodayHere) {
        JsonObject teacher = otherInstructor(str(c, "instructorId", ""));
        if (teacher == null) teacher = instructorSeed();
        String tEn = (str(teacher, "prefixEn", "") + " " + str(teacher, "firstNameEn", "") + " " + str(teacher, "lastNameEn", "")).trim();
        String tTh = (str(teacher, "prefixTh", "") + str(teacher, "firstNameTh", "") + " " + str(teacher, "lastNameTh", "")).trim();
        JsonObject o = obj(
                "code", str(c, "code", ""),
                "nameEn", str(c, "nameEn", ""),
                "nameTh", str(c, "nameTh", ""),
                "nameCn", str(c, "nameCn", ""),
                "credit", lng(c, "credit", 0),
                "sectionNumber", str(c, "sectionNumber", ""),
                "isPaid", bool(c, "isPaid", true),
                "remark", str(c, "remark", ""),
                "colorCode", str(c, "colorCode", "#607D8B"));
        JsonArray schedules = new JsonArray();
        for (JsonElement e : arr(c, "classSchedules")) {
            JsonObject s = e.getAsJsonObject();
            schedules.add(obj(
                    "courseCode", str(c, "code", ""),
                    "courseNameEn", str(c, "nameEn", ""),
                    "courseNameTh", str(c, "nameTh", ""),
                    "courseNameCn", str(c, "nameCn", ""),
                    "sectionNumber", str(c, "sectionNumber", ""),
                    "colorCode", str(c, "colorCode", "#607D8B"),
                    "day", lng(s, "day", 0),
                    "isMorning", bool(s, "isMorning", true),
                    "startTime", str(s, "startTime", ""),
                    "endTime", str(s, "endTime", ""),
                    "room", str(s, "room", ""),
                    "instructorCode", str(teacher, "code", ""),
                    "instructorNameEn", tEn,
                    "instructorNameTh", tTh,
                    "instructorNameCn", tEn,
                    "remark", str(c, "remark", "")));
        }
        o.add("classSchedules", schedules);
        JsonObject exams = child(c, "examination");
        JsonObject examination = new JsonObject();
        for (String kind : new String[]{"midterm", "final"}) {
            if (!exams.has(kind) || !exams.get(kind).isJsonObject()) continue;
            JsonObject x = exams.getAsJsonObject(kind);
            String date = str(x, "date", null);
            if (examTodayHere && kind.equals("midterm")) date = todayText();
            examination.add(kind, obj(
                    "courseCode", str(c, "code", ""),
                    "courseNameEn", str(c, "nameEn", ""),
                    "courseNameTh", str(c, "nameTh", ""),
                    "courseNameCn", str(c, "nameCn", ""),
                    "sectionNumber", str(c, "sectionNumber", ""),
                    "start", str(x, "start", ""),
                    "end", str(x, "end", ""),
                    "room", str(x, "room", ""),
                    "date", date));
        }
        o.add("examination", examination);
        return o;
    }

    JsonArray coursesJson(JsonArray codes, boolean markExamToday) {
        JsonArray out = new JsonArray();
        boolean first = true;
        for (JsonElement code : codes) {
            JsonObject c = course(code.getAsString());
            if (c == null) continue;
            out.add(courseJson(c, markExamToday && first));
            first = false;
        }
        return out;
    }

    /** EnrollmentSemester of the current semester for the given course codes. */
    JsonObject enrollmentJson(JsonArray codes, boolean markExamToday) {
        JsonArray courses = coursesJson(codes, markExamToday);
        long credits = 0;
        for (JsonElement c : courses) credits += lng(c.getAsJsonObject(), "credit", 0);
        return obj("semester", currentSemesterText(), "isCurrent", true, "creditSum", credits, "courses", courses);
    }

    // ---------------------------------------------------------------------------------------------
    // calendars

    private static LocalDate dateOf(String s) {
        return LocalDate.parse(s.substring(0, 10));
    }

    private List<JsonObject> calendarEvents() {
        List<JsonObject> events = new ArrayList<>();
        for (JsonElement e : arr(root, "calendarEvents")) events.add(e.getAsJsonObject());
        if (holidayToday) {
            events.add(obj("type", "H", "viewLevel", "A", "isAllDay", true,
                    "startedAt", todayText(), "endedAt", today + "T23:59:59",
                    "titleEn", "Special holiday", "titleTh", "วันหยุดพิเศษ", "titleCn", "特别假日",
                    "descriptionEn", "No classes today.", "descriptionTh", "งดการเรียนการสอน", "descriptionCn", "今天停课。",
                    "colorCode", "#F44336"));
        }
        events.sort(Comparator.comparing(o -> str(o, "startedAt", "")));
        return events;
    }

    private JsonObject calendarJson(int year, int month, List<JsonObject> events) {
        int[] sem = semesterOf(LocalDate.of(year, month, 1));
        JsonArray list = new JsonArray();
        for (JsonObject e : events) list.add(e.deepCopy());
        return obj("id", String.format("cal-%04d-%02d", year, month), "semester", sem[0] + "/" + sem[1],
                "year", year, "month", month, "events", list);
    }

    /** AcademicCalendar[] by month: every month holding an event, and always the current month. */
    JsonArray calendarsJson() {
        TreeMap<Integer, List<JsonObject>> byMonth = new TreeMap<>();
        byMonth.put(today.getYear() * 100 + today.getMonthValue(), new ArrayList<>());
        for (JsonObject e : calendarEvents()) {
            LocalDate d = dateOf(str(e, "startedAt", todayText()));
            byMonth.computeIfAbsent(d.getYear() * 100 + d.getMonthValue(), k -> new ArrayList<>()).add(e);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, List<JsonObject>> en : byMonth.entrySet()) {
            out.add(calendarJson(en.getKey() / 100, en.getKey() % 100, en.getValue()));
        }
        return out;
    }

    /** AcademicCalendar[] holding only the events that cover today (empty when none). */
    JsonArray todayCalendarsJson() {
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject e : calendarEvents()) {
            LocalDate from = dateOf(str(e, "startedAt", todayText()));
            LocalDate to = dateOf(str(e, "endedAt", str(e, "startedAt", todayText())));
            if (!today.isBefore(from) && !today.isAfter(to)) events.add(e);
        }
        JsonArray out = new JsonArray();
        if (!events.isEmpty()) out.add(calendarJson(today.getYear(), today.getMonthValue(), events));
        return out;
    }

    // ---------------------------------------------------------------------------------------------
    // classes, posts, attendance

    JsonObject classSeed(long id) {
        for (JsonElement e : arr(root, "classes")) {
            if (lng(e.getAsJsonObject(), "id", -1) == id) return e.getAsJsonObject();
        }
        return null;
    }

    List<JsonObject> classStudents(JsonObject cls) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : arr(cls, "studentIds")) {
            JsonObject s = student(id.getAsLong());
            if (s != null) out.add(s);
        }
        return out;
    }

    JsonArray classInstructorsJson(JsonObject cls) {
        JsonArray out = new JsonArray();
        for (JsonElement id : arr(cls, "instructorIds")) {
            JsonObject i = otherInstructor(id.getAsString());
            if (i != null) out.add(classMemberJson(i, true));
        }
        return out;
    }

    /** The ClassGroup model. */
    JsonObject classGroupJson(JsonObject cls) {
        JsonObject c = course(str(cls, "courseCode", ""));
        if (c == null) c = new JsonObject();
        JsonArray students = new JsonArray();
        for (JsonObject s : classStudents(cls)) students.add(classMemberJson(s, false));
        JsonArray firstSix = new JsonArray();
        for (int i = 0; i < students.size() && i < 6; i++) firstSix.add(students.get(i));
        String icon = str(cls, "icon", "");
        return obj(
                "id", lng(cls, "id", 0),
                "courseCode", str(cls, "courseCode", ""),
                "courseName", str(c, "nameEn", ""),
                "courseNameEn", str(c, "nameEn", ""),
                "courseNameTh", str(c, "nameTh", ""),
                "courseNameCn", str(c, "nameCn", ""),
                "courseNameAlt", str(c, "nameTh", ""),
                "courseNameLocalized", str(c, "nameTh", ""),
                "section", str(c, "sectionNumber", ""),
                "sectionNumber", str(c, "sectionNumber", ""),
                "icon", icon,
                "iconUrl", icon,
                "color", str(cls, "color", str(c, "colorCode", "#607D8B")),
                "newPostCount", lng(cls, "newPostCount", 0),
                "students", students,
                "studentCount", students.size(),
                "instructors", classInstructorsJson(cls),
                "members", firstSix,
                "extraMemberCount", Math.max(0, students.size() - 6));
    }

    JsonObject post(long id) {
        for (JsonElement e : arr(root, "posts")) {
            if (lng(e.getAsJsonObject(), "id", -1) == id) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonArray attachmentsJson(JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(p, "attachments")) {
            JsonObject a = e.getAsJsonObject();
            String url = str(a, "url", "");
            String type = str(a, "type", "file");
            out.add(obj("name", str(a, "name", ""), "type", type, "url", url,
                    "thumbnailUrl", str(a, "thumbnailUrl", url), "useThumbnail", type.equals("image"),
                    "lastUpdated", str(a, "lastUpdated", str(p, "createdAt", now()))));
        }
        return out;
    }

    /** ClassPost: one post of a class feed (and, with postId, one comment). */
    JsonObject postJson(JsonObject p) {
        JsonObject author = authorJson(p.get("authorId"));
        String authorId = p.has("authorId") ? p.get("authorId").getAsString() : "";
        return obj(
                "id", lng(p, "id", 0),
                "sectionId", lng(p, "sectionId", 0),
                "message", str(p, "message", ""),
                "isActive", bool(p, "isActive", true),
                "createdAt", str(p, "createdAt", now()),
                "updatedAt", str(p, "updatedAt", str(p, "createdAt", now())),
                "createdBy", author,
                "author", author,
                "attachments", attachmentsJson(p),
                "likeCount", lng(p, "likeCount", 0),
                "commentCount", arr(p, "comments").size(),
                "isLiked", bool(p, "isLiked", false),
                "isRead", bool(p, "isRead", false),
                "isOwner", authorId.equals(instructorId()));
    }

    JsonObject commentJson(JsonObject post, JsonObject c) {
        JsonObject author = authorJson(c.get("authorId"));
        String authorId = c.has("authorId") ? c.get("authorId").getAsString() : "";
        return obj(
                "id", lng(c, "id", 0),
                "postId", lng(post, "id", 0),
                "sectionId", lng(post, "sectionId", 0),
                "message", str(c, "message", ""),
                "isActive", true,
                "createdAt", str(c, "createdAt", now()),
                "updatedAt", str(c, "updatedAt", str(c, "createdAt", now())),
                "createdBy", author,
                "author", author,
                "attachments", attachmentsJson(c),
                "likeCount", lng(c, "likeCount", 0),
                "commentCount", 0,
                "isLiked", false,
                "isRead", true,
                "isOwner", authorId.equals(instructorId()));
    }

    List<JsonObject> sessionsOf(long classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(root, "attendance")) {
            if (lng(e.getAsJsonObject(), "classId", -1) == classId) out.add(e.getAsJsonObject());
        }
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "checkedAt", "")).reversed());
        return out;
    }

    JsonObject session(long classId, long sessionId) {
        for (JsonObject s : sessionsOf(classId)) {
            if (lng(s, "sessionId", -1) == sessionId) return s;
        }
        return null;
    }

    /** [status, method] of a student in a saved session; a student not listed counts as absent. */
    static String[] statusIn(JsonObject session, long studentId) {
        JsonObject statuses = child(session, "statuses");
        JsonElement e = statuses.get(String.valueOf(studentId));
        if (e != null && e.isJsonArray() && e.getAsJsonArray().size() >= 2) {
            return new String[]{e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsString()};
        }
        return new String[]{ABSENT, "m"};
    }

    /** The check being taken now for a class; a new one (everyone absent) after 3 hours or a save. */
    Map<Long, String[]> pendingCheck(JsonObject cls) {
        long classId = lng(cls, "id", 0);
        Long created = pendingCreatedAt.get(classId);
        Map<Long, String[]> check = pendingChecks.get(classId);
        if (check == null || created == null || System.currentTimeMillis() - created > 3L * 3600 * 1000) {
            check = new LinkedHashMap<>();
            for (JsonObject s : classStudents(cls)) check.put(lng(s, "id", 0), new String[]{ABSENT, "m"});
            pendingChecks.put(classId, check);
            pendingCreatedAt.put(classId, System.currentTimeMillis());
        }
        return check;
    }

    /** The attendance summary (User / AttendanceSummary model) of a class. */
    JsonObject attendanceSummaryJson(JsonObject cls) {
        long classId = lng(cls, "id", 0);
        List<JsonObject> students = classStudents(cls);
        long present = 0, late = 0, absent = 0;
        JsonArray sessions = new JsonArray();
        for (JsonObject s : sessionsOf(classId)) {
            long p = 0, l = 0, a = 0;
            for (JsonObject st : students) {
                String status = statusIn(s, lng(st, "id", 0))[0];
                if (status.equals(PRESENT)) p++;
                else if (status.equals(LATE)) l++;
                else a++;
            }
            present += p;
            late += l;
            absent += a;
            String checkedAt = str(s, "checkedAt", now());
            sessions.add(obj("sessionId", lng(s, "sessionId", 0), "id", lng(s, "sessionId", 0), "title", str(s, "title", ""),
                    "checkedAt", checkedAt, "date", checkedAt, "present", p, "late", l, "absent", a));
        }
        long total = present + late + absent;
        return obj(
                "classId", classId,
                "presentPercent", percent(present, total),
                "latePercent", percent(late, total),
                "absentPercent", percent(absent, total),
                "classCount", sessions.size(),
                "attendanceClasses", sessions);
    }

    private static double percent(long part, long total) {
        return total == 0 ? 0.0 : Math.round(part * 10000.0 / total) / 100.0;
    }

    /** Member[] with each student's present/late/absent counts over the saved sessions. */
    JsonArray attendanceInfoJson(JsonObject cls) {
        List<JsonObject> sessions = sessionsOf(lng(cls, "id", 0));
        JsonArray out = new JsonArray();
        for (JsonObject st : classStudents(cls)) {
            long id = lng(st, "id", 0);
            long p = 0, l = 0, a = 0;
            for (JsonObject s : sessions) {
                String status = statusIn(s, id)[0];
                if (status.equals(PRESENT)) p++;
                else if (status.equals(LATE)) l++;
                else a++;
            }
            JsonObject m = memberJson(st, "", "");
            m.addProperty("present", p);
            m.addProperty("late", l);
            m.addProperty("absent", a);
            out.add(m);
        }
        return out;
    }

    // ---------------------------------------------------------------------------------------------
    // advisees

    boolean isAdvisee(long id) {
        for (JsonElement e : arr(root, "advisees")) {
            if (e.getAsLong() == id) return true;
        }
        return false;
    }

    JsonObject adviseeDetail(long id) {
        JsonObject details = child(root, "adviseeDetails");
        if (!root.has("adviseeDetails")) root.add("adviseeDetails", details);
        JsonObject d = details.has(String.valueOf(id)) ? details.getAsJsonObject(String.valueOf(id)) : null;
        if (d == null) {
            d = obj("status", obj("isAdvised", false, "isRegistrationAllowed", false, "isPaymentAllowed", false),
                    "grades", new JsonArray(), "logs", new JsonArray());
            details.add(String.valueOf(id), d);
        }
        return d;
    }

    /** AdviseeListResponse[]: the advisees grouped by batch. */
    JsonArray adviseesJson() {
        TreeMap<String, JsonArray> byBatch = new TreeMap<>();
        for (JsonElement e : arr(root, "advisees")) {
            JsonObject s = student(e.getAsLong());
            if (s == null) continue;
            byBatch.computeIfAbsent(str(s, "batch", ""), k -> new JsonArray()).add(studentJson(s));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> en : byBatch.entrySet()) out.add(obj("batch", en.getKey(), "students", en.getValue()));
        return out;
    }

    static double gradePoint(String grade) {
        switch (grade.trim().toUpperCase()) {
            case "A": return 4.0;
            case "B+": return 3.5;
            case "B": return 3.0;
            case "C+": return 2.5;
            case "C": return 2.0;
            case "D+": return 1.5;
            case "D": return 1.0;
            default: return 0.0;
        }
    }

    /** AcademicRecordSemester[] with creditSum and gpaSum (the term's GPA) worked out. */
    JsonArray gradesJson(long id) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(adviseeDetail(id), "grades")) {
            JsonObject g = e.getAsJsonObject();
            long credits = 0;
            double points = 0;
            JsonArray courses = new JsonArray();
            for (JsonElement ce : arr(g, "courses")) {
                JsonObject c = ce.getAsJsonObject();
                long cr = lng(c, "credit", 0);
                credits += cr;
                points += cr * gradePoint(str(c, "grade", "F"));
                courses.add(obj("code", str(c, "code", ""), "nameEn", str(c, "nameEn", ""), "nameTh", str(c, "nameTh", ""),
                        "nameCn", str(c, "nameCn", str(c, "nameEn", "")), "credit", cr, "grade", str(c, "grade", "")));
            }
            double gpa = credits == 0 ? 0 : Math.round(points / credits * 100) / 100.0;
            out.add(obj("semester", str(g, "semester", ""), "creditSum", credits, "gpaSum", gpa, "courses", courses));
        }
        return out;
    }

    /** AdvisingLog[], newest first, with the instructor's names and picture. */
    JsonArray logsJson(long id) {
        JsonObject i = instructorSeed();
        String en = (str(i, "prefixEn", "") + " " + str(i, "firstNameEn", "") + " " + str(i, "lastNameEn", "")).trim();
        String th = (str(i, "prefixTh", "") + str(i, "firstNameTh", "") + " " + str(i, "lastNameTh", "")).trim();
        List<JsonObject> logs = new ArrayList<>();
        for (JsonElement e : arr(adviseeDetail(id), "logs")) logs.add(e.getAsJsonObject());
        logs.sort(Comparator.comparing((JsonObject o) -> str(o, "createdAt", "")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject l : logs) {
            out.add(obj("id", str(l, "id", ""), "instructorFullNameEn", str(l, "instructorFullNameEn", en),
                    "instructorFullNameTh", str(l, "instructorFullNameTh", th),
                    "instructorProfileImageUrl", str(l, "instructorProfileImageUrl", str(i, "avatar", "")),
                    "message", str(l, "message", ""), "createdAt", str(l, "createdAt", now()),
                    "updatedAt", str(l, "updatedAt", str(l, "createdAt", now()))));
        }
        return out;
    }

    // ---------------------------------------------------------------------------------------------
    // announcements

    /** AnnouncementChannel[] with the announcements running now (channels left empty are dropped). */
    JsonArray announcementsTodayJson() {
        String now = now();
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(root, "announcementChannels")) {
            JsonObject ch = e.getAsJsonObject();
            JsonArray running = new JsonArray();
            for (JsonElement a : arr(ch, "announcements")) {
                JsonObject an = a.getAsJsonObject();
                String from = str(an, "startedAt", "");
                String to = str(an, "expiredAt", "9999");
                if (from.compareTo(now) <= 0 && to.compareTo(now) > 0) running.add(an.deepCopy());
            }
            if (running.size() == 0) continue;
            JsonObject c = ch.deepCopy();
            c.add("announcements", running);
            out.add(c);
        }
        return out;
    }

    JsonObject announcement(long id) {
        for (JsonElement e : arr(root, "announcementChannels")) {
            for (JsonElement a : arr(e.getAsJsonObject(), "announcements")) {
                if (lng(a.getAsJsonObject(), "id", -1) == id) return a.getAsJsonObject();
            }
        }
        return null;
    }

    /** A copy of the whole state for the tests, with what the app sent outside the seed sections under "_runtime". */
    JsonObject snapshot() {
        JsonObject o = root.deepCopy();
        JsonObject extra = new JsonObject();
        JsonArray regs = new JsonArray();
        for (JsonObject r : pushRegistrations.values()) regs.add(r.deepCopy());
        extra.add("pushRegistrations", regs);
        JsonArray lo = new JsonArray();
        for (JsonObject l : logouts) lo.add(l.deepCopy());
        extra.add("logouts", lo);
        if (lastQrCode != null) extra.add("lastQrCode", lastQrCode.deepCopy());
        o.add("_runtime", extra);
        return o;
    }
}
