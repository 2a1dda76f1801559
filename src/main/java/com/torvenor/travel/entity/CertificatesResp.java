/*
 * Declares a class with no members, so instances carry only their type.
 */
package com.torvenor.travel.entity;

public class CertificatesResp {
}
