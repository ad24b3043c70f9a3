/*
 * Feeds an ExpandableListView from a list of header texts and a map from each header text to that
 * header's extras. Groups come from the header list by position, and children come from the map
 * entry for that group's header, so each header needs a map entry or child lookups fail. Ids are
 * plain positions. Child rows show the name in the chosen language, a two-decimal price and a
 * check box that mirrors the model's flag. Subclasses reuse the lookups and group rows and may
 * replace only the child row.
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

import com.talrovia.myres.Models.ItemsModel.Datum;
import com.talrovia.myres.R;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Two-level list of the fixed extras of an item: each header is a category and each child an extra with its price
 * and a check box. ItemsActivity (and, through ExpandableListAdapterExtraFixedOffer, OfferChoicesActivity) toggles
 * any number of extras; this adapter only shows the flags.
 */
public class ExpandableListAdapterExtraFixed extends BaseExpandableListAdapter implements Filterable {

    /**
     * Protected so subclasses can inflate their own child rows with it.
     */
    protected Context _context;
    private List<String> _listDataHeader;
    /**
     * The wildcard type accepts maps whose lists hold any Datum subtype, as the subclasses pass;
     * getChildView casts each child back to Datum.
     */
    private HashMap<String, ? extends List<? extends Datum>> _listDataChild;
    protected String Lang;

    public ExpandableListAdapterExtraFixed(Context context, List<String> listDataHeader,
                                           HashMap<String, ? extends List<? extends Datum>> listChildData , String Lang)
    {
        this._context         = context;
        this._listDataHeader  = listDataHeader;
        this._listDataChild   = listChildData;
        this.Lang = Lang;

    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Takes the group's header text, then that header's list in the map; two groups with the
        // same header text share one list.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final Datum childText = (Datum) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the inflater does not apply the row root's layout
            // params.
            convertView = infalInflater.inflate(R.layout.list_item_fixed, null);
        }

        TextView txtListNameChild = (TextView) convertView
                .findViewById(R.id.lblListItem);
        TextView txtListPriceChild = (TextView) convertView
                .findViewById(R.id.lblListprice);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_id);

        if (Lang.equals("ar"))
        {
            txtListNameChild.setText(childText.getNameAr());
        } else
        {
            txtListNameChild.setText(childText.getNameEn());
        }
        // Extras carry one price, the English field, in either language.
        txtListPriceChild.setText(String.format(Locale.ENGLISH,"%.2f", Float.valueOf(childText.getPriceEn())));

        // Set both ways, so a recycled row never keeps another extra's tick.
        if (childText.isFlag()){

            checkBox.setChecked(true);

        }else {
            checkBox.setChecked(false);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the same map list that getChild reads, so the two agree for every group.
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
        // Ids are positions, which change when the data changes, hence hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The header text is shown as given; it is also the map key for this group's children.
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
        // Every child reports selectable, so the list's child-click callbacks can fire; the caller
        // toggles the flags, not this adapter.
        return true;
    }

    @Override
    public Filter getFilter() {
        return null;
    }



}
