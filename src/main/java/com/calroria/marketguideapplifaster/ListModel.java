package com.calroria.marketguideapplifaster;

/**
 * One entry of ListScreen's list: the title on its button and the text DetailScreen shows.
 */
public class ListModel {

    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
