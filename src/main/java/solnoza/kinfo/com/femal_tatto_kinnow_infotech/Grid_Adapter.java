/*
 * Supplies grid cells built from a list of category maps and opens the full-screen gallery when a
 * cell's image is tapped. getView reads "categoryName" and "titleImage" for each cell and loads
 * the image with Glide. The click handler packs every category's titleImage into the "images"
 * extra that FullScreenViewActivity reads back.
 */
package solnoza.kinfo.com.femal_tatto_kinnow_infotech;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Grid_Adapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private int[] Imageid;
    private String[] web;
    String main_key;
    List<HashMap<String, String>> listdata = new ArrayList<HashMap<String, String>>();
    // Constructor
    public Grid_Adapter(Context c, String[] web, int[] Imageid, List<HashMap<String, String>> listdata, String main_key) {
        inflater = (LayoutInflater) c.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        mContext = c;
        this.Imageid = Imageid;
        this.web = web;
        this.listdata = listdata;
        this.main_key = main_key;
    }

    @Override
    public int getCount() {
        return listdata.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so each holder serves
        // only the view it is created with.
        View view1 = inflater.inflate(R.layout.grid_image, null);

        MyViewHolder holder = new MyViewHolder();
        holder.name = (TextView) view1.findViewById(R.id.product_title);
        holder.image = (ImageView) view1.findViewById(R.id.img_thumbnil);


        view1.setTag(holder);


        // set values on the holder views (image and name)

        if(listdata.size()>0){
        holder.name.setText(listdata.get(position).get("categoryName"));

            Glide.with(mContext)
                    .load(listdata.get(position).get("titleImage"))
                    .placeholder(R.drawable.loading)
                    .into(holder.image);
        }

        holder.image.setOnClickListener(new View.OnClickListener()
        {
        @Override
        public void onClick(View view) {
                // NEW_TASK is set because mContext is any Context, and starting an activity from a
                // non-Activity context requires it.
                Intent intent = new Intent(view.getContext(), FullScreenViewActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("key", listdata.get(position).get("categoryId"));
                intent.putExtra("main_key", main_key);
                // Each map carries one "image" key, the shape FullScreenViewActivity expects. The
                // position and size extras let it open on this cell with an array sized to the
                // whole list.
                ArrayList<HashMap<String, String>> images = new ArrayList<HashMap<String, String>>();
                for (HashMap<String, String> cell : listdata) {
                    HashMap<String, String> image = new HashMap<String, String>();
                    image.put("image", cell.get("titleImage"));
                    images.add(image);
                }
                intent.putExtra("images", images);
                intent.putExtra("position", position);
                intent.putExtra("size", listdata.size());
                mContext.startActivity(intent);

                Toast.makeText(mContext, listdata.get(position).get("categoryId"), Toast.LENGTH_SHORT).show();
        }
        });

        return view1;
    }
    public class MyViewHolder
    {
        TextView name;
        ImageView image;

    }
}
