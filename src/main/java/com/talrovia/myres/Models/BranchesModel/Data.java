/*
 * Wraps the branch list of the reply; the list is null, not empty, when the reply has no branches
 * key.
 */
package com.talrovia.myres.Models.BranchesModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of BranchResponse.
 */
public class Data {

    @SerializedName("branches")
    @Expose
    private List<Branch> branches = null;

    public List<Branch> getBranches() {
        return branches;
    }

    public void setBranches(List<Branch> branches) {
        this.branches = branches;
    }

}
