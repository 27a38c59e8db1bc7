package com.zalritro.payment.service;

/**
 * Stand-in for the payment portal's payment record (billing service).
 */
public class PaymentInfo {

    private String status;

    public PaymentInfo(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
