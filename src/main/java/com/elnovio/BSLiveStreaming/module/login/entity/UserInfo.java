package com.elnovio.BSLiveStreaming.module.login.entity;

/**
 * The signed-in user, as sign-in and the anchor's home detail give it.
 */
public class UserInfo extends PersonInfo {
}
