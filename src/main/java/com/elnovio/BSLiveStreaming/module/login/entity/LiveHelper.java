/*
 * Carries a live room's helpers in records, which is null until filled.
 */
package com.elnovio.BSLiveStreaming.module.login.entity;

import java.util.List;

/**
 * One page of a live room's helpers.
 */
public class LiveHelper {
    public List<LiveHelperPerson> records;
}
