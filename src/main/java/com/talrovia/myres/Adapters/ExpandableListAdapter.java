package com.talrovia.myres.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talrovia.myres.Models.ItemsModel.Datum_;
import com.talrovia.myres.R;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Two-level list of a size's optional extras: each header is a category and each child an option
 * with its price and a radio button. ItemsActivity flags one option per group; this adapter only
 * shows the flags. Only the child row differs from ExpandableListAdapterExtraFixed.
 */
public class ExpandableListAdapter extends ExpandableListAdapterExtraFixed {

    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String,List<Datum_>> listChildData , String Lang)
    {
        super(context, listDataHeader, listChildData, Lang);
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final Datum_ childText = (Datum_) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item, null);
        }

        TextView txtListNameChild = (TextView) convertView
                .findViewById(R.id.lblListItem);
        TextView txtListPriceChild = (TextView) convertView
                .findViewById(R.id.lblListprice);
        RadioButton radioButton = (RadioButton) convertView.findViewById(R.id.radio_id);

        // Set both ways, so a recycled row never keeps another option's selection.
        if (childText.isFlag()){

            radioButton.setChecked(true);

        }else {
            radioButton.setChecked(false);
        }

        // The price shown is the one ItemsActivity adds for the same language.
        if (Lang.equals("ar"))
        {
            txtListNameChild.setText(childText.getNameAr());
            txtListPriceChild.setText(String.format(Locale.ENGLISH,"%.2f", Float.valueOf(childText.getPriceAr())));

        } else
        {
            txtListNameChild.setText(childText.getNameEn());
            txtListPriceChild.setText(String.format(Locale.ENGLISH,"%.2f", Float.valueOf(childText.getPriceEn())));
        }

        return convertView;
    }
}
