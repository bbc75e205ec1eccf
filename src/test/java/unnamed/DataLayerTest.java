/*
 * Tests data-layer rules without a screen. It covers which course name is chosen for the app's
 * language, the profile repository's order of cache then network, and a post list answer whose
 * body is not a list. The language test changes the shared app locale and leaves it set to
 * English. The posts test replaces the network interface with a proxy.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.arch.lifecycle.LiveData;

import io.reactivex.Single;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import whiz.dpu.uspark_pro_android.Backend;
import whiz.dpu.uspark_pro_android.USparkProApplication;

/**
 * Rules the jobs rest on: the name picked for the app's language, a cached profile shown before the network's, and a
 * list answer that is not a list still ending the load.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    @BeforeClass
    public static void backend() throws Exception {
        Backend.server();
    }

    @Test
    public void namesFollowTheAppLanguageAndFallBackToEnglish() {
        USparkProApplication.setLocale(new Locale("th"));
        // With a Thai locale the Thai name is chosen. The last three arguments stay the same in
        // every case, so only the locale and the three names vary.
        assertEquals("ภาษาไทย", CourseNameFormatter.format("English", "ภาษาไทย", "中文", false, null, 24));
        // A Thai name that is only a space counts as missing, and the English name is used, not
        // the Chinese one.
        assertEquals("English", CourseNameFormatter.format("English", " ", "中文", false, null, 24));
        USparkProApplication.setLocale(Locale.CHINA);
        assertEquals("中文", CourseNameFormatter.format("English", "ภาษาไทย", "中文", false, null, 24));
        // Setting English last leaves the shared locale in English for the tests that follow.
        USparkProApplication.setLocale(new Locale("en"));
        assertEquals("English", CourseNameFormatter.format("English", "ภาษาไทย", "中文", false, null, 24));
    }

    @Test
    public void profileComesFromTheCacheThenTheNetwork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.server();
        Backend.signIn();
        InstructorProfileStorage cache = new InstructorProfileStorage();
        // The cached instructor has only its code set, so it can be told apart from the network's
        // instructor, IT1001.
        Instructor cached = new com.google.gson.Gson().fromJson("{\"instructorCode\":\"CACHED\"}", Instructor.class);
        cache.setInstructor(cached);
        List<DataWrapper<Instructor>> seen = new ArrayList<>();
        LiveData<DataWrapper<Instructor>> profile = new SettingsRepository(cache, new InstructorRemote(app)).observeProfile();
        // observeForever needs no lifecycle owner, and every emitted wrapper is recorded in order.
        profile.observeForever(seen::add);
        // Exactly two emissions are awaited: the cached one first, then the network one.
        Backend.await(() -> seen.size() == 2);
        assertEquals(DataSource.CACHE, seen.get(0).dataSource);
        assertEquals("CACHED", seen.get(0).data.instructorCode);
        assertEquals(DataSource.NETWORK, seen.get(1).dataSource);
        assertEquals("IT1001", seen.get(1).data.instructorCode);
        // The network result is also written into the same cache object.
        assertEquals("IT1001", cache.getInstructor().instructorCode);
    }

    @Test
    public void emptyPostsAnswerStillGivesANetworkValue() {
        // Every method of the proxied API answers with an empty body and status 200, whichever
        // call the repository makes.
        CollaborationApi api = (CollaborationApi) Proxy.newProxyInstance(CollaborationApi.class.getClassLoader(), new Class<?>[] {CollaborationApi.class},
                (proxy, method, args) -> Single.just(new ApiResponse<>("", 200, null)));
        List<DataWrapper<List<ClassPost>>> seen = new ArrayList<>();
        new PostRepository(new ClassCollaborationStorage(), api).observePosts(1).observeForever(seen::add);
        // Only the last emission is checked. The load still ends with a network-sourced wrapper,
        // and that wrapper holds null data rather than an empty list.
        assertEquals(DataSource.NETWORK, seen.get(seen.size() - 1).dataSource);
        assertNull(seen.get(seen.size() - 1).data);
    }
}
