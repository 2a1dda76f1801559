/*
 * Empty interface that declares no endpoints.
 */
package com.torvenor.travel.api;

public interface TravelApiService {

}
