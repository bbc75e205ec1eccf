// Stand-in backend for the app: the app's backend endpoints of the local stand-in server (the university's real backend and sign-in service can't be had here).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.Http.ApiException;
import static stubserver.Http.Request;
import static stubserver.Http.Response;
import static stubserver.Http.arr;
import static stubserver.Http.bool;
import static stubserver.Http.child;
import static stubserver.Http.lng;
import static stubserver.Http.obj;
import static stubserver.Http.ok;
import static stubserver.Http.str;
import static stubserver.Http.success;
import static stubserver.Router.Auth.BEARER;
import static stubserver.Router.Auth.KEY;

/**
 * The app's backend endpoints, at paths relative to the base URL: accounts (sign-in, token refresh, sign-out,
 * settings, terms), the instructor's profile, schedule, menus and calendars, advisees, announcements, the staff
 * card's QR code, push registration, classes and posts, and attendance. Each answers from {@link State} and
 * stores there what the app sends.
 */
final class Api {
    private Api() {}

    static void register(Router r, StubServer server) {
        State st = server.state;

        // ---- accounts (jobs 2-5, 15, 17) ----------------------------------------------------
        r.add("POST", "v1/accounts/login", KEY, (q, m, user) -> {
            // form/params: token (from the sign-in stand-in), uuid, operator
            String token = q.param("token");
            State.AccessToken t = token == null ? null : st.adfsTokens.get(token);
            if (t == null || t.expiresAt <= System.currentTimeMillis()) {
                throw new ApiException(401, "-3", "The sign-in token is not valid or has expired");
            }
            if (!t.userId.equalsIgnoreCase(str(st.instructorSeed(), "username", ""))) {
                throw new ApiException(401, "-2", "No instructor account for " + t.userId);
            }
            return login(st, q);
        });

        r.add("POST", "v1/accounts/login_adfs", KEY, (q, m, user) -> {
            String username = q.param("username");
            String expected = str(st.instructorSeed(), "username", "");
            if (username == null || username.trim().isEmpty() || !username.trim().equalsIgnoreCase(expected)) {
                throw new ApiException(404, "-2", "User not found: " + (username == null ? "" : username.trim()));
            }
            return login(st, q);
        });

        r.add("POST", "v1/accounts/tokens/refresh", KEY, (q, m, user) -> {
            // A refused refresh answers 403 with id -12 (invalid) / -13 (expired): the ids
            // RefreshTokenHandler turns into onSessionExpired(). (A 401 here would make the handler
            // try to refresh the refresh call again, without end.)
            String refresh = q.param("refreshToken");
            State.RefreshToken t = refresh == null ? null : st.refreshTokens.get(refresh);
            String userId = q.param("userId");
            if (t == null || (userId != null && !userId.isEmpty() && !userId.equals(t.userId))) {
                throw new ApiException(403, "-12", "Refresh token is invalid");
            }
            if (t.expired) throw new ApiException(403, "-13", "Refresh token has expired");
            String access = st.randomToken("at-");
            st.accessTokens.put(access, new State.AccessToken(t.userId, System.currentTimeMillis() + st.accessTtlMillis));
            return ok(st.authInfo(t.userId, access, refresh));
        });

        r.add("POST", "v1/accounts/logout", BEARER, (q, m, user) -> {
            String bearer = Router.bearer(q);
            st.accessTokens.remove(bearer);
            String uuid = q.param("uuid");
            st.refreshTokens.values().removeIf(t -> t.userId.equals(user) && (uuid == null || uuid.isEmpty() || uuid.equals(t.uuid)));
            st.logouts.add(obj("userId", q.param("userId"), "uuid", uuid, "at", State.now()));
            return success("Signed out");
        });

        r.add("GET", "v1/accounts/settings", BEARER, (q, m, user) -> ok(child(st.root, "userSetting").deepCopy()));

        r.add("POST", "v1/accounts/setting", BEARER, (q, m, user) -> {
            // {"setting": "<AppLanguage JSON as a string>"}
            JsonElement s = q.jsonObject().get("setting");
            String setting;
            if (s == null || s.isJsonNull()) {
                setting = q.param("setting");
            } else if (s.isJsonPrimitive()) {
                setting = s.getAsString();
            } else {
                setting = Http.GSON.toJson(s); // tolerate an object sent as-is
            }
            if (setting == null) throw new ApiException(400, "-4", "setting is required");
            JsonObject us = child(st.root, "userSetting");
            us.addProperty("setting", setting);
            st.root.add("userSetting", us);
            return success("Setting saved");
        });

        Router.Handler acceptTerms = (q, m, user) -> {
            JsonObject us = child(st.root, "userSetting");
            String now = State.now();
            us.addProperty("acceptedTermAndConditionAt", now);
            us.addProperty("acceptedPrivacyPolicyAt", now);
            st.root.add("userSetting", us);
            return success("Terms accepted");
        };
        r.add("GET", "v1/accounts/accept_terms", BEARER, acceptTerms);

        r.add("GET", "v1/appsettings/terms", BEARER, (q, m, user) -> ok(child(st.root, "terms").deepCopy()));

        r.add("GET", "v1/instructors/appsettings/minimum_version", KEY, (q, m, user) -> ok(child(st.root, "minimumVersion").deepCopy()));

        // ---- instructor (jobs 6, 8, 10, 11, 12) -----------------------------------------------
        r.add("GET", "v1/instructors/me", BEARER, (q, m, user) -> ok(st.instructorJson()));

        r.add("GET", "v1/instructors/schedules", BEARER, (q, m, user) -> ok(st.enrollmentJson(arr(st.root, "instructorCourses"), st.examToday)));

        r.add("GET", "v1/instructors/menus", BEARER, (q, m, user) -> ok(menus(st, "menus")));

        r.add("GET", "v1/instructors/calendars", BEARER, (q, m, user) -> ok(st.calendarsJson()));

        r.add("GET", "v1/instructors/calendars/today", BEARER, (q, m, user) -> ok(st.todayCalendarsJson()));

        // ---- advisees (jobs 19-25) -----------------------------------------------------------
        r.add("GET", "v1/instructors/advisees", BEARER, (q, m, user) -> ok(st.adviseesJson()));

        r.add("GET", "v1/instructors/academic_status", BEARER, (q, m, user) -> ok(arr(st.root, "academicStatuses").deepCopy()));

        r.add("GET", "v1/instructors/advisees/menus", BEARER, (q, m, user) -> ok(menus(st, "adviseeMenus")));

        r.add("GET", "v1/instructors/advisees/(\\d+)/status", BEARER, (q, m, user) -> {
            long id = advisee(st, m.group(1));
            JsonObject s = child(st.adviseeDetail(id), "status");
            return ok(obj("isAdvised", bool(s, "isAdvised", false),
                    "isRegistrationAllowed", bool(s, "isRegistrationAllowed", false),
                    "isPaymentAllowed", bool(s, "isPaymentAllowed", false),
                    "semester", st.semesterJson()));
        });

        r.add("POST", "v1/instructors/advisees/(\\d+)/status/edit", BEARER, (q, m, user) -> {
            long id = advisee(st, m.group(1));
            JsonObject d = st.adviseeDetail(id);
            JsonObject s = child(d, "status");
            JsonObject body = q.jsonObject();
            for (String k : new String[]{"isAdvised", "isRegistrationAllowed", "isPaymentAllowed"}) {
                if (body.has(k) || q.param(k) != null) {
                    s.addProperty(k, body.has(k) ? bool(body, k, false) : Boolean.parseBoolean(q.param(k)));
                }
            }
            d.add("status", s);
            return success("Advising status updated");
        });

        r.add("GET", "v1/instructors/advisees/(\\d+)/schedules/current_semester", BEARER, (q, m, user) -> {
            JsonObject s = st.student(advisee(st, m.group(1)));
            return ok(st.enrollmentJson(arr(s, "courses"), false));
        });

        r.add("GET", "v1/instructors/advisees/(\\d+)/current_examination", BEARER, (q, m, user) -> {
            JsonObject s = st.student(advisee(st, m.group(1)));
            return ok(st.coursesJson(arr(s, "courses"), false));
        });

        r.add("GET", "v1/instructors/advisees/(\\d+)/grade_by_semester", BEARER, (q, m, user) -> ok(st.gradesJson(advisee(st, m.group(1)))));

        r.add("GET", "v1/instructors/advisees/(\\d+)/log", BEARER, (q, m, user) -> ok(st.logsJson(advisee(st, m.group(1)))));

        r.add("POST", "v1/instructors/advisees/log/create", BEARER, (q, m, user) -> {
            // {"studentId": <long>, "message": "..."}
            long id = advisee(st, q.param("studentId"));
            String message = q.param("message");
            if (message == null || message.trim().isEmpty()) throw new ApiException(400, "-5", "message is required");
            String now = State.now();
            JsonObject d = st.adviseeDetail(id);
            JsonArray logs = arr(d, "logs");
            logs.add(obj("id", "log-" + st.nextId(), "message", message, "createdAt", now, "updatedAt", now));
            d.add("logs", logs);
            return success("Advising log saved");
        });

        // ---- announcements (jobs 6, 7) -------------------------------------------------------
        r.add("GET", "v1/announcements/today", BEARER, (q, m, user) -> ok(st.announcementsTodayJson()));

        r.add("GET", "v1/announcements/(\\d+)", BEARER, (q, m, user) -> {
            JsonObject a = st.announcement(Long.parseLong(m.group(1)));
            if (a == null) throw new ApiException(404, "-404", "Announcement not found");
            return ok(a.deepCopy());
        });

        // ---- QR code, push (jobs 14, 16, 18) -------------------------------------------------
        r.add("GET", "v1/qrcode/generate", BEARER, (q, m, user) -> {
            long epoch = System.currentTimeMillis() / 1000;
            String content = "STAFF:" + str(st.instructorSeed(), "code", "") + ":" + epoch + ":" + st.randomToken("").substring(0, 12);
            st.lastQrCode = obj("content", content, "generatedAt", State.now(), "expiresIn", 120);
            return ok(st.lastQrCode.deepCopy());
        });

        r.add("POST", "v1/notifications/register", BEARER, (q, m, user) -> {
            String uuid = q.param("uuid");
            if (uuid == null || uuid.isEmpty()) throw new ApiException(400, "-6", "uuid is required");
            st.pushRegistrations.put(uuid, obj("uuid", uuid, "platform", q.param("platform"), "token", q.param("token"),
                    "userId", user, "registeredAt", State.now()));
            return success("Registered");
        });

        r.add("POST", "v1/notifications/unregister", BEARER, (q, m, user) -> {
            String uuid = q.param("uuid");
            if (uuid == null || uuid.isEmpty()) throw new ApiException(400, "-6", "uuid is required");
            st.pushRegistrations.remove(uuid);
            return success("Unregistered");
        });

        // ---- classes and posts (jobs 27-33) --------------------------------------------------
        r.add("GET", "v1/classes", BEARER, (q, m, user) -> {
            int[] sem = st.currentSemester();
            JsonArray groups = new JsonArray();
            for (JsonElement e : arr(st.root, "classes")) groups.add(st.classGroupJson(e.getAsJsonObject()));
            return ok(obj("semester", sem[0], "year", sem[1], "classGroups", groups));
        });

        r.add("GET", "v1/classes/(\\d+)/members", BEARER, (q, m, user) -> {
            JsonObject cls = cls(st, m.group(1));
            JsonArray students = new JsonArray();
            for (JsonObject s : st.classStudents(cls)) students.add(st.classMemberJson(s, false));
            return ok(obj("instructors", st.classInstructorsJson(cls), "students", students));
        });

        r.add("GET", "v1/classes/(\\d+)/posts", BEARER, (q, m, user) -> {
            long id = lng(cls(st, m.group(1)), "id", 0);
            JsonArray out = new JsonArray();
            java.util.List<JsonObject> posts = new java.util.ArrayList<>();
            for (JsonElement e : arr(st.root, "posts")) {
                if (lng(e.getAsJsonObject(), "sectionId", -1) == id) posts.add(e.getAsJsonObject());
            }
            posts.sort((a, b) -> str(b, "createdAt", "").compareTo(str(a, "createdAt", "")));
            for (JsonObject p : posts) out.add(st.postJson(p));
            return ok(out);
        });

        r.add("POST", "v1/posts/create", BEARER, (q, m, user) -> createPost(st, q, user));

        Router.Handler deletePost = (q, m, user) -> {
            long id = Long.parseLong(m.group(1));
            JsonArray posts = arr(st.root, "posts");
            for (int i = 0; i < posts.size(); i++) {
                if (lng(posts.get(i).getAsJsonObject(), "id", -1) == id) {
                    posts.remove(i);
                    return success("Post deleted");
                }
            }
            throw new ApiException(404, "-404", "Post not found");
        };
        r.add("DELETE", "v1/posts/(\\d+)", BEARER, deletePost);

        r.add("GET", "v1/posts/(\\d+)/comments", BEARER, (q, m, user) -> {
            JsonObject p = st.post(Long.parseLong(m.group(1)));
            if (p == null) throw new ApiException(404, "-404", "Post not found");
            JsonArray out = new JsonArray();
            for (JsonElement c : arr(p, "comments")) out.add(st.commentJson(p, c.getAsJsonObject()));
            return ok(out);
        });

        // ---- attendance (jobs 34-37) ---------------------------------------------------------
        r.add("GET", "v1/classes/(\\d+)/attendants", BEARER, (q, m, user) -> ok(st.attendanceSummaryJson(cls(st, m.group(1)))));

        r.add("GET", "v1/classes/(\\d+)/attendants/members/info", BEARER, (q, m, user) -> ok(st.attendanceInfoJson(cls(st, m.group(1)))));

        r.add("GET", "v1/classes/(\\d+)/attendants/members", BEARER, (q, m, user) -> {
            JsonObject cls = cls(st, m.group(1));
            String sessionParam = q.param("sessionId");
            JsonArray members = new JsonArray();
            if (sessionParam != null && !sessionParam.isEmpty() && !sessionParam.equals("0")) {
                JsonObject session = session(st, cls, sessionParam);
                for (JsonObject s : st.classStudents(cls)) {
                    String[] sm = State.statusIn(session, lng(s, "id", 0));
                    members.add(st.memberJson(s, sm[0], sm[1]));
                }
                return ok(obj("date", str(session, "checkedAt", State.now()), "sessionId", lng(session, "sessionId", 0),
                        "title", str(session, "title", ""), "members", members));
            }
            Map<Long, String[]> check = st.pendingCheck(cls);
            for (JsonObject s : st.classStudents(cls)) {
                String[] sm = check.getOrDefault(lng(s, "id", 0), new String[]{State.ABSENT, "m"});
                members.add(st.memberJson(s, sm[0], sm[1]));
            }
            return ok(obj("date", State.now(), "sessionId", 0, "title", "", "members", members));
        });

        r.add("POST", "v1/classes/(\\d+)/attendants/check", BEARER, (q, m, user) -> {
            JsonObject cls = cls(st, m.group(1));
            long classId = lng(cls, "id", 0);
            Map<Long, String[]> check = st.pendingCheck(cls);
            JsonObject statuses = new JsonObject();
            for (JsonObject s : st.classStudents(cls)) {
                long id = lng(s, "id", 0);
                String[] sm = check.getOrDefault(id, new String[]{State.ABSENT, "m"});
                statuses.add(String.valueOf(id), Http.toJson(List.of(sm[0], sm[1])));
            }
            applyMembers(st, cls, q.json(), statuses);
            long sessionId = st.nextId();
            int n = st.sessionsOf(classId).size() + 1;
            String title = q.param("title") != null ? q.param("title") : "Session " + n;
            JsonArray all = arr(st.root, "attendance");
            all.add(obj("sessionId", sessionId, "classId", classId, "title", title, "checkedAt", State.now(), "statuses", statuses));
            st.root.add("attendance", all);
            st.pendingChecks.remove(classId);
            st.pendingCreatedAt.remove(classId);
            return ok(obj("success", true, "message", "Attendance saved", "sessionId", sessionId));
        });

        r.add("POST", "v1/classes/(\\d+)/attendants/(\\d+)/edit", BEARER, (q, m, user) -> {
            JsonObject cls = cls(st, m.group(1));
            JsonObject session = session(st, cls, m.group(2));
            JsonObject statuses = child(session, "statuses");
            applyMembers(st, cls, q.json(), statuses);
            session.add("statuses", statuses);
            session.addProperty("updatedAt", State.now());
            return ok(obj("success", true, "message", "Attendance updated", "sessionId", lng(session, "sessionId", 0)));
        });
    }

    // ---------------------------------------------------------------------------------------------

    private static Response login(State st, Request q) {
        String uuid = q.param("uuid") == null ? "" : q.param("uuid");
        return ok(st.issueTokens(st.instructorId(), uuid));
    }

    private static JsonObject menus(State st, String key) {
        JsonObject menu = child(st.root, key).deepCopy();
        JsonArray sections = new JsonArray();
        for (JsonElement s : arr(menu, "sections")) {
            JsonObject sec = s.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement i : arr(sec, "menus")) {
                JsonObject item = i.getAsJsonObject();
                if (item.has("scene") && !item.has("itemId")) item.add("itemId", item.get("scene"));
                // MenuEntry reads the three titles as title / secondTitle / thirdTitle
                if (item.has("titleEn") && !item.has("title")) item.add("title", item.get("titleEn"));
                if (item.has("titleTh") && !item.has("secondTitle")) item.add("secondTitle", item.get("titleTh"));
                if (item.has("titleCn") && !item.has("thirdTitle")) item.add("thirdTitle", item.get("titleCn"));
                items.add(item);
            }
            sec.add("menus", items);
            sections.add(sec);
        }
        menu.add("sections", sections);
        menu.add("currentSemester", st.semesterJson());
        return menu;
    }

    private static long advisee(State st, String idText) {
        long id;
        try {
            id = (long) Double.parseDouble(idText == null ? "" : idText.trim());
        } catch (NumberFormatException e) {
            throw new ApiException(400, "-7", "studentId is required");
        }
        if (!st.isAdvisee(id) || st.student(id) == null) throw new ApiException(404, "-404", "Advisee not found");
        return id;
    }

    private static JsonObject cls(State st, String idText) {
        JsonObject c = st.classSeed(Long.parseLong(idText));
        if (c == null) throw new ApiException(404, "-404", "Class not found");
        return c;
    }

    private static JsonObject session(State st, JsonObject cls, String idText) {
        JsonObject s = st.session(lng(cls, "id", 0), Long.parseLong(idText));
        if (s == null) throw new ApiException(404, "-404", "Attendance session not found");
        return s;
    }

    /**
     * Applies a posted member list to session statuses: each element is a member object
     * ({id|studentId|memberId, status|attendanceStatus, method|measureMethod}); a blank or unknown
     * status counts as absent. The list may also come wrapped as {"members": [...]}.
     */
    private static void applyMembers(State st, JsonObject cls, JsonElement body, JsonObject statuses) {
        if (body != null && body.isJsonObject() && body.getAsJsonObject().has("members")) body = body.getAsJsonObject().get("members");
        if (body == null || !body.isJsonArray()) throw new ApiException(400, "-8", "A JSON array of members is required");
        java.util.Set<Long> inClass = new java.util.HashSet<>();
        for (JsonObject s : st.classStudents(cls)) inClass.add(lng(s, "id", 0));
        for (JsonElement e : body.getAsJsonArray()) {
            long id;
            String status, method;
            if (e.isJsonObject()) {
                JsonObject o = e.getAsJsonObject();
                String idText = str(o, "id", str(o, "memberId", str(o, "studentId", null)));
                JsonObject s = st.studentByIdOrCode(idText);
                if (s == null) continue;
                id = lng(s, "id", 0);
                status = str(o, "status", str(o, "attendanceStatus", "")).trim().toUpperCase(Locale.ROOT);
                if (!status.equals(State.PRESENT) && !status.equals(State.LATE)) status = State.ABSENT;
                method = str(o, "method", str(o, "measureMethod", "m")).trim();
                if (!method.equals("u")) method = "m";
            } else {
                continue;
            }
            if (!inClass.contains(id)) continue;
            statuses.add(String.valueOf(id), Http.toJson(List.of(status, method)));
        }
    }

    /** Multipart v1/posts/create: fields sectionId, message, isActive; one part per file named attachments. */
    private static Response createPost(State st, Request q, String user) throws IOException {
        String sectionText = q.param("sectionId");
        long sectionId;
        try {
            sectionId = Long.parseLong(sectionText == null ? "" : sectionText.trim());
        } catch (NumberFormatException e) {
            throw new ApiException(400, "-9", "sectionId is required");
        }
        if (st.classSeed(sectionId) == null) throw new ApiException(404, "-404", "Class not found");
        String message = q.param("message") == null ? "" : q.param("message");
        if (message.trim().isEmpty() && q.files.isEmpty()) throw new ApiException(400, "-5", "message is required");
        long postId = st.nextId();
        Path dir = st.uploadDir.resolve(String.valueOf(postId));
        JsonArray attachments = new JsonArray();
        for (Http.Part p : q.files) {
            Files.createDirectories(dir);
            String name = safeName(p.filename);
            Files.write(dir.resolve(name), p.data);
            String type = isImage(name, p.contentType) ? "image" : "file";
            String url = st.baseUrl + "files/uploads/" + postId + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
            attachments.add(obj("name", name, "type", type, "url", url, "size", p.data.length,
                    "contentType", p.contentType == null ? "" : p.contentType));
        }
        String now = State.now();
        JsonArray posts = arr(st.root, "posts");
        posts.add(obj("id", postId, "sectionId", sectionId, "authorId", user, "message", message,
                "isActive", q.param("isActive") == null || Boolean.parseBoolean(q.param("isActive")),
                "createdAt", now, "updatedAt", now, "likeCount", 0, "isLiked", false, "isRead", true,
                "attachments", attachments, "comments", new JsonArray()));
        st.root.add("posts", posts);
        return ok(obj("success", true, "message", "Post created", "id", postId, "postId", postId));
    }

    static String safeName(String filename) {
        String n = filename == null ? "" : filename.replace('\\', '/');
        n = n.substring(n.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._ -]", "_").trim();
        if (n.isEmpty() || n.equals(".") || n.equals("..")) n = "file";
        return n;
    }

    static boolean isImage(String name, String contentType) {
        if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("image/")) return true;
        String l = name.toLowerCase(Locale.ROOT);
        return l.endsWith(".png") || l.endsWith(".jpg") || l.endsWith(".jpeg") || l.endsWith(".gif") || l.endsWith(".webp");
    }

}
