/*
 * Integer result codes compared against callback results: success is 0, failure 1, and a cancelled
 * payment has its own negative code, -2.
 */
package com.drabero.config;

public class DrabeRoConstant {

    public static final int CODE_CANCEL = 2;
    public static final int CODE_LOAD_FAIL = 3;
    public static final int CODE_CLOSE = 4;

    public static final int CODE_FAIL = 1;
    public static final int CODE_SUCCESS = 0;

    public static final int CODE_PAY_CANCEL = -2;
}
