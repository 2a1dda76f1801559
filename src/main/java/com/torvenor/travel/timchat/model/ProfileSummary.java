package com.torvenor.travel.timchat.model;

/**
 * Something shown in a profile list row: a friend or a group.
 */
public interface ProfileSummary {

    String getName();
}
