/*
 * Carries one user's profile and session as plain fields with accessors. Because it is
 * Serializable, a whole instance can be stored with SharedPreferenceUtils.saveObject and restored
 * with readObject.
 */
package cn.ralravik.entity;

import java.io.Serializable;

/** A user as the server answers it (login, register); userId -2 is the tourist of the skip-login path. */
public class UserInfoBean implements Serializable {
    /**
     * Setting it here only changes this object; the stored session id is the separate USER_ID
     * value in SharedPreferenceUtils.
     */
    private int userId;
    private String headIcon;
    private String nickName;
    private int birthYear;
    private int height;
    private int weight;
    private int goalStep;
    private String password;
    private String phone;
    private String qqId;
    private String registTime;
    private String thirdId;
    /**
     * SharedPreferenceUtils.setToken keeps its own copy under TOKEN, which unLogin removes; this
     * field is not affected by that.
     */
    private String token;
    private String userName;
    private String weixinId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getBirthYear() {
        return birthYear;
    }

    public void setBirthYear(int birthYear) {
        this.birthYear = birthYear;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getGoalStep() {
        return goalStep;
    }

    public void setGoalStep(int goalStep) {
        this.goalStep = goalStep;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
    }

    public void setRegistTime(String registTime) {
        this.registTime = registTime;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWeixinId(String weixinId) {
        this.weixinId = weixinId;
    }
}
