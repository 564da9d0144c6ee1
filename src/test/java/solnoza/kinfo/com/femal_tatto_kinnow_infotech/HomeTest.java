/*
 * Starts the app the way the launcher does and checks the Home grid against the categories served
 * by WebApiTest's server. Setup runs tasks to the end and idles the main looper, so Categories has
 * filled the grid before each test. The tests then read cells from the adapter and check what
 * tapping a cell or its image starts.
 */
package solnoza.kinfo.com.femal_tatto_kinnow_infotech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

/** Starts the app from its launcher; the README's start command runs this class. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends WebApiTest {

    private Home home;
    private GridView grid;

    @Before
    public void startFromTheLauncher() {
        runTasksToEnd();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("solnoza.kinfo.com.femal_tatto_kinnow_infotech");
        // The package's launch intent must resolve to Home, so the test fails if the launcher
        // activity changes.
        assertEquals(Home.class.getName(), launcher.getComponent().getClassName());
        home = (Home) Robolectric.buildActivity(Home.class, launcher).setup().get();
        // execute waits for doInBackground, but onPostExecute is posted to the main looper and
        // runs only when that looper is idled; without this the categories would not yet be in
        // listdata.
        shadowOf(Looper.getMainLooper()).idle();
        grid = (GridView) home.findViewById(R.id.gridhs);
    }

    private View cell(int position) {
        // A null convertView makes the adapter build a fresh cell, independent of what is laid out
        // on screen.
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void showsOneCellPerCategory() {
        assertEquals(3, grid.getAdapter().getCount());
        String[] names = new String[3];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((TextView) cell(i).findViewById(R.id.product_title)).getText().toString();
            System.out.println("Home cell " + i + ": " + names[i]);
        }
        // The cells follow the order of the server's category records: Rose first and Feather
        // last, as RestAPITest also expects.
        assertEquals("Rose", names[0]);
        assertEquals("Butterfly", names[1]);
        assertEquals("Feather", names[2]);
    }

    @Test
    public void tapOnACellShowsItsHairstylePicture() {
        grid.performItemClick(cell(1), 1, 0);

        // Position 1 is expected to give the Curly toast and hair_one, the entry that
        // Image_for_Hairstyle_round reads from FTHairStyleGrid_round.deimg at index 1.
        assertEquals("You Clicked at Curly", ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Image_for_Hairstyle_round.class.getName(), started.getComponent().getClassName());
        Image_for_Hairstyle_round screen = Robolectric.buildActivity(Image_for_Hairstyle_round.class, started)
                .setup().get();
        // setContentView put the ImageView straight into the content frame, so it is that frame's
        // first child.
        ImageView picture = (ImageView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(R.mipmap.hair_one, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapOnACellImageOpensTheViewerOnThatPicture() {
        cell(1).findViewById(R.id.img_thumbnil).performClick();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(FullScreenViewActivity.class.getName(), started.getComponent().getClassName());
        // The key is expected to be the second cell's categoryId, 2, which RestAPITest shows
        // belongs to Butterfly; size is the number of cells.
        assertEquals("2", started.getStringExtra("key"));
        assertEquals(1, started.getIntExtra("position", -1));
        assertEquals(3, started.getIntExtra("size", -1));
        ArrayList<HashMap<String, String>> images =
                (ArrayList<HashMap<String, String>>) started.getSerializableExtra("images");
        assertEquals("http://images.example/feather_Thumb.jpg", images.get(2).get("image"));

        // No task runs, so the viewer keeps the three pages from the intent, and index 1 is the
        // butterfly thumbnail turned into its full-size URL.
        runNoTasks();
        FullScreenViewActivity viewer = Robolectric.buildActivity(FullScreenViewActivity.class, started).setup().get();
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("http://images.example/butterfly.jpg", viewer.images[1]);
    }
}
