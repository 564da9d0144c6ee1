/*
 * Wraps a set of HTTP endpoints for a mobile client. Each public method builds a small JSON
 * request body from its arguments, posts it through load, parses the reply text as a JSONArray or
 * JSONObject, logs it and returns it. load opens a fresh HttpURLConnection per call and reads the
 * whole reply through convertStreamToUTF8String. The endpoint addresses are fixed final fields and
 * no other state is shared, so methods can be called in any order. Each call blocks on network
 * I/O, and any connection, status or JSON parsing failure reaches the caller as an exception.
 */
package solnoza.kinfo.com.femal_tatto_kinnow_infotech;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RestAPI {

    private final String Bannerurl = "http://www.ads-portal.example/adarea/GetBanners";
    private final String festivalUrl = "http://www.ads-portal.example/adarea/GetFestivalCategories";
    private final String festival_detailsUrl = "http://www.ads-portal.example/adarea/GetFestivalPlacesInDetail";
    private final String registration_api = "https://www.ads-portal.example/adarea/Registration";
    /**
     * Getcategory, Getsubcategory and getarea all post to this same address and differ only in the
     * body they send.
     */
    private final String basicUrl = "http://api.tattoo-app.example/api//GetTattooCategoriesWithImages";
    private final String urlString2 = "http://api.tattoo-app.example/api//GetTattooCategoriesWithImages";
    private final String urlString = "http://api.tattoo-app.example/api//GetMovieDetails";
    private final String urlCinemaWiseShows = "http://api.tattoo-app.example/api//GetCinemaShowsScreenWise";
    private final String urlmovies = "http://api.tattoo-app.example/api//GetMovies";
    private final String urlCinema = "http://api.tattoo-app.example/api//GetCinemas";
    private final String urlupcomingmovies = "http://api.tattoo-app.example/api//GetUpCommingMovies";
    private final String urlMovie_theatrewiseShow = "http://api.tattoo-app.example/api//GetMovieShowsLanguageWiseAndTheaterWise";
    private final String urlCinemaShows = "http://api.tattoo-app.example/api//GetCinemaShows";
    private final String urlRegistration = "http://api.tattoo-app.example/api//RegisteredUserFromApp";
    private final String urlLogin = "https://api.tattoo-app.example/api//LoginUser";
    private final String urlSeatLayout = "http://api.tattoo-app.example/api//GetSeatLayout";
    private final String urlMakeBooking = "http://api.tattoo-app.example/api//MakeBooking";
    private final String urlReleaseBooking = "http://api.tattoo-app.example/api//ReleaseBooking";
    private final String UpdateBooking = "http://api.tattoo-app.example/api//UpdateBooking";
    private final String urlgetCurrenttime = "http://api.tattoo-app.example/api//GetCurrentDate";
    private final String urlForgetPasswd = "http://api.tattoo-app.example/api//ForgotPassword";
    private final String urlPurchaseHistory = "http://api.tattoo-app.example/api//BookingHistory";
    private final String urlFacebookLogin = "http://api.tattoo-app.example/api//FaceBookLogin";

    /**
     * Drains the stream to its end and decodes it as UTF-8. It does not close the stream; load
     * closes it afterwards. If UTF-8 were unsupported, the exception is printed and the empty
     * initial result is returned instead of throwing.
     */
    private static String convertStreamToUTF8String(InputStream stream)
            throws IOException {
        String result = "";
        StringBuilder sb = new StringBuilder();
        try {
            InputStreamReader reader = new InputStreamReader(stream, "UTF-8");
            char[] buffer = new char[4096];
            int readedChars = 0;
            // read returns -1 at end of stream, which ends the loop. Only positive counts are
            // appended, so a final -1 adds nothing. For example, 10,000 characters could arrive as
            // 4096, 4096 and 1808 before the -1.
            while (readedChars != -1) {
                readedChars = reader.read(buffer);
                if (readedChars > 0)
                    sb.append(buffer, 0, readedChars);
            }
            result = sb.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Every request is a POST with a JSON content type and a 60-second connect timeout. The body
     * is written and the writer closed before getInputStream is called, because reading the
     * response is what completes the exchange. An error status surfaces as an IOException from
     * getInputStream and propagates out of the calling public method.
     */
    private String load(String contents, URL url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setConnectTimeout(60000);
        conn.setDoOutput(true);
        conn.setDoInput(true);

        OutputStreamWriter w = new OutputStreamWriter(
                conn.getOutputStream());

        // With null contents nothing is written, but the output stream is still opened and closed,
        // so the POST goes out with an empty body.
        if (contents != null) {
            w.write(contents);
            w.flush();
        }
        w.close();
        InputStream istream = conn.getInputStream();
        String result = convertStreamToUTF8String(istream);
        istream.close();
        conn.disconnect();
        return result;

    }

    // Converts a value to a JSON-friendly form; other objects are mapped through their own public getters.
    private Object mapObject(Object o) {

        // Remains null if o is an object with no qualifying getter, or if every getter call fails.
        // o itself must be non-null, since o.getClass() is called first.
        Object finalValue = null;

        // Strings pass through as is. Class equality works here because String is final.
        if (o.getClass() == String.class) {

            finalValue = o;

        } else if (Number.class.isInstance(o)) {

            // Numbers become their decimal string, so Integer 5 becomes "5" rather than a JSON
            // number.
            finalValue = String.valueOf(o);

        } else if (Date.class.isInstance(o)) {

            // Formats with the month/day/year order and a 12-hour hour field, using an English
            // locale.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss",
                    new Locale("en", "USA"));

            finalValue = sdf.format((Date) o);

        } else if (Collection.class.isInstance(o)) {

            // Each element is converted recursively in the collection's iteration order, so nested
            // collections become nested arrays.
            Collection<?> col = (Collection<?>) o;
            @SuppressWarnings("rawtypes")
            JSONArray jarray = new JSONArray();
            for (Object item : col) {
                jarray.put(mapObject(item));
            }
            finalValue = jarray;

        } else {
            @SuppressWarnings("rawtypes")
            Map<String, Object> map = new HashMap<String, Object>();
            Method[] methods = o.getClass().getMethods();
            for (Method method : methods) {
                // Only getters declared directly on the runtime class count; inherited ones are
                // excluded. The modifier mask must equal PUBLIC exactly, so a public static or
                // public final getter is skipped.
                if (method.getDeclaringClass() == o.getClass()
                        && method.getModifiers() == Modifier.PUBLIC
                        && method.getName().startsWith("get")) {

                    // The property key is the method name minus "get", so getSeatNo yields
                    // "SeatNo".
                    String key = method.getName().substring(3);

                    try {
                        // A null argument array means a no-argument call. A getter that takes
                        // parameters throws here, as does a getter returning null, because
                        // mapObject dereferences it. Either case lands in the catch, and that key
                        // is omitted.
                        Object obj = method.invoke(o, null);
                        Object value = mapObject(obj);

                        map.put(key, value);
                        // The JSONObject is rebuilt from the map after every successful property,
                        // so the last build holds all keys collected.
                        finalValue = new JSONObject(map);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        return finalValue;

    }

    /**
     * No body is sent. The reply must be JSON array text, or the JSONArray constructor throws a
     * JSONException.
     */
    public JSONArray GetBanner() throws Exception {

        URL ui = new URL(Bannerurl);

        String r = load(null, ui);

        JSONArray result = new JSONArray(r);

        Log.e("result", result.toString());
        return result;
    }

    /**
     * Sends {"FoodInfoId": id} and expects an array reply.
     */
    public JSONArray Getcategory(String id) throws Exception {

        URL ui = new URL(basicUrl);

        JSONObject p = new JSONObject();
        p.put("FoodInfoId", id);

        String r = load(p.toString(), ui);

        JSONArray jsonarray = new JSONArray(r);

        Log.e("result", jsonarray.toString());
        return jsonarray;
    }

    /**
     * Posts to the same address as Getcategory, but keys the request by "categoryId".
     */
    public JSONArray Getsubcategory(String categoryId) throws Exception {

        URL ui = new URL(basicUrl);

        JSONObject p = new JSONObject();
        p.put("categoryId", categoryId);

        String s = p.toString();

        String r = load(s, ui);

        JSONArray jsonarray = new JSONArray(r);

        Log.e("result", jsonarray.toString());
        return jsonarray;
    }

    /**
     * The festival id is sent as FestivalCategoryID, and the reply is parsed as an array.
     */
    public JSONArray Getfestival_details(String festival_id) throws Exception {

        URL ui = new URL(festival_detailsUrl);

        JSONObject p = new JSONObject();
        p.put("FestivalCategoryID", festival_id);


        String r = load(p.toString(), ui);

        JSONArray jsonarray = new JSONArray(r);

        Log.e("festival result", jsonarray.toString());
        return jsonarray;
    }

    /**
     * The int city id is sent as a JSON number, and the reply must be a single JSON object.
     */
    public JSONObject GetMovies(int cityID) throws Exception {

        URL ui = new URL(urlmovies);
        JSONObject p = new JSONObject();
        p.put("CityID", cityID);


        String r = load(p.toString(), ui);

        JSONObject result = new JSONObject(r);

        Log.e("cityiiiiiii", String.valueOf(cityID));
        Log.e("Result_Movie", result.toString());
        return result;
    }

    public JSONObject GetCinemas(int CityID) throws Exception {

        URL ui = new URL(urlCinema);
        JSONObject p = new JSONObject();
        p.put("CityID", CityID);

        String r = load(p.toString(), ui);

        JSONObject result = new JSONObject(r);

        Log.e("result", result.toString());
        return result;
    }

    public JSONObject GetUpCommingMovies(int cityID) throws Exception {

        URL ui = new URL(urlupcomingmovies);

        JSONObject p = new JSONObject();
        p.put("CityID", cityID);

        String r = load(p.toString(), ui);

        JSONObject result = new JSONObject(r);

        Log.e("Result_Movie", result.toString());
        return result;
    }


    /**
     * Posts the movie association id and city id. The reply object is logged before it is
     * returned.
     */
    public JSONObject GetMovieAndTheaterWiseShowsAndLanguageWise_Currently(int movieid, String Bookdate, int cityid) throws Exception {

        URL ui = new URL(urlMovie_theatrewiseShow);
        JSONObject p = new JSONObject();
        p.put("MovieTypeAssociationID", movieid);
        p.put("BookDate", "");
        p.put("IsNextChangedMovie", false);
        p.put("CityId", cityid);

        String r = load(p.toString(), ui);
        Log.e("mvwise", p.toString());
        JSONObject result = new JSONObject(r);

        Log.e("Result_MovieTheaterWise", result.toString());
        return result;
    }

    /**
     * Takes the same payload shape as GetCinemaShows but posts it to the screen-wise endpoint.
     */
    public JSONObject GetCinemaShowsScreenWise(int TheatreMasterId, String BookDate) throws Exception {

        URL ui = new URL(urlCinemaWiseShows);
        JSONObject p = new JSONObject();
        p.put("TheatreMasterId", TheatreMasterId);
        p.put("BookDate", BookDate);


        String r = load(p.toString(), ui);

        JSONObject result = new JSONObject(r);

        Log.e("Showresult", result.toString());
        return result;
    }


    /**
     * The request body is logged before sending, so it appears in the log even if the call then
     * fails.
     */
    public JSONObject GetCinemaShows(int TheatreMasterId, String BookDate) throws Exception {

        URL ui = new URL(urlCinemaShows);
        JSONObject p = new JSONObject();
        p.put("TheatreMasterId", TheatreMasterId);
        p.put("BookDate", BookDate);

        Log.e("Showresult_P", p.toString());
        String r = load(p.toString(), ui);

        JSONObject result = new JSONObject(r);

        Log.e("Showresult", result.toString());
        return result;
    }


    /**
     * Builds the registration body from the arguments, and the parsed reply object is returned
     * unchanged.
     */
    public JSONObject Registration(String DeviceID, String email, String mobileno, String name) throws Exception {

        URL ui = new URL(registration_api);
        JSONObject p = new JSONObject();
        p.put("DeviceID", DeviceID);
        p.put("Email", email);
        p.put("MobileNo", mobileno);
        p.put("name", name);
        p.put("Password", mobileno);

        String r = load(p.toString(), ui);

        JSONObject result = new JSONObject(r);

        Log.e("Registrationresult", result.toString());
        return result;
    }

    /**
     * Sends the two credentials under UserMailId and Password, and returns the server's reply
     * object.
     */
    public JSONObject LoginUser(String lemail, String lpassword) throws Exception {

        URL ui = new URL(urlLogin);
        JSONObject p = new JSONObject();
        p.put("UserMailId", lemail);
        p.put("Password", lpassword);

        String r = load(p.toString(), ui);

        JSONObject result = new JSONObject(r);

        Log.e("Loginresult", result.toString());
        return result;
    }

    /**
     * ScreenAsocId travels under the key MovieScreenTimeAssociationId, and BookDate under
     * BookingDate.
     */
    public JSONObject GetSeatLayout(int ScreenId, int ScreenAsocId, String BookDate) throws Exception {

        URL ui = new URL(urlSeatLayout);
        JSONObject p = new JSONObject();
        p.put("ScreenId", ScreenId);
        p.put("MovieScreenTimeAssociationId", ScreenAsocId);
        p.put("BookingDate", BookDate);

        String r = load(p.toString(), ui);
        Log.e("Seat_Param", p.toString());
        JSONObject result = new JSONObject(r);

        Log.e("Showresult", result.toString());
        return result;
    }

    /**
     * Each map in lstBookingDetails becomes one seat entry in the request.
     */
    public JSONObject MakeBooking(int MovieScreenTimeAssociationID, int DiscountAmount, int TotalSeat, int PaymentTypeMasterID, String EmailAddress, String MobileNumber,
                                  int UserId, ArrayList<HashMap<String, Object>> lstBookingDetails, String ipaddress, String macaddress) throws Exception {

        URL ui = new URL(urlMakeBooking);
        JSONObject p = new JSONObject();
        p.put("MovieScreenTimeAssociationID", MovieScreenTimeAssociationID);
        p.put("DiscountAmount", 0);
        p.put("TotalSeat", TotalSeat);
        p.put("PaymentTypeMasterID", 1);
        p.put("EmailAddress", EmailAddress);
        p.put("MobileNumber", MobileNumber);
        p.put("IPAddress", ipaddress);
        p.put("MACAddress", macaddress);
        p.put("RequestFlag", 1);
        p.put("UserId", UserId);

        JSONArray jArray;
        jArray = new JSONArray();
        // Copies three values per map. A missing key yields null from get, and org.json's put with
        // a null value leaves that key out of the seat object. Two seats therefore give an array
        // of two objects. A JSONException drops only that one seat entry.
        for (int ii = 0; ii < lstBookingDetails.size(); ii++) {

            JSONObject jGroup = new JSONObject();

            try {
                jGroup.put("ScreenSeatAssociationID", lstBookingDetails.get(ii).get("ScreenSeatAssociationID"));
                jGroup.put("SeatNo", lstBookingDetails.get(ii).get("SeatNo"));
                jGroup.put("ScreenClassAssociationID", lstBookingDetails.get(ii).get("ScreenClassAssociationID"));
                jArray.put(jGroup);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // The array is attached only after the loop, so an empty list sends an empty
        // lstBookingDetails array.
        p.put("lstBookingDetails", jArray);

        String r = load(p.toString(), ui);
        Log.e("R_For_MakeBooking", p.toString());
        JSONObject result = new JSONObject(r);

        Log.e("Showresult", result.toString());
        return result;
    }

    /**
     * Sends only the booking id.
     */
    public JSONObject ReleaseBooking(int BookingId) throws Exception {

        URL ui = new URL(urlReleaseBooking);
        JSONObject p = new JSONObject();
        p.put("BookingId", BookingId);

        String r = load(p.toString(), ui);

        JSONObject result = new JSONObject(r);

        Log.e("Showresult", result.toString());
        return result;
    }

    /**
     * IsBooked is always sent as true, along with the transaction id and contact details. The
     * arguments are logged only after the reply has been parsed, so a failed call skips those
     * logs.
     */
    public JSONObject UpdateBooking(int BookingMaster, String TransactionID, String EmailAddress, String Mobilenumber, String UserFullName) throws Exception {

        URL ui = new URL(UpdateBooking);
        JSONObject p = new JSONObject();
        p.put("BookingMasterID", BookingMaster);
        p.put("IsBooked", true);
        p.put("TransactionId", TransactionID);
        p.put("EmailAddress", EmailAddress);
        p.put("MobileNumber", Mobilenumber);
        p.put("UserFullName", UserFullName);

        String r = load(p.toString(), ui);
        JSONObject result = new JSONObject(r);
        Log.e("Showresult", result.toString());
        Log.e("BookingID", String.valueOf(BookingMaster));
        Log.e("Transactionid", TransactionID);
        Log.e("Email", EmailAddress);
        Log.e("Mobile", Mobilenumber);
        Log.e("user", UserFullName);
        Log.e("Parameters", p.toString());
        return result;
    }

    /**
     * An empty string body reaches load as non-null, so an empty write is performed. The request
     * is otherwise the same as with null.
     */
    public JSONObject GetCurrentDate() throws Exception {

        URL ui = new URL(urlgetCurrenttime);

        String r = load("", ui);

        JSONObject result = new JSONObject(r);

        Log.e("ShowCurrentDate", result.toString());
        return result;
    }
    /**
     * Sends a fixed "key" value to the shared basicUrl address. Unlike Getcategory, it parses the
     * reply as an object, so an array reply makes the JSONObject constructor throw.
     */
    public JSONObject getarea() throws Exception {

        URL ui = new URL(basicUrl);
        JSONObject p = new JSONObject();
        p.put("key", "70");

        String r = load(p.toString(), ui);

        JSONObject result = new JSONObject(r);

        Log.e("ShowCurrentDate", result.toString());
        return result;
    }

}
