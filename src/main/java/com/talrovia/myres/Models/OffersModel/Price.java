package com.talrovia.myres.Models.OffersModel;

/**
 * Price of one size of an offer: the same JSON and members as a menu item's Prices.
 */
public class Price extends com.talrovia.myres.Models.MenuModel.Prices {
}
