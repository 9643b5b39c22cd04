/*
 * Wraps a PersonInfo under user; it is Serializable like the profile it holds.
 */
package com.elnovio.BSLiveStreaming.module.login.entity;

import java.io.Serializable;

public class PersonMy implements Serializable {
    public PersonInfo user;
}
