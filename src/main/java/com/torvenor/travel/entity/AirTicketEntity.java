package com.torvenor.travel.entity;

import java.io.Serializable;

/**
 * Serializable subtype of OrderBaseEntity that adds two public int fields, defaulting to 0 and 1.
 */
public class AirTicketEntity extends OrderBaseEntity implements Serializable {
    public int order_status = 0;
    public int airTicket_type = 1;
}
