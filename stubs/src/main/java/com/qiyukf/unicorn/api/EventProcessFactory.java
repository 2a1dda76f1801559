// Stand-in for the QiYu/NIM customer-service SDK EventProcessFactory: gives the handler of one SDK event type (0 is the consult request).
package com.qiyukf.unicorn.api;

import unnamed.ConsultInterceptor;

public interface EventProcessFactory {
    ConsultInterceptor eventOf(int eventType);
}
