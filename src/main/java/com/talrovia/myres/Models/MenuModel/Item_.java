package com.talrovia.myres.Models.MenuModel;

/**
 * A menu item of a section: the same JSON and members as a sub-section's Item.
 */
public class Item_ extends Item {
}
