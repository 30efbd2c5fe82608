package com.calvetec.applocker.model;

/**
 * The user-sync server's answer to saveUser: the id it gave the device.
 */
public class UserResponse {
    private String userId;

    public UserResponse(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
