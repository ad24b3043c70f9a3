/*
 * Callback contract of three no-argument void methods for an implementing class to supply.
 */
package com.talrovia.myres.Adapters;

public interface branchInterface {
    void getSectionsAPIInterface();

    void updateCart();

    void reload();
}
