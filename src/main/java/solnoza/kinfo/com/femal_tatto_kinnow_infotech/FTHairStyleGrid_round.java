/*
 * Shows a grid of hairstyle cells through Grid_Adapter and, when a cell is tapped, opens
 * Image_for_Hairstyle_round with the tapped index as the "position" extra and toasts that cell's
 * label. The adapter takes its cell count from listdata, which is passed in empty and is the same
 * list object the adapter holds.
 */
package solnoza.kinfo.com.femal_tatto_kinnow_infotech;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FTHairStyleGrid_round extends Activity {

    GridView grid_curly;
    List<HashMap<String, String>> listdata = new ArrayList<HashMap<String, String>>();
    String[] web = {
            "Simple",
            "Curly",
            "Rough cut",
            "French cut",
            "Straight Hair",
            "Military Cut"
    };

    static int[] deimg = {
            R.mipmap.hair_seven,
            R.mipmap.hair_one,
            R.mipmap.hair_six,
            R.mipmap.hair_two,
            R.mipmap.a_4,
            R.mipmap.hair_five,
            R.mipmap.hair_eight,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hairstyle);

        // The empty main_key string is what the adapter forwards as the "main_key" extra when a
        // cell's image is tapped.
        Grid_Adapter adapter = new Grid_Adapter(FTHairStyleGrid_round.this, web, deimg, listdata, "");
        grid_curly = (GridView) findViewById(R.id.gridhs);
        grid_curly.setAdapter(adapter);
        grid_curly.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                Intent i = new Intent(FTHairStyleGrid_round.this, Image_for_Hairstyle_round.class);

                // passing array index
                i.putExtra("position", position);
                startActivity(i);

                // The web lookup holds only for positions 0 to 5, since the label array has six
                // entries.
                Toast.makeText(FTHairStyleGrid_round.this, "You Clicked at " + web[position], Toast.LENGTH_SHORT).show();
            }
        });

    }

}
