/*
 * Null-safe emptiness check: true for a null collection and for an empty one.
 */
package com.elnovio.BSLiveStreaming.base.util;

import java.util.Collection;

public class CollectionUtil {

    public static boolean isEmptyOrNull(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
