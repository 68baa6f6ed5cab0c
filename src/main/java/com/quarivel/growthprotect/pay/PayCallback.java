/*
 * Receives a payment's response code and message.
 */
package com.quarivel.growthprotect.pay;

public interface PayCallback {
    void callback(String respCode, String respMsg);
}
