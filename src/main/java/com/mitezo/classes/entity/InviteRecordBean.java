package com.mitezo.classes.entity;

/**
 * The invite progress: successCount of inviteLimit invites done, and one page of the invited.
 */
public class InviteRecordBean {
    private int successCount;
    private int inviteLimit;
    private PageBean pageBean;

    public int getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public int getInviteLimit() {
        return inviteLimit;
    }

    public void setInviteLimit(int inviteLimit) {
        this.inviteLimit = inviteLimit;
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    public void setPageBean(PageBean pageBean) {
        this.pageBean = pageBean;
    }

    public static class PageBean extends BasePageBean<PageBean.ListBean> {

        /**
         * registerStatus 0: registered but never logged in.
         */
        public static class ListBean {
            private String phone;
            private String createTime;
            private int registerStatus;

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getRegisterStatus() {
                return registerStatus;
            }

            public void setRegisterStatus(int registerStatus) {
                this.registerStatus = registerStatus;
            }
        }
    }
}
