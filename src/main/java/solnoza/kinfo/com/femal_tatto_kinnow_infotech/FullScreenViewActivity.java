/*
 * Shows a swipeable full-screen gallery of images whose URLs arrive from the grid screen, then
 * refreshes it from the server. onCreate reads the "images", "position" and "size" extras and
 * strips "_Thumb" from each URL. It binds a FullScreenImageAdapter, jumps to the chosen page, and
 * sets up a banner and an interstitial ad. Page-change callbacks advance the shared count field
 * and request a new interstitial each time it reaches 4. LoadImages then fetches categories in the
 * background, rebuilds images and the adapter, and rebinds the pager on the UI thread at the same
 * starting page.
 */
package solnoza.kinfo.com.femal_tatto_kinnow_infotech;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import solnoza.kinfo.com.femal_tatto_kinnow_infotech.adapter.FullScreenImageAdapter;
import solnoza.kinfo.com.femal_tatto_kinnow_infotech.helper.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FullScreenViewActivity extends Activity {
    private Utils utils;
    private FullScreenImageAdapter adapter;
    private ViewPager viewPager;
    // images array
    int[] deimg;

    String key="";
    String main_key ="";
    /**
     * Assigned further down in onCreate. Page callbacks read it only after onCreate returns, so it
     * is set by then.
     */
    InterstitialAd mInterstitialAd;
    int position;
    int size;
    ProgressDialog mProgressDialog;
    List<HashMap<String, String>> listdata = new ArrayList<HashMap<String, String>>();
    String[] images;
    AdRequest adRequests;
    private static int SPLASH_TIME_OUT = 30000;
    AdRequest adRequest;
    String[] img;
    // page change events counted before reloading the interstitial
    int count = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fullscreen_view);

        viewPager = (ViewPager) findViewById(R.id.pager);

        utils = new Utils(getApplicationContext());

        // get intent data
        key = getIntent().getStringExtra("key");
        main_key = getIntent().getStringExtra("main_key");
        size =  getIntent().getIntExtra("size",0);
        Intent i = getIntent();


        // Selected image id
         position = i.getIntExtra("position", 0);


        // Each entry is a map whose "image" value is a URL built by Grid_Adapter from a category's
        // titleImage. Removing "_Thumb" turns a URL ending x_Thumb.jpg into one ending x.jpg.
        ArrayList<HashMap<String, String>> list = (ArrayList<HashMap<String, String>>) i.getSerializableExtra("images");
        images = new String[list.size()];

        for (int j =0;j<list.size();j++) {
            String url = list.get(j).get("image");
            images[j] = url.replace("_Thumb", "");
        }

        // A fixed drawable list handed to every FullScreenImageAdapter this screen builds, both
        // here and in LoadImages.
        deimg = new int[]{
                R.mipmap.a_1,
                R.mipmap.a_5,
                R.mipmap.hair_six,
                R.mipmap.a_3,
                R.mipmap.a_4,
                R.mipmap.a_4,
                R.mipmap.a_6,
        };


        adapter = new FullScreenImageAdapter(FullScreenViewActivity.this, deimg, images);
        viewPager.setAdapter(adapter);

        // displaying selected image first
        viewPager.setCurrentItem(position);

        MobileAds.initialize(getApplicationContext(), getString(R.string.banner_ad_unit_id));


        AdView mAdView = (AdView) findViewById(R.id.adView);

        adRequests = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequests);

        // Every callback adds one to count, so a single swipe, which fires several scroll and
        // state callbacks plus a selection, can reach 4 on its own. At 4 an interstitial is
        // requested with adRequest and count goes back to 0.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                count ++;
                if(count == 4) {
                    Log.e("count is 1", String.valueOf(count));
                    mInterstitialAd.loadAd(adRequest);
                    count = 0;
                }
            }

            @Override
            public void onPageSelected(int position) {
                count ++;
                if(count == 4) {
                    Log.e("count is 1", String.valueOf(count));
                    mInterstitialAd.loadAd(adRequest);
                    count = 0;
                }
            }

            @Override
            public void onPageScrollStateChanged(int position) {
                count ++;
                if(count == 4) {
                    Log.e("count is 1", String.valueOf(count));
                    mInterstitialAd.loadAd(adRequest);
                    count = 0;
                }

            }
        });



        // This second listener updates the same count field as the one registered above, so its
        // increments combine with theirs toward the threshold of 4.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                count ++;
                if(count == 4) {
                    Log.e("count is 1", String.valueOf(count));
                    mInterstitialAd.loadAd(adRequest);
                    count = 0;
                }
            }

            @Override
            public void onPageSelected(int position) {
                Log.e("count is 2", String.valueOf(count));
                count ++;
                if(count == 4) {

                    mInterstitialAd.loadAd(adRequest);
                    count = 0;
                }

            }

            @Override
            public void onPageScrollStateChanged(int position) {
                count ++;
                Log.e("count is 3", String.valueOf(count));
                if(count == 4) {

                    mInterstitialAd.loadAd(adRequest);
                    count = 0;
                }

            }
        });



        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));


        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = telephonyManager.getDeviceId();



        // Marks the emulator and this handset's device ID as test devices. The same request is
        // reused by every later interstitial reload from the page listeners.
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(deviceId).build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });

        // Setting a listener again replaces the previous one, so a loaded ad is shown straight
        // away rather than through showInterstitial. The other callbacks do nothing.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }
        });

        // Started last, so the pager already shows the intent's URLs while the download runs.
        new LoadImages().execute();
    }

    /**
     * Shows the ad only once it has loaded, so an earlier call does nothing.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Replaces the gallery content with server data. onPreExecute runs on the UI thread,
     * doInBackground on a worker thread, and onPostExecute back on the UI thread, where the pager
     * can be touched.
     */
    private class LoadImages extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(FullScreenViewActivity.this);
            mProgressDialog.setTitle("getting data");
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            // Show progressdialog
            mProgressDialog.show();

            // With no connection, the alert is shown alongside the progress dialog and its OK
            // button starts Home. The background fetch still runs.
            ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
            if (!cd.isConnectingToInternet()) {
                cd.showAlertDialog(getApplicationContext(),
                        "No Internet Connection",
                        "You don't have internet connection.", false);

                cd.alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(getApplicationContext(), Home.class);
                        startActivity(i);

                    }
                });

            }
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            JSONArray json = null;

            try {
                // On any failure the task ends here without touching images or adapter, and
                // onPostExecute rebinds the adapter made in onCreate.
                json = new RestAPI().Getsubcategory("");
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                return null;
            }
            // Sized by the grid's item count from the intent, not by the response length. Slots
            // with no matching category stay null.
            images = new String[size];
            // Each category i fills only images[i]. An exception inside one category is printed,
            // and that category is left out of listdata.
            for (int i = 0; i < json.length(); i++) {
                try {
                    JSONObject c = json.getJSONObject(i);
                    HashMap<String, String> temp = new HashMap<>();

                    temp.put("categoryName", c.getString("categoryName"));
                    temp.put("titleImage", "http://images.example/"+c.getString("titleImage").toUpperCase());
                    temp.put("categoryId", c.getString("categoryId").toUpperCase());

                    JSONArray imgarr = c.getJSONArray("categoryImages");
                    for (int j = 0; j < imgarr.length(); j++) {
                        JSONObject d = imgarr.getJSONObject(j);
                        HashMap<String, String> temps = new HashMap<>();
                        temps.put("image", "http://images.example/" + d.getString("image"));
                        images[i] = "http://images.example/" + d.getString("image").toUpperCase();
                    }
                        listdata.add(temp);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Built off the UI thread but attached to the pager only in onPostExecute.
            adapter = new FullScreenImageAdapter(FullScreenViewActivity.this, deimg, images);


            return null;
        }


        @Override
        protected void onPostExecute(Void args) {

            Log.e("listdata",listdata.toString());
            // Rebinding resets the pager, so the starting page from the intent has to be applied
            // again.
            viewPager.setAdapter(adapter);
            // displaying selected image first
            viewPager.setCurrentItem(position);

            mProgressDialog.dismiss();
        }

    }

}
