package com.torvenor.travel.entity;

/**
 * Describe:我的发票列表
 */
public class MyInvoiceEntity extends InvoiceTitleRespEntity {
}
