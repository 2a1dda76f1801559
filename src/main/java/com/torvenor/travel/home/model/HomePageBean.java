/*
 * Holds the activites list that HomeModelBean.loadActivityList parses from its asset.
 */
package com.torvenor.travel.home.model;

import java.util.ArrayList;

public class HomePageBean {

    public ArrayList<ActivityEntity> activites;


}
