package com.talrovia.myres.Models.ItemsModel;

/**
 * Name of the item a Choice belongs to; no code reads it, so it maps none of its keys.
 */
public class ItemName_ {
}
