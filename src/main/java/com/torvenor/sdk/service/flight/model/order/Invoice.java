/*
 * Holds invoice details for an order: whether one is wanted, the recipient's name, mobile and
 * address, and the company heading and tax number. The detail setters accept any CharSequence and
 * store its String form, while setNeedInvoice stores its String as given.
 */
package com.torvenor.sdk.service.flight.model.order;

import java.io.Serializable;

public class Invoice implements Serializable {

    private String needInvoice;

    private String recipientsName;
    private String mobile;
    private String address;
    private String companyHead;
    private String companyTaxNum;

    public void setRecipientsName(CharSequence recipientsName) {
        // toString takes a snapshot, so later edits to a mutable source such as a StringBuilder do
        // not reach the stored field. Null stays null.
        this.recipientsName = recipientsName == null ? null : recipientsName.toString();
    }

    public void setMobile(CharSequence mobile) {
        this.mobile = mobile == null ? null : mobile.toString();
    }

    public void setAddress(CharSequence address) {
        this.address = address == null ? null : address.toString();
    }

    public void setCompanyHead(CharSequence companyHead) {
        this.companyHead = companyHead == null ? null : companyHead.toString();
    }

    public void setCompanyTaxNum(CharSequence companyTaxNum) {
        this.companyTaxNum = companyTaxNum == null ? null : companyTaxNum.toString();
    }

    public void setNeedInvoice(String needInvoice) {
        this.needInvoice = needInvoice;
    }
}
