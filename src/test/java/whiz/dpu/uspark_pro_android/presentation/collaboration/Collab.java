package whiz.dpu.uspark_pro_android.presentation.collaboration;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.presentation.collaboration.activity.ClassDetailActivity;

/** Test support of the class collaboration screens: a fresh backend with the instructor signed in, the class detail intent, texts on screen. */
public final class Collab {
    private Collab() {}

    /** Resets the backend to its seed and signs the seed instructor in. */
    public static StubServer signIn() throws Exception {
        // The reset has to come first, so that posts, attendance and sign-in state from an earlier
        // test never leak into the counts these tests check.
        Backend.server();
        return Backend.signIn();
    }

    /** What the class list puts in the intent when CS101 (class 501) is tapped. */
    public static Intent classDetail(long id) {
        // Only the id varies. The header extras are always those of CS101 section 01, so callers
        // passing another id still get the CS101 header.
        return new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class)
                .putExtra("id", id).putExtra("courseCode", "CS101").putExtra("courseName", "Intro")
                .putExtra("sectionNumber", "01").putExtra("color", 0xFF3F51B5).putExtra("allMemberCount", 5);
    }

    /** Every non-empty text shown under view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is INVISIBLE or GONE hides its whole subtree, so its children's texts are
        // left out even when they are visible themselves.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Empty texts are skipped, and duplicates are kept in depth-first order, so containsAll
        // and contains checks see each label once for each time it is shown.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
