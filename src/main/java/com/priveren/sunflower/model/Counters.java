package com.priveren.sunflower.model;

public class Counters {

    /**
     * totalCount is stored, not computed. It need not equal normalCount plus abnormalCount unless
     * callers keep it so.
     */
    private int totalCount;
    private int normalCount;
    private int abnormalCount;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getNormalCount() {
        return normalCount;
    }

    public void setNormalCount(int normalCount) {
        this.normalCount = normalCount;
    }

    public int getAbnormalCount() {
        return abnormalCount;
    }

    public void setAbnormalCount(int abnormalCount) {
        this.abnormalCount = abnormalCount;
    }

    public void setAgeGroup(int ageGroup) {
        this.normalCount = ageGroup;
    }

    public void setOption(int option) {
        this.abnormalCount = option;
    }

    public void setUserId(int userId) {
        this.totalCount = userId;
    }
}
