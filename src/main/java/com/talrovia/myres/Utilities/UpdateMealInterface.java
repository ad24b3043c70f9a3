/*
 * Callback contract that hands over a menu Section together with a selected-meals string.
 */
package com.talrovia.myres.Utilities;

import com.talrovia.myres.Models.MenuModel.Section;

public interface UpdateMealInterface {

  void MYUpdateMealsSection(Section section, String selectedMeals);

}
