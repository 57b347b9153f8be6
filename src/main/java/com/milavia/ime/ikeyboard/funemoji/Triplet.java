/*
 * Mutable holder for three int values; all three have setters, while only the first and third have
 * getters.
 */
package com.milavia.ime.ikeyboard.funemoji;

public class Triplet {
    private int first;
    private int second;
    private int third;
    public int getFirst() {
        return first;
    }
    public void setSecond(int second) {
        this.second = second;
    }

    public int getThird() {
        return third;
    }
    public void setFirst(int first) {
        this.first = first;
    }

    public void setThird(int third) {
        this.third = third;
    }

    
    
}
