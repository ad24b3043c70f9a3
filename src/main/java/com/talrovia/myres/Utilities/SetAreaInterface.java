/*
 * Callback contract through which an implementer receives one area string.
 */
package com.talrovia.myres.Utilities;

public interface SetAreaInterface {

  void SetArea(String area);
}
