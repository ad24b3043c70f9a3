/*
 * Gson model of the area a branch sits in: its id and the branches it holds, each reduced to the
 * price list it serves. The AreaModel Branch type is written in full because this package has its
 * own Branch class.
 */
package com.talrovia.myres.Models.BranchesModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The area a pick-up branch belongs to, with its branches.
 */
public class Area {

    @SerializedName("area_id")
    @Expose
    private Integer areaId;
    @SerializedName("branches")
    @Expose
    private List<com.talrovia.myres.Models.AreaModel.Branch> branches = null;

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public List<com.talrovia.myres.Models.AreaModel.Branch> getBranches() {
        return branches;
    }

    public void setBranches(List<com.talrovia.myres.Models.AreaModel.Branch> branches) {
        this.branches = branches;
    }

}
