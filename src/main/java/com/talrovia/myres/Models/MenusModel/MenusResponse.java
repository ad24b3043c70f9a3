package com.talrovia.myres.Models.MenusModel;

/**
 * Answer of "menus"; no code reads it, so it maps none of its keys.
 */
public class MenusResponse {
}
