package com.milavia.ime.ikeyboard.funemoji;

/**
 * Holds three ints. The second has a setter but no getter.
 */
public class Triplet {
    private int first;
    private int second;
    private int third;
    public int getFirst() {
        return first;
    }
    public void setSecond(int first) {
        this.second = first;
    }

    public int getThird() {
        return third;
    }
    public void setFirst(int first) {
        this.first = first;
    }

    public void setThird(int first) {
        this.third = first;
    }

    
    
}
