package com.talrovia.myres.Models.ItemsModel;

/**
 * A group of choices related to an item; no code reads them, so it maps none of their keys.
 */
public class RelatedItem {
}
