package com.talrovia.myres.Adapters;

import android.content.Context;

import com.talrovia.myres.Models.OfferChoicesModel.Datum;

import java.util.HashMap;
import java.util.List;

/**
 * Two-level list of the extras of an offer: each header is a category and each child an extra with its price
 * and a check box. OfferChoicesActivity toggles any number of extras; the item's fixed-extras adapter shows them.
 */
public class ExpandableListAdapterExtraFixedOffer extends ExpandableListAdapterExtraFixed {

    public ExpandableListAdapterExtraFixedOffer(Context context, List<String> listDataHeader,
                                                HashMap<String,List<Datum>> listChildData , String Lang)
    {
        super(context, listDataHeader, listChildData, Lang);
    }
}
