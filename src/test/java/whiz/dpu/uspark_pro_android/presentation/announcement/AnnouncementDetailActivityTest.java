/*
 * Opens the announcement detail screen for announcement 3001 with the seed instructor signed in.
 * It waits until the title arrives from the backend, then checks the title, the author and the
 * HTML body handed to the WebView.
 */
package whiz.dpu.uspark_pro_android.presentation.announcement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.prd.R;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementDetailActivityTest {
    @Test
    public void showsTheAnnouncementWithTheInstructorsCode() throws Exception {
        Backend.server();
        Backend.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnnouncementDetailActivity.class).putExtra("id", 3001L);
        AnnouncementDetailActivity activity = Robolectric.buildActivity(AnnouncementDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tvTitle);
        // The title stays empty until the request completes, so any text at all means the load has
        // finished.
        Backend.await(() -> title.getText().length() > 0);

        assertEquals("Registration for the next semester opens soon", title.getText().toString());
        assertEquals("OFFICE OF THE REGISTRAR", ((TextView) activity.findViewById(R.id.tvAuthor)).getText().toString());
        // Robolectric renders no HTML, so the test compares the data string passed in the
        // WebView's last loadDataWithBaseURL call.
        assertEquals("<p>Registration opens in two weeks. Instructor code: IT1001.</p>",
                shadowOf((WebView) activity.findViewById(R.id.wvDetail)).getLastLoadDataWithBaseURL().data);
    }
}
