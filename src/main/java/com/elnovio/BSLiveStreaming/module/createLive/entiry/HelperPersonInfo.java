/*
 * A user found by phone number: the PersonInfo fields plus a status, read through getStatus.
 */
package com.elnovio.BSLiveStreaming.module.createLive.entiry;

import com.elnovio.BSLiveStreaming.module.login.entity.PersonInfo;

/**
 * A helper (assistant) of a live room; status 1 means the user can't be a helper.
 */
public class HelperPersonInfo extends PersonInfo {
    public int status;

    public int getStatus() {
        return status;
    }
}
