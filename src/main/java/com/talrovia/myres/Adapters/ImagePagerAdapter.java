/*
 * Feeds a ViewPager with slider pages. Each page inflates home_item_slider, loads the slide's
 * image from a fixed base URL with Picasso and adds itself to the container. Tapping the image
 * opens the item screen, the offer screen or an external link, checked in that order, so the first
 * non-null target wins. Each page's own view is its key, and destroyItem removes that view again.
 */
package com.talrovia.myres.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.talrovia.myres.Activities.ItemsActivity;
import com.talrovia.myres.Activities.OfferChoicesActivity;
import com.talrovia.myres.Models.SliderModel.Slider;
import com.talrovia.myres.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    ArrayList<Slider> sliderList ;


    Context mContext ;
    LayoutInflater mLayoutInflater;
    public ImagePagerAdapter(ArrayList<Slider> list, Context mContext) {
        this.sliderList = list;
        this.mContext= mContext ;

        mLayoutInflater =(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return sliderList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view==object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = mLayoutInflater.inflate(R.layout.home_item_slider, container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.ivGuide);

        // The logo shows while loading and on failure, and fit() scales the image to the view.
        Picasso.get().load("https://cdn.example/store/"+sliderList.get(position).getImage())
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo).fit()
                .into(imageView);
        // PagerAdapter leaves adding the page to the adapter; without addView the page would never
        // appear.
        container.addView(view);
        imageView.setOnClickListener(v -> {


            // Example: a slide with both an item id and a link opens the item, and a slide with
            // none of the three does nothing on tap.
            if (sliderList.get(position).getItemId()!=null)
            {

                Intent intent = new Intent(mContext, ItemsActivity.class);
                intent.putExtra("details",sliderList.get(position).getItemId());
                mContext.startActivity(intent);

            }
            else if (sliderList.get(position).getOfferId()!=null){

                Intent intent = new Intent(mContext, OfferChoicesActivity.class);
                intent.putExtra("details",sliderList.get(position).getOfferId());
                mContext.startActivity(intent);

            }
            else if (sliderList.get(position).getLink()!=null){

                // ACTION_VIEW lets the system choose an app to open the link.
                Uri uri = Uri.parse(sliderList.get(position).getLink());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
            }


        });

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem returned as this page's key.
        container.removeView((View)object);
    }
}
