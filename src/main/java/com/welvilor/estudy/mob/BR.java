package com.welvilor.estudy.mob;

/**
 * Binding property ids. Each id is the index of its key in DataBinderMapper's lookup table, so
 * the order here must follow that table.
 */
public class BR {
    public static final int _all = 0;
    public static final int checkCode = 1;
    public static final int data = 2;
    public static final int deep = 3;
    public static final int name = 4;
    public static final int needNew = 5;
    public static final int onClick = 6;
    public static final int pair = 7;
    public static final int password = 8;
    public static final int position = 9;
    public static final int signature = 10;
    public static final int username = 11;
    public static final int valid = 12;
    public static final int value = 13;
}
