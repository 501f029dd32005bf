package com.quavafen.stepaward.business.net.bean.weather;

/**
 * One cell of the life-index grid: the value (e.g. "强"), an icon and the index name (e.g. "紫外线").
 */
public class LifeIndexBean {

    private String title;
    private int res;
    private String label;

    public LifeIndexBean(String title, int res, String label) {
        this.title = title;
        this.res = res;
        this.label = label;
    }

    public String getTitle() { return title; }
    public int getRes() { return res; }
    public String getLabel() { return label; }
}
