/*
 * Loads the category list from the web API once the grid screen is built, and appends it to the
 * grid's listdata. Categories fetches on a background thread and turns each JSON record into a map
 * of categoryName, titleImage and categoryId. Only onPostExecute, on the UI thread, touches
 * listdata and refreshes the grid's adapter.
 */
package solnoza.kinfo.com.femal_tatto_kinnow_infotech;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.BaseAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The launcher: the hairstyle grid, with its listdata loaded from the web API's categories.
 */
public class Home extends FTHairStyleGrid_round {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Categories().execute();
    }

    /**
     * Loads the categories off the main thread; they reach listdata and the grid only in
     * onPostExecute, on the UI thread.
     */
    private class Categories extends AsyncTask<Void, Void, List<HashMap<String, String>>> {

        @Override
        protected List<HashMap<String, String>> doInBackground(Void... arg0) {
            List<HashMap<String, String>> loaded = new ArrayList<HashMap<String, String>>();
            try {
                // An empty id asks for every category; RestAPITest expects three records for it.
                JSONArray json = new RestAPI().Getsubcategory("");
                for (int i = 0; i < json.length(); i++) {
                    JSONObject c = json.getJSONObject(i);
                    HashMap<String, String> temp = new HashMap<>();
                    temp.put("categoryName", c.getString("categoryName"));
                    // titleImage arrives as a bare file name, so it is prefixed with the images
                    // host; rose_Thumb.jpg becomes that file under the host.
                    temp.put("titleImage", "http://images.example/" + c.getString("titleImage"));
                    temp.put("categoryId", c.getString("categoryId"));
                    loaded.add(temp);
                }
            } catch (Exception e) {
                Log.e("Error", String.valueOf(e.getMessage()));
            }
            // A failure stops the loop but keeps the records already parsed, so onPostExecute
            // still runs with a partial or empty list.
            return loaded;
        }

        @Override
        protected void onPostExecute(List<HashMap<String, String>> loaded) {
            listdata.addAll(loaded);
            ((BaseAdapter) grid_curly.getAdapter()).notifyDataSetChanged();
        }
    }
}
