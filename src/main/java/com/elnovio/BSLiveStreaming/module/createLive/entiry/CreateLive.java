/*
 * Plain holder for the create-live answer, filled field by field from the response.
 */
package com.elnovio.BSLiveStreaming.module.createLive.entiry;

/**
 * The answer to a new live preview: code 0 created, 4 the day's count used up, 5 the week's;
 * any other code is refused with the reason in name.
 */
public class CreateLive {
    public int code;
    public String name;
}
