/*
 * Tests the full-screen viewer under Robolectric against WebApiTest's server. Each test builds the
 * launching intent with viewer and picks whether the viewer's AsyncTasks run, with runNoTasks or
 * runTasksToEnd. When they run, the test idles the main looper so that their onPostExecute is
 * delivered before the pager, its images and the progress dialog are checked.
 */
package solnoza.kinfo.com.femal_tatto_kinnow_infotech;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class FullScreenViewActivityTest extends WebApiTest {

    /**
     * Each URL becomes a map under the key "image" in the list passed as "images"; position is the
     * page to open on, and size is passed as "size".
     */
    private static Intent viewer(int position, int size, String... urls) {
        ArrayList<HashMap<String, String>> images = new ArrayList<HashMap<String, String>>();
        for (String url : urls) {
            HashMap<String, String> image = new HashMap<String, String>();
            image.put("image", url);
            images.add(image);
        }
        return new Intent(RuntimeEnvironment.getApplication(), FullScreenViewActivity.class)
                .putExtra("images", images).putExtra("position", position).putExtra("size", size);
    }

    private static ViewPager pager(FullScreenViewActivity activity) {
        return (ViewPager) activity.findViewById(R.id.pager);
    }

    @Test
    public void opensOnTheSelectedImageWithFullSizeUrls() {
        runNoTasks();
        FullScreenViewActivity activity = Robolectric.buildActivity(FullScreenViewActivity.class,
                viewer(1, 0, "http://images.example/a.jpg", "http://images.example/rose_Thumb.jpg")).create().get();

        assertEquals(2, pager(activity).getAdapter().getCount());
        assertEquals(1, pager(activity).getCurrentItem());
        // The viewer is expected to turn thumbnail URLs into full-size ones by dropping _Thumb:
        // rose_Thumb.jpg becomes rose.jpg, while a.jpg has no such suffix and stays as given.
        assertArrayEquals(new String[]{"http://images.example/a.jpg", "http://images.example/rose.jpg"}, activity.images);
    }

    @Test
    public void loadImagesRebuildsThePagerWithOnePagePerCategory() {
        // Tasks run to the end here, so with size 3 the fetch replaces the single given page with
        // three category images, while the pager stays on position 1.
        runTasksToEnd();
        FullScreenViewActivity activity = Robolectric.buildActivity(FullScreenViewActivity.class,
                viewer(1, 3, "http://images.example/rose_Thumb.jpg")).create().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, pager(activity).getAdapter().getCount());
        assertEquals(1, pager(activity).getCurrentItem());
        assertArrayEquals(new String[]{"http://images.example/ROSE_VINE_THUMB.JPG",
                "http://images.example/BUTTERFLY_PAIR_THUMB.JPG", "http://images.example/FEATHER_BIRDS_THUMB.JPG"},
                activity.images);
        assertFalse(activity.mProgressDialog.isShowing());
        // The progress dialog must be the latest alert dialog, so no other dialog was shown after
        // it, and it must be dismissed once the fetch is done.
        assertSame(activity.mProgressDialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void whenTheFetchFailsThePagerKeepsTheGivenPages() throws Exception {
        runTasksToEnd();
        // Stopping the server makes the viewer's fetch fail; the finally restarts it because the
        // later tests of this class, and stopWebApi in AfterClass, need it running.
        stopWebApi();
        FullScreenViewActivity activity;
        try {
            activity = Robolectric.buildActivity(FullScreenViewActivity.class,
                    viewer(0, 1, "http://images.example/rose_Thumb.jpg")).create().get();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            startWebApi();
        }

        // On failure the intent's page is kept, still turned into its full-size URL, and the
        // dialog is still dismissed.
        assertArrayEquals(new String[]{"http://images.example/rose.jpg"}, activity.images);
        assertEquals(1, pager(activity).getAdapter().getCount());
        assertFalse(activity.mProgressDialog.isShowing());
    }

    @Test
    public void withoutNetworkTheAlertSendsTheUserHome() {
        runNoTasks();
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectionDetector.isConnectingToInternet return false,
        // which should bring up the No Internet Connection alert.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        FullScreenViewActivity activity = Robolectric.buildActivity(FullScreenViewActivity.class,
                viewer(0, 0, "http://images.example/rose_Thumb.jpg")).create().get();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Connection", shadowOf(alert).getTitle().toString());
        // Pressing OK and then idling the looper runs the button's handler; after that the viewer
        // is expected to have started Home.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Home.class.getName(), started.getComponent().getClassName());
    }

    /** Counts the viewer's interstitial loads and shows. */
    static class CountingInterstitial extends InterstitialAd {
        int loads;
        int shows;

        CountingInterstitial(Context context) {
            super(context);
        }

        @Override
        public void loadAd(AdRequest request) {
            // The count is taken before super, so the load is still posted and still marks the ad
            // as loaded.
            loads++;
            super.loadAd(request);
        }

        @Override
        public void show() {
            shows++;
            super.show();
        }
    }

    @Test
    public void bannerLoadsAndEveryFourPageEventsReloadAndShowTheInterstitial() {
        runNoTasks();
        FullScreenViewActivity activity = Robolectric.buildActivity(FullScreenViewActivity.class,
                viewer(0, 0, "http://images.example/a.jpg", "http://images.example/b.jpg",
                        "http://images.example/c.jpg")).create().get();
        // AdView.loadAd sets a grey background, so a non-null background shows that the banner was
        // loaded.
        assertNotNull(activity.findViewById(R.id.adView).getBackground());

        CountingInterstitial interstitial = new CountingInterstitial(activity);
        // The counting ad replaces the viewer's own after create, so only calls made on page
        // events are counted.
        activity.mInterstitialAd = interstitial;
        // Each page change reaches both page listeners, so two changes are four events.
        pager(activity).setCurrentItem(1);
        pager(activity).setCurrentItem(2);
        // Idling delivers the load posted on the main looper; the four page events are expected to
        // give exactly one load and one show.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, interstitial.loads);
        assertEquals(1, interstitial.shows);
    }
}
