package com.mitezo.classes.entity;

public class AttentionListBean extends BasePageBean<AttentionListBean.AttentionBean> {
    /**
     * status 1 means the account is kept, 0 that it is not.
     */
    public static class AttentionBean {
        private String douyinUid;
        private String douyinId;
        private String name;
        private String avatar;
        private int status;

        public String getDouyinUid() {
            return douyinUid;
        }

        public void setDouyinUid(String douyinUid) {
            this.douyinUid = douyinUid;
        }

        public String getDouyinId() {
            return douyinId;
        }

        public void setDouyinId(String douyinId) {
            this.douyinId = douyinId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
