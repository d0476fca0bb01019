/*
 * Holds the payment key and secret as static constants that other code reads directly.
 */
package com.pribelio.wdtlq.constant;

public class PayConfig {


    public static final String APP_KEY = "";
    public static final String APP_SECRET = "";
}
