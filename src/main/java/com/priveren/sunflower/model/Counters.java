package com.priveren.sunflower.model;

public class Counters {

    /**
     * age is the child's age in months. ageGroup (0 lower, 1 upper) and option (0 to 2) are the
     * profile's two choices, stored in the Gender and Relation columns.
     */
    private int age;
    private int ageGroup;
    private int option;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getAgeGroup() {
        return ageGroup;
    }

    public void setAgeGroup(int ageGroup) {
        this.ageGroup = ageGroup;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }
}
