/*
 * Backs an expandable list whose groups are header strings and whose children are Card objects,
 * found by using each header as a key into the child map. Group rows show the header in
 * list_group. Child rows inflate list_item_fixed and show the card number, the remaining balance
 * (coins minus spent, to two decimals) and a checkbox that mirrors the card's flag. The adapter
 * keeps the header list and map it was given and reads them on every call, so counts follow
 * whatever those collections hold at that moment.
 */
package com.talrovia.myres.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.talrovia.myres.Models.CheckOutPointsModel.Card;
import com.talrovia.myres.R;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ExpandableListAdapterGiftCards extends BaseExpandableListAdapter implements Filterable {

    private Context _context;
    private List<String> _listDataHeader;
    /**
     * Child lists keyed by header text. The header list fixes the group order, and every header
     * must have a key here, or the lookups get null and throw.
     */
    private HashMap<String, List<Card>> _listDataChild;
    /**
     * Compared against the exact value "ar" when a row is bound.
     */
    private String Lang;

    public ExpandableListAdapterGiftCards(Context context, List<String> listDataHeader,
                                          HashMap<String,List<Card>> listChildData , String Lang)
    {
        this._context         = context;
        this._listDataHeader  = listDataHeader;
        this._listDataChild   = listChildData;
        this.Lang = Lang;

    }

    /**
     * Index to header, header to list, then index into that list. A position outside the list
     * throws from List.get.
     */
    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    /**
     * The child index alone, so ids repeat across groups and are unique only within one group.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final Card childText = (Card) getChild(groupPosition, childPosition);

        // Rows are recycled: a view is inflated only when the list offers none, so every widget
        // below is set on each call to overwrite the previous card's values.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item_fixed, null);
        }



        TextView txtListNameChild = (TextView) convertView
                .findViewById(R.id.lblListItem);

        TextView txtListPriceChild = (TextView) convertView
                .findViewById(R.id.lblListprice);



        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_id);

        if (Lang.equals("ar"))
        {
            txtListNameChild.setText(childText.getCardNumber());
            // The balance is coins minus spent as floats, e.g. 150 and 37.5 give 112.50.
            // Locale.ENGLISH keeps a dot separator and Western digits whatever the device locale
            // is.
            txtListPriceChild.setText(String.format(Locale.ENGLISH,"%.2f", (float) childText.getCoins() - (float) childText.getSpent()));


        } else
        {
            txtListNameChild.setText(childText.getCardNumber());
            txtListPriceChild.setText(String.format(Locale.ENGLISH,"%.2f", (float) childText.getCoins() - (float) childText.getSpent()));
        }



        // Both branches set the box, so a recycled row never keeps the last card's check state.
        // The adapter only reads the flag and never changes it.
        if (childText.isFlag()){

            checkBox.setChecked(true);

        }else {
            checkBox.setChecked(false);
        }


        return convertView;
    }

    /**
     * Uses the same header-to-map lookup as getChild. A header with an empty list gives a group
     * that expands to nothing.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Counted from the header list alone, so map keys with no matching header are never shown.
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
        lblListHeader.setText(headerTitle);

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
