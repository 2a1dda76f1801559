package com.torvenor.travel.timchat.model;

import org.json.JSONArray;

/**
 * Hands the chosen group members between the group screen and the member chooser.
 */
public class GroupMgr {

    public static JSONArray m_choosedFriends = new JSONArray();
}
