package solnoza.kinfo.com.femal_tatto_kinnow_infotech;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows, full screen, the hairstyle picture of the grid cell whose index comes in "position".
 */
public class Image_for_Hairstyle_round extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageView image = new ImageView(this);
        image.setImageResource(FTHairStyleGrid_round.deimg[getIntent().getIntExtra("position", 0)]);
        setContentView(image);
    }
}
