package com.wt.smart_village.model;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

/**
 * 首页 banner：link_type 1 = 链接，2 = 资讯 id
 */
public class BannerInfo implements BaseBannerInfo {

    private int id;
    private String title;
    private String image;
    private int link_type;
    private String link;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getLink_type() {
        return link_type;
    }

    public void setLink_type(int link_type) {
        this.link_type = link_type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public Object getXBannerUrl() {
        return image;
    }

    @Override
    public String getXBannerTitle() {
        return title;
    }
}
