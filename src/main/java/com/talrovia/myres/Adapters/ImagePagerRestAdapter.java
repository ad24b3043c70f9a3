/*
 * Feeds a ViewPager with one page per Setting. Each page inflates the slider layout and loads an
 * image whose URL is a fixed base joined with the setting's value, showing the logo drawable while
 * loading and on failure. The pager calls instantiateItem to build and attach a page and
 * destroyItem to detach it. The page view itself is the key object, which isViewFromObject matches
 * by identity.
 */
package com.talrovia.myres.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.talrovia.myres.Models.SplashModel.Setting;
import com.talrovia.myres.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImagePagerRestAdapter extends PagerAdapter {
    /**
     * Held by reference, so the page count follows later changes to this list once the pager is
     * told of them.
     */
    ArrayList<Setting> settings;
    Context mContext;
    LayoutInflater mLayoutInflater;


    public ImagePagerRestAdapter(ArrayList<Setting> Settings, Context context){
        this.settings = Settings;
        this.mContext=context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return settings.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a plain identity check is
        // enough here.
        return view == ((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false because the view is added to the container explicitly
        // below; the pager shows a page only once it has been added.
        View itemView = mLayoutInflater.inflate(R.layout.home_item_slider, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.ivGuide);

        Log.e("SLIDER_IMG","https://menu-images.example/files/"+settings.get(position).getValue());
        Picasso.get().load("https://menu-images.example/files/"+settings.get(position).getValue()).placeholder( R.drawable.logo ).error( R.drawable.logo ).fit().into(imageView);
        container.addView(itemView);



        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // The returned view becomes the key that destroyItem later removes from the container.
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
