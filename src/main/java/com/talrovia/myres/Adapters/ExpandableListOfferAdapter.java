/*
 * Backs an expandable list of offer choices. Each header string names an option group and keys a
 * list of Choice entries. Child rows reuse list_item but show only the item name with its size in
 * brackets and a radio button for the choice's flag, with the price and value views hidden. Group
 * headers wrap the header text in a label for the chosen language. The last row of each group gets
 * bottom padding so groups are visibly apart.
 */
package com.talrovia.myres.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talrovia.myres.Models.OfferChoicesModel.Choice;
import com.talrovia.myres.R;

import java.util.HashMap;
import java.util.List;

public class ExpandableListOfferAdapter extends BaseExpandableListAdapter implements Filterable {

    private Context _context;
    private List<String> _listDataHeader;
    /**
     * Choice lists keyed by header text. Every header must appear here, or the child lookups
     * throw.
     */
    private HashMap<String, List<Choice>> _listDataChild;
    private String Lang;

    public ExpandableListOfferAdapter(Context context, List<String> listDataHeader,
                                      HashMap<String,List<Choice>> listChildData , String Lang)
    {
        this._context         = context;
        this._listDataHeader  = listDataHeader;
        this._listDataChild   = listChildData;
        this.Lang = Lang;

    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Header lookup, then list index. Out-of-range positions throw.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final Choice childText = (Choice) getChild(groupPosition, childPosition);

        // Rows are recycled, so padding, check state and visibility are all set again on every
        // bind.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item, null);
        }



        TextView txtListNameChild = (TextView) convertView
                .findViewById(R.id.lblListItem);
        TextView txtListPriceChild = (TextView) convertView
                .findViewById(R.id.lblListprice);

        TextView val = (TextView) convertView
                .findViewById(R.id.val);

        RadioButton radioButton = (RadioButton) convertView.findViewById(R.id.radio_id);

        View pad = convertView.findViewById(R.id.view);


        // Set either way so a recycled row never keeps another choice's selection.
        if (childText.isFlag()){

            radioButton.setChecked(true);

        }else {
            radioButton.setChecked(false);
        }

        // Name and size are joined as name (size). For example, a name of Burger with size Large
        // gives "Burger (Large)" when the language is not ar.
        if (Lang.equals("ar"))
        {
            txtListNameChild.setText(childText.getItemName().getNameAr()+" ("+childText.getSizeAr()+")");

        } else
        {
            txtListNameChild.setText(childText.getItemName().getNameEn()+" ("+childText.getSizeEn()+")");
        }



        // A row is last when its index equals the group size minus one. With 3 choices, index 2
        // gets 20 px of bottom padding. The else branch resets the padding because a recycled last
        // row may be reused in the middle of a group.
        if (childPosition == _listDataChild.get(_listDataHeader.get(groupPosition)).size()-1 ){

            Log.e("SEEET","PAAAADING");

            convertView.setPadding(0, 0, 0, 20);
        }else {
            convertView.setPadding(0,0,0,0);
        }


        // INVISIBLE rather than GONE keeps the space these views take in the shared layout while
        // hiding them.
        txtListPriceChild.setVisibility(View.INVISIBLE);
        val.setVisibility(View.INVISIBLE);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Same lookup as getChild. An empty list gives a group with no rows.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);

        // The header is never shown raw. In English, a header "1" shows as "Option (1)". With ar,
        // the text goes into a fixed Arabic label in the same bracket form.
        if (Lang.equals("ar"))
        {

            lblListHeader.setText("الإختيار ("+headerTitle+")");

        } else
        {
            lblListHeader.setText("Option ("+headerTitle+")");
        }


        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public Filter getFilter() {
        return null;
    }



}
