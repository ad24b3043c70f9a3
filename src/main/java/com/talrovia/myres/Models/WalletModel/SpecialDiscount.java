package com.talrovia.myres.Models.WalletModel;

/**
 * A special discount of the user: the same JSON and members as CheckOutPointsModel.SpecialDiscount.
 */
public class SpecialDiscount extends com.talrovia.myres.Models.CheckOutPointsModel.SpecialDiscount {
}
