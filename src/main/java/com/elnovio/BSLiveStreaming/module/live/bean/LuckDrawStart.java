/*
 * Has no fields or methods; only its Serializable type is declared.
 */
package com.elnovio.BSLiveStreaming.module.live.bean;

import java.io.Serializable;

public class LuckDrawStart implements Serializable {
}
