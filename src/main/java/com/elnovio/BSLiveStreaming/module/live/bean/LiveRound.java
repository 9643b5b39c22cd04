/*
 * Holds the counters for one live round as public fields with no logic; most are strings, while
 * like_num, share_num and comment_num are ints defaulting to 0.
 */
package com.elnovio.BSLiveStreaming.module.live.bean;

import java.io.Serializable;

public class LiveRound implements Serializable {

    public String views_num;
    public String pay_num;
    public String goods_num;
    public String unit_price;
    public String gmv;
    public int like_num;
    public int share_num;
    public int comment_num;
    public String comment_person;
    public String share_person;
    public String like_person;
    public String views_person;
    public String pay_person;
    public String add_person;
    public String payed_person_num;
    public String max_person;
}
