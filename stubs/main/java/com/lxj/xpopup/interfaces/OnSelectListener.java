package com.lxj.xpopup.interfaces;

/**
 * Stand-in for the XPopup library (not served by a registry).
 */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
