/*
 * Serializable holder for a user's detail record, a bound-user record and two int counters, with
 * value equality defined over three of its four fields.
 */
package com.mitezo.classes.entity;

import java.io.Serializable;
import java.util.Objects;

public class UserBean implements Serializable {

    private UserDetailBean user;
    private BindFromUser bind;
    private int msgStatus;
    private int unreadQuestion;

    public UserDetailBean getUser() {
        return user;
    }

    public void setUser(UserDetailBean user) {
        this.user = user;
    }

    public BindFromUser getBind() {
        return bind;
    }

    public void setBind(BindFromUser bind) {
        this.bind = bind;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public int getUnreadQuestion() {
        return unreadQuestion;
    }

    public void setUnreadQuestion(int unreadQuestion) {
        this.unreadQuestion = unreadQuestion;
    }

    /**
     * Equality covers msgStatus, user and bind only, so two beans that differ only in
     * unreadQuestion compare equal; the exact-class check means a subclass instance is never equal
     * to one of this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || UserBean.class != o.getClass()) return false;
        UserBean userBean = (UserBean) o;
        return msgStatus == userBean.msgStatus &&
                Objects.equals(user, userBean.user) &&
                Objects.equals(bind, userBean.bind);
    }

    /**
     * Hashes the same three fields that equals compares, so equal beans always get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(user, bind, msgStatus);
    }

    /**
     * Unlike equals and hashCode, this text includes unreadQuestion.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "user=" + user +
                ", bind=" + bind +
                ", msgStatus=" + msgStatus +
                ", unreadQuestion=" + unreadQuestion +
                '}';
    }
}
