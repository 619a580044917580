/*
 * Carries one page of Plant_java results, with the page count and the total item count, as plain
 * fields a caller fills through the setters; both counts stay 0 until set.
 */
package com.pelvenix.operation.ui.viewmodel;

import com.pelvenix.operation.model.Plant_java;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of plants for the plant list and map screens, with the page count and the number of
 * plants of the whole query. The list is never null: a page the backend sent without plants
 * reads as an empty list.
 */
public class Plant_javaViewModel {

    private List<Plant_java> plant_javaList = new ArrayList<>();
    private int totalPage;
    private int totalCount;

    public List<Plant_java> getPlant_javaList() {
        return plant_javaList;
    }

    public void setPlant_javaList(List<Plant_java> plant_javaList) {
        // A non-null list is kept as passed, not copied, so later changes to it show through
        // getPlant_javaList.
        this.plant_javaList = plant_javaList == null ? new ArrayList<Plant_java>() : plant_javaList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
