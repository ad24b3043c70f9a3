/*
 * Backs an expandable list of size choices. Each header string keys a list of Info entries, and
 * each entry is shown as a list_item row with a size label in the chosen language, a two-decimal
 * price and a radio button that reflects the entry's flag. The same object can be registered as
 * the list's group-click listener; it then scrolls the tapped group toward view and consumes the
 * click. The header list and child map given to the constructor are read directly, so each header
 * needs a matching map key.
 */
package com.talrovia.myres.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talrovia.myres.Models.ItemsModel.Info;
import com.talrovia.myres.R;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ExpandableListAdapterStrings extends  BaseExpandableListAdapter implements Filterable, ExpandableListView.OnGroupClickListener{

    private Context _context;
    private List<String> _listDataHeader;
    /**
     * Child lists keyed by header text, in the order given by the header list.
     */
    private HashMap<String, List<Info>> _listDataChild;
    /**
     * Only the exact value "ar" selects the Arabic size label; any other value shows the English
     * one.
     */
    private String Lang;

    public ExpandableListAdapterStrings(Context context, List<String> listDataHeader,
                                        HashMap<String,List<Info>> listChildData , String Lang)
    {
        this._context         = context;
        this._listDataHeader  = listDataHeader;
        this._listDataChild   = listChildData;
        this.Lang = Lang;

    }

    /**
     * Resolves the group index to its header and then to that header's list. A header with no map
     * entry throws here.
     */
    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child index alone, so ids are unique only within a group.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final Info childText = (Info) getChild(groupPosition, childPosition);

        // A view is inflated only when no recycled one is offered. Every widget is then
        // overwritten below, so no state carries over from an earlier row.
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


        // Both branches set the button so a recycled row shows this entry's flag, not the previous
        // one's.
        if (childText.getFlag()){

            radioButton.setChecked(true);

        }else {
            radioButton.setChecked(false);
        }

        // Picks the size label by language. The name view is always overwritten, so there is no
        // stale text.
        if (Lang.equals("ar"))
        {
            txtListNameChild.setText(childText.getSizeAr());

        } else
        {
            txtListNameChild.setText(childText.getSizeEn());
        }


        // With a null price the price view is cleared, so a reused row shows no earlier price.
        if (childText.getPrice() != null){

            // Example: a price of 12.5 shows as 12.50. Locale.ENGLISH keeps the dot and Western
            // digits.
            txtListPriceChild.setText(String.format(Locale.ENGLISH,"%.2f", childText.getPrice().getPrice()));

        }else {
            txtListPriceChild.setText("");
            Log.e("HJKH","NULLLLL");

        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Uses the same lookup as getChild. An empty list gives a group that expands to nothing.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Groups come from the header list only.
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
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {


        // The group position is turned into its flat list position, which counts the rows of the
        // expanded groups above it.
        parent.smoothScrollToPosition(parent.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPosition)));


        // Returning true marks the click as handled, so the list does not expand or collapse the
        // group itself and only the scroll happens.
        return true;



    }



}
