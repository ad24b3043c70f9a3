package com.talrovia.myres.Models.OfferChoicesModel;

/**
 * One extra of an offer: the same JSON and members as an item's fixed extra. flag marks it chosen.
 */
public class Datum extends com.talrovia.myres.Models.ItemsModel.Datum {
}
