package com.wt.smart_village.model;

import java.util.List;

/**
 * 区域列表（Gson）：乡镇 → 村（children）→ 组（children 的 children）
 */
public class PCACodePO {

    private long id;
    private long pid;
    private String name;
    private String lng;
    private String lat;
    private List<Child> children;

    public long getId() {
        return id;
    }

    public long getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public List<Child> getChildren() {
        return children;
    }

    /**
     * 村，其 children 为组
     */
    public static class Child {

        private long id;
        private long pid;
        private String name;
        private String lng;
        private String lat;
        private List<AddressInfoPO> children;

        public long getId() {
            return id;
        }

        public long getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        public String getLng() {
            return lng;
        }

        public String getLat() {
            return lat;
        }

        public List<AddressInfoPO> getChildren() {
            return children;
        }
    }
}
