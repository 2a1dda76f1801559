/*
 * Inherits every member of UserInfo and adds nothing of its own.
 */
package com.torvenor.travel.entity;

public class SmsCodeLoginResp  extends UserInfo{
}
