/*
 * Callback contract with one no-argument notification method for implementers.
 */
package com.talrovia.myres.Utilities;

public interface closeBranchesInterface {
    void MycloseBranches();
}
