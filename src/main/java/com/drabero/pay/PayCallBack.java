/*
 * Receives a payment's integer result code together with the bill that payment concerns.
 */
package com.drabero.pay;

public interface PayCallBack {
    void onResult(int resultCode, BillParams billParams);
}
