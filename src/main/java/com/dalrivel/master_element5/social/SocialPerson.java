/*
 * Plain holder of public, mutable strings with no checks; any field stays null until set.
 */
package com.dalrivel.master_element5.social;

/**
 * The signed-in person as a network gives it; id holds the network's access token.
 */
public class SocialPerson {
    public String id;
    public String name;
    public String avatarURL;
    public String profileURL;
    public String nickname;
}
