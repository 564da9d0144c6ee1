package solnoza.kinfo.com.femal_tatto_kinnow_infotech.helper;

import android.content.Context;

/**
 * Helpers for the screens; the full-screen viewer only creates one for its context.
 */
public class Utils {

    private Context _context;

    public Utils(Context context) {
        this._context = context;
    }
}
