package com.talrovia.myres.Models.ItemsModel;

/**
 * A category of extras of a choice; no code reads them, so it maps none of their keys.
 */
public class ItemExtra__ {
}
