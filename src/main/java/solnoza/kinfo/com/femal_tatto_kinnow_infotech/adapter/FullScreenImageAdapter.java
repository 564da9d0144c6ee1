/*
 * Feeds a ViewPager one ImageView per URL in images. instantiateItem builds the view, adds it and
 * returns it as the page's key, and destroyItem removes that same view when the pager drops the
 * page.
 */
package solnoza.kinfo.com.femal_tatto_kinnow_infotech.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import solnoza.kinfo.com.femal_tatto_kinnow_infotech.R;

/**
 * One full-screen page per image URL; Glide loads each page, showing the loading drawable until
 * the image has been fetched.
 */
public class FullScreenImageAdapter extends PagerAdapter {
    private Activity _activity;
    private int[] deimg;
    private String[] images;

    public FullScreenImageAdapter(Activity activity, int[] deimg, String[] images) {
        this._activity = activity;
        this.deimg = deimg;
        this.images = images;
    }

    @Override
    public int getCount() {
        // The page count is the URL count, so each position the pager asks for indexes images.
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key that instantiateItem returns is the view itself, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(_activity);
        Glide.with(_activity)
                .load(images[position])
                .placeholder(R.drawable.loading)
                .into(image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
