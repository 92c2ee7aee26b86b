/*
 * Binds a list of CompanyRecord objects to grid cells for the product list. Each cell shows the
 * record's category code, name, description, price, tags, favourite tick, location text and
 * address parts. It also loads the record's main image from the server host kept in shared
 * preferences. Selection is held in a SparseBooleanArray and painted as the cell background. A
 * cell that the list hands back is reused, and its fields are written again on each bind.
 */
package com.veltevan.tag;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

public class ProductListAdapter extends BaseAdapter {

    Context context;
    /**
     * getView casts each element to CompanyRecord, so this list must hold only that type.
     */
    ArrayList items;
    /**
     * Holds the image view of the cell bound most recently; every getView call overwrites it.
     */
    ImageView productImage;
    ArrayList ids;

    private ImageLoader imageLoader;

    /**
     * Starts empty. A position that is absent reads as false, which gives that cell a transparent
     * background.
     */
    private SparseBooleanArray selectedPositions;

    //Settings
    SharedPreferences prefs;
    String ipAddress;

    //membership
    String nickname ;
    String emailAddress ;
    String emailDomain;

    private final long TIMEOUT_MS = 3000;
    private final long RETRY_COUNT = 1;

    //image path of the current item
    String imagePath;

    /**
     * Reads the server host and member details once from the private MyPref preferences. A missing
     * key gives an empty string. Any exception leaves the fields that were not yet read as null.
     */
    public ProductListAdapter(Context context, ArrayList items) {
        ids = new ArrayList<>();
        this.context = context;
        this.items = items;
        selectedPositions = new SparseBooleanArray();
        imageLoader = new ImageLoader(context);

        try {

            //getting settings
            prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            ipAddress = prefs.getString("ip_address", "");
            nickname = prefs.getString("nname", "");
            emailAddress = prefs.getString("email_add", "");
            emailDomain= prefs.getString("email_domain", "");

        } catch (Exception e) {

        }

    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * getView stores the current record's image path here before it builds the URL, so after a
     * bind this holds the path of the last record bound.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public int getCount() {

        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The position itself serves as the id, so ids follow positions and shift when items are
     * inserted or removed.
     */
    public long getItemId(int position) {

        return position;
    }

    /**
     * Binds the record at the given position into a cell. It inflates gridview_sell_inflate2 only
     * when no reused view is passed in, and returns the filled cell.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        final CompanyRecord record = (CompanyRecord)items.get(position);

        View cell = convertView;
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            cell = inflater.inflate(R.layout.gridview_sell_inflate2, null);
        }

        final TextView tv_category = (TextView) cell.findViewById(R.id.tv_category_listview_sell_inflate);
        tv_category.setText(record.getCode());

        final TextView tv_lat = (TextView) cell.findViewById(R.id.tv_lat_listview_sell_inflate);
        tv_lat.setText(record.getLat());

        final TextView tv_lng = (TextView) cell.findViewById(R.id.tv_lng_listview_sell_inflate);
        tv_lng.setText(record.getLng());

        final TextView tv_list_image_path = (TextView) cell.findViewById(R.id.tv_imagepath_listview_sell_inflate);
        final String image =record.getImage();
        tv_list_image_path.setText(image);

        final TextView tv_list_image_path11 = (TextView) cell.findViewById(R.id.tv_imagepath_listview_sell_inflate11);
        tv_list_image_path11.setText(record.getImage1());
        final TextView tv_list_image_path22 = (TextView) cell.findViewById(R.id.tv_imagepath_listview_sell_inflate22);
        tv_list_image_path22.setText(record.getImage2());
        final TextView tv_list_image_path33 = (TextView) cell.findViewById(R.id.tv_imagepath_listview_sell_inflate33);
        tv_list_image_path33.setText(record.getImage3());

        final TextView tv_product_id = (TextView) cell.findViewById(R.id.product_id_listview_sell_inflate);
        tv_product_id.setText(record.getProductId());
        final TextView tv_product_name = (TextView) cell.findViewById(R.id.product_name_listview_sell_inflate);
        tv_product_name.setText(record.getProductName());

        final TextView tv_description = (TextView) cell.findViewById(R.id.description_listview_sell_inflate);
        tv_description.setText(record.getDescription());


        final TextView tv_price = (TextView) cell.findViewById(R.id.priceRange_listview_sell_inflate);
        // The price is shown after a dollar sign and a space; a price range of 50 shows as $ 50.
        tv_price.setText("$ "+record.getPriceRange());

        final TextView tv_tag1 = (TextView) cell.findViewById(R.id.tag_1_listview_sell_inflate);
        tv_tag1.setText(record.getTag1());

        final TextView tv_tag2 = (TextView) cell.findViewById(R.id.tag_2_listview_sell_inflate);
        tv_tag2.setText(record.getTag2());
        final TextView tv_tag3 = (TextView) cell.findViewById(R.id.tag_3_listview_sell_inflate);
        tv_tag3.setText(record.getTag3());

        //fav indicator
        final TextView favedTag = (TextView) cell.findViewById(R.id.tv_faved_listview_sell_inflate);
        // The raw faved text is written as well as being used for the tick below.
        favedTag.setText(record.getFaved());
        final ImageView tick_gridview_sell_inflate =(ImageView)cell.findViewById(R.id.tick_gridview_sell_inflate);
        // Only a faved value of "1" shows the tick; exceptions such as a null value are ignored.
        try {
            if (record.getFaved().toString().equalsIgnoreCase("1")) {
                //tab indicator favourite
                tick_gridview_sell_inflate.setImageResource(R.drawable.fav);
                tick_gridview_sell_inflate.setVisibility(View.VISIBLE);
            } else {
                tick_gridview_sell_inflate.setVisibility(View.GONE);
            }
        }catch(Exception e){

        }


        final TextView tv_location = (TextView) cell.findViewById(R.id.location_listview_sell_inflate);
        String addLine= "";
        String countryName ="";

        addLine = record.getAddLine();
        countryName = record.getCountryName();
        // addLine must be non-null. The text null, in any case, stands for a missing address and
        // shows Location unavailable.
        if(addLine.equalsIgnoreCase("null")){
            tv_location.setText("Location unavailable");
        }else{
            // Joins addLine and countryName, for example "A , B".
            tv_location.setText(addLine+" , "+countryName);
        }


        final TextView tv_subThoroughFare = (TextView) cell.findViewById(R.id.tv_subThoroughFare_listview_sell_inflate);
        tv_subThoroughFare.setText(record.getSubThoroughFare());

        final TextView tv_locality = (TextView) cell.findViewById(R.id.tv_locality_listview_sell_inflate);
        tv_locality.setText(record.getLocality());

        final TextView tv_subadmin_area = (TextView) cell.findViewById(R.id.tv_subadmin_area_listview_sell_inflate);
        tv_subadmin_area.setText(record.getSubadminArea());

        final TextView tv_postal_code = (TextView) cell.findViewById(R.id.tv_postal_code_listview_sell_inflate);
        tv_postal_code.setText(record.getPostalCode());

        final TextView tv_country_name = (TextView) cell.findViewById(R.id.tv_country_name_listview_sell_inflate);
        tv_country_name.setText(countryName);

        final TextView tv_country_code = (TextView) cell.findViewById(R.id.tv_country_code_listview_sell_inflate);
        tv_country_code.setText(record.getCountryCode());

        final TextView tv_admin_area = (TextView) cell.findViewById(R.id.tv_admin_area_listview_sell_inflate);
        tv_admin_area.setText(record.getAdminArea());

        final TextView tv_addLine = (TextView) cell.findViewById(R.id.tv_addLine_listview_sell_inflate);
        tv_addLine.setText(addLine);



        // Selected positions get a fixed highlight color and all others are transparent. Because
        // the color is set on every bind, a reused cell never keeps an earlier highlight.
        cell.setBackgroundColor(selectedPositions.get(position) ? 0x9934B5E4
                : Color.TRANSPARENT);

        // The path goes through the imagePath field and back, so record.getImage() must be
        // non-null or the toString call below throws.
        setImagePath(image);



        // The cast requires the layout's product image view to be a ScaleImageView.
        productImage = (ScaleImageView)cell.findViewById(R.id.product_image_listview_sell_inflate);

        //setup product image
        final String imagePath = getImagePath().toString();
        String imageUrl ="http://" + ipAddress+"/uploads/" +imagePath;
        // An empty path skips loading, and a reused view is cleared of the image it had.
        if(!imagePath.equalsIgnoreCase("")) {
            // Ion loads the bitmap asynchronously. It shows the placeholder drawable while loading
            // and the launcher icon if loading fails.
            Ion.with(context)
                    .load(imageUrl)
                    .withBitmap()
                    .placeholder(R.drawable.change_image42_blue)
                    .error(R.drawable.ic_launch)
                    .intoImageView(productImage);
        } else {
            productImage.setImageDrawable(null);
        }


        return cell;
    }


}
