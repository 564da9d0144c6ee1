/*
 * Calls RestAPI.Getsubcategory against WebApiStub, which filters its category records by each
 * non-empty request field. An empty id therefore returns all three records, while id 2 keeps only
 * Butterfly with its three images.
 */
package solnoza.kinfo.com.femal_tatto_kinnow_infotech;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestAPITest extends WebApiTest {

    @Test
    public void getsubcategoryWithoutIdReturnsEveryCategory() throws Exception {
        JSONArray categories = new RestAPI().Getsubcategory("");

        assertEquals(3, categories.length());
        assertEquals("Rose", categories.getJSONObject(0).getString("categoryName"));
        assertEquals("Feather", categories.getJSONObject(2).getString("categoryName"));
    }

    @Test
    public void getsubcategoryWithIdReturnsOnlyThatCategory() throws Exception {
        JSONArray categories = new RestAPI().Getsubcategory("2");

        assertEquals(1, categories.length());
        assertEquals("Butterfly", categories.getJSONObject(0).getString("categoryName"));
        assertEquals(3, categories.getJSONObject(0).getJSONArray("categoryImages").length());
    }
}
