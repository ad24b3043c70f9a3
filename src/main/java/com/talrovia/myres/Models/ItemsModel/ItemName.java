package com.talrovia.myres.Models.ItemsModel;

/**
 * Name of the item an ItemInfo belongs to; no code reads it, so it maps none of its keys.
 */
public class ItemName {
}
