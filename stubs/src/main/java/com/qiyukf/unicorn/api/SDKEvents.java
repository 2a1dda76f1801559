// Stand-in for the QiYu/NIM customer-service SDK SDKEvents: the app's handlers of SDK events.
package com.qiyukf.unicorn.api;

public class SDKEvents {
    public EventProcessFactory eventProcessFactory;
}
