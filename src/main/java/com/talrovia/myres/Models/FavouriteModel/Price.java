package com.talrovia.myres.Models.FavouriteModel;

/**
 * Price of one size of a favourite item: the same JSON and members as a menu item's Prices.
 */
public class Price extends com.talrovia.myres.Models.MenuModel.Prices {
}
