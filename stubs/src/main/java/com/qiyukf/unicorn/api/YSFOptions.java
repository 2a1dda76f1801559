// Stand-in for the QiYu/NIM customer-service SDK YSFOptions: the options the app gives the SDK.
package com.qiyukf.unicorn.api;

import unnamed.EntranceHandler;
import unnamed.LinkHandler;
import unnamed.StyleConfig;

public class YSFOptions {
    public UICustomization uiCustomization;
    public StyleConfig styleConfig;
    public EntranceHandler entranceHandler;
    public LinkHandler linkHandler;
    public SDKEvents sdkEvents;
    public EvaluationOptions evaluationOptions;
}
