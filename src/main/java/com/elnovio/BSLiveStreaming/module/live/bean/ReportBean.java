/*
 * Keeps a name, a selected flag and a report type. select starts false.
 */
package com.elnovio.BSLiveStreaming.module.live.bean;

/**
 * A selectable tag.
 */
public class ReportBean {
    private String name;
    private boolean select;
    private String reportType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * reportType can be set, but this class has no getter for it.
     */
    public void setReportType(String reportType) {
        this.reportType = reportType;
    }
}
