package com.wt.smart_village.model;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 区域（乡镇/村/组）一项，区域选择器按 name 显示
 */
public class AddressInfoPO implements IPickerViewData {

    private long id;
    private long pid;
    private String name;
    private String lng;
    private String lat;

    public AddressInfoPO(long id, long pid, String name, String lng, String lat) {
        this.id = id;
        this.pid = pid;
        this.name = name;
        this.lng = lng;
        this.lat = lat;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
