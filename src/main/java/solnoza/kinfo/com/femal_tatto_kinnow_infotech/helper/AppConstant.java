/*
 * Holds shared static constants: two integer layout settings, an album directory name and the
 * lowercase image file extensions the app accepts.
 */
package solnoza.kinfo.com.femal_tatto_kinnow_infotech.helper;

import java.util.Arrays;
import java.util.List;

public class AppConstant {

    public static final int NUM_OF_COLUMNS = 3;

    public static final int GRID_PADDING = 8;

    // image album directory
    public static final String PHOTO_ALBUM = "NAT";

    // supported file formats
    public static final List<String> FILE_EXTN = Arrays.asList("jpg", "jpeg", "png");
}
