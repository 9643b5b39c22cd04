/*
 * Holds one goods entry whose numeric attributes are kept as strings and parsed on every read, so
 * a missing or malformed value yields a fixed default instead of an exception. Setters take
 * strings, while the getters for from_type, goods_type, type, status, price and vip_price return
 * int or double. Platform falls back to a literal name when empty. Being Serializable, instances
 * can travel through Java serialization.
 */
package com.elnovio.BSLiveStreaming.module.live.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class LiveGoods implements Serializable {
    private String goods_id;
    private String id;
    private String platform;
    private String goods_type;
    private String from_type;
    private String type;
    private String vip_price;
    private String price;
    private String status;
    private String pack_type;
    private String title;
    private String pic;
    /**
     * is_select and is_bubble are plain ints, so they read 0 until set.
     */
    private int is_select;
    private int is_bubble;

    /**
     * Parses on each call; null or text such as "" or "2a" throws inside parseInt, and the catch
     * returns 1.
     */
    public int getFrom_type() {
        try {
            return Integer.parseInt(from_type);
        } catch (Exception e) {
            return 1;
        }
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * Defaults to 1 on null or unparsable text, the same as from_type.
     */
    public int getGoods_type() {
        try {
            return Integer.parseInt(goods_type);
        } catch (Exception e) {
            return 1;
        }
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIs_bubble() {
        return is_bubble;
    }

    public void setIs_bubble(int is_bubble) {
        this.is_bubble = is_bubble;
    }

    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public String getPack_type() {
        return pack_type;
    }

    public void setPack_type(String pack_type) {
        this.pack_type = pack_type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * "12.50" gives 12.5, while null or unparsable text gives 0.
     */
    public double getPrice() {
        try {
            return Double.parseDouble(price);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Unlike from_type and goods_type, a bad or missing type falls back to 0, not 1.
     */
    public int getType() {
        try {
            return Integer.parseInt(type);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getVip_price() {
        try {
            return Double.parseDouble(vip_price);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getPlatform() {
        // TextUtils.isEmpty treats null and "" alike, so both return "BIXUAN"; any other string,
        // even whitespace, is returned as is.
        if (TextUtils.isEmpty(platform)) {
            return "BIXUAN";
        } else {
            return platform;
        }

    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * A missing or malformed status reads as 1.
     */
    public int getStatus() {
        try {
            return Integer.parseInt(status);
        } catch (Exception e) {
            return 1;
        }
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
